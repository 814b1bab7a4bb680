/*
 * Plain holder for a message, a success flag, an integer error code and count, an untyped page
 * value and a list of nested entries. Each value is written by a setter and returned unchanged by
 * its getter.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class DisposableDelInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a value explicitly set to 0.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Static nested entry that carries a single integer, isok, which reads 0 until set; it needs
     * no outer instance, so it can be created on its own.
     */
    public static class ApiParamObjEntity {

        private int isok;

        public void setIsok(int isok) {
            this.isok = isok;
        }

        public int getIsok() {
            return isok;
        }
    }
}
