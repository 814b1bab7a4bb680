/*
 * Holds a message, a success flag, a String error code and count, an untyped page value and a list
 * of entries. Each entry has a customer ID, name, telephone, level, car model and creation time,
 * all Strings. Every setter stores its argument and every getter returns the field unchanged, so
 * nulls and empty strings pass through to callers.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FollowUpTaskInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    /**
     * Count is a String here, unlike the int Count in sibling holders, so callers must parse it
     * and handle null before any numeric use.
     */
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
     * Static nested entry with only String fields, so every one of them reads null until its
     * setter is called.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        private String Name;
        private String Tel;
        /**
         * CustomerLevel is free text; no set of allowed levels is enforced here.
         */
        private String CustomerLevel;
        private String CarModel;
        /**
         * CreateTime stays an unparsed String, so sorting by it compares characters, not times.
         */
        private String CreateTime;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
