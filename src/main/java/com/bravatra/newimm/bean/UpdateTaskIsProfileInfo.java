/*
 * Holds the reply to that update: an error code, a count, a message, a success flag, an untyped
 * page source and one nested object rather than a list. The nested object carries only a NOTFOUND
 * string, and every accessor stores or returns its value unchanged.
 */
package com.bravatra.newimm.bean;

/**
 * 更新沟通记录是否已记入档案
 */
public class UpdateTaskIsProfileInfo {

    /**
     * A single object, not a list as in the sibling response classes, and null until
     * setApiParamObj is called, so getApiParamObj().getNOTFOUND() needs a null check first.
     */
    private ApiParamObjBean ApiParamObj;
    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public ApiParamObjBean getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(ApiParamObjBean ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public static class ApiParamObjBean {

        private String NOTFOUND;

        public String getNOTFOUND() {
            return NOTFOUND;
        }

        public void setNOTFOUND(String NOTFOUND) {
            this.NOTFOUND = NOTFOUND;
        }
    }
}
