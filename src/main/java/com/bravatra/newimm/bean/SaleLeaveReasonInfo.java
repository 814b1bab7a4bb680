/*
 * Holds a status envelope whose error code and count are ints, an untyped page source, and a list
 * of ApiParamObjBean records whose only field is an int Error. Each accessor reads or writes one
 * field with no checks.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleLeaveReasonInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    private List<ApiParamObjBean> ApiParamObj;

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

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        /**
         * Error is a primitive int, so an entry whose value was never set reads 0, the same as an
         * explicit 0.
         */
        private int Error;

        public int getError() {
            return Error;
        }

        public void setError(int Error) {
            this.Error = Error;
        }
    }
}
