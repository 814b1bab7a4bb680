/*
 * Holds a status envelope whose row list carries entities with a single int, Num; all members are
 * plain accessors, with setters first. The list is null until setApiParamObj is called, so a
 * reader has to check it before indexing.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class GetNumInfo {

    private String Message;
    private boolean Success;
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

    public static class ApiParamObjEntity {

        /**
         * Defaults to 0, so an entity whose value was never set reads the same as one set to zero.
         */
        private int Num;

        public void setNum(int Num) {
            this.Num = Num;
        }

        public int getNum() {
            return Num;
        }
    }
}
