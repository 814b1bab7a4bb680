/*
 * Plain holder for a response with status fields and a list of entries, each of which carries one
 * int flag. Unlike the sibling response classes, ErrCode and Count are Strings here, so a caller
 * that needs numbers has to parse them.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class AgreeOrderInfo {

    private String Message;
    private boolean Success;
    /**
     * Stored as a String. Nothing here checks that it holds digits.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    private List<ApiParamObjEntity> ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(String Count) {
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

    public String getErrCode() {
        return ErrCode;
    }

    public String getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * One entry. Its only field, isok, is 0 when never set, and no range is enforced on the value.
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
