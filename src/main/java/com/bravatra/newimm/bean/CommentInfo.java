/*
 * Has the same envelope shape as the other beans in this package: status fields plus a list of
 * ApiParamObjBean rows. Each row pairs a customer's identity, level, car model and sales name with
 * a comment text and a last-tracking time. Values pass through the setters and getters unchanged.
 * Defaults are null for objects and the list, 0 for the ints and false for Success.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CommentInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Untyped, so callers receive whatever object was stored and must check its type.
     */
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

    /**
     * Keeps the given list reference without copying it, so both sides see the same list.
     */
    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Unlike the row type in ClueFollInfo, this one does not implement Serializable.
     */
    public static class ApiParamObjBean {
        private String Name;
        private String CarModel;
        private String CustomerID;
        private String CustomerLevel;
        /**
         * A String, so any time format is whatever the setter received; nothing here parses it or
         * orders rows by it.
         */
        private String LastTracTime;
        private String SaleName;
        private String CustomerComment;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public String getSaleName() {
            return SaleName;
        }

        public void setSaleName(String SaleName) {
            this.SaleName = SaleName;
        }

        public String getCustomerComment() {
            return CustomerComment;
        }

        public void setCustomerComment(String CustomerComment) {
            this.CustomerComment = CustomerComment;
        }

        /**
         * These accessors sit below the others but read and write the same field declared with the
         * rest.
         */
        public String getLastTracTime() {
            return LastTracTime;
        }

        public void setLastTracTime(String LastTracTime) {
            this.LastTracTime = LastTracTime;
        }
    }
}
