/*
 * Stores a message, a success flag, a String error code, an integer count, an untyped page value
 * and a list of entries that each carry one customer identifier. Entries are written through setId
 * but read through getCustomerID, so the write side and the read side use different property names
 * for the same field.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class EditGetCusInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode is a String here while Count is an int, so comparing error codes needs equals rather
     * than ==.
     */
    private String ErrCode;
    private int Count;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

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

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String ErrCode) {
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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjEntity {

        /**
         * The entry's only state; it is null until setId is called.
         */
        private String customerID;

        public String getCustomerID() {
            return customerID;
        }

        // the "id" value is kept as the customer ID
        public void setId(String customerID) {
            this.customerID = customerID;
        }
    }
}
