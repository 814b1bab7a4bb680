/*
 * Holds a result envelope in which the error code and count are Strings rather than ints, with
 * list entries that each hold a single String isok value.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SureCheckMessageInfo {

    private String Message;
    private boolean Success;
    /**
     * As Strings, ErrCode and Count read as null rather than 0 when unset, and using them as
     * numbers requires parsing.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until set; getApiParamObj returns this same list.
     */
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

    public static class ApiParamObjEntity {

        /**
         * A String here, as in SureLoseReadInfo, but SendMsgInfo stores isok as an int.
         */
        private String isok;

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getIsok() {
            return isok;
        }
    }
}
