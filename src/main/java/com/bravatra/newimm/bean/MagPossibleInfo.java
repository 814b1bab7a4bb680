/*
 * Plain data holder for the possibly-returning customers result. It carries a message, a success
 * flag, a string error code and count, a page source, and a list of customers with their ID,
 * phone, name, car model and last time. All of these are reached only through get and set methods.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 可能回店的Bean对象
 */
public class MagPossibleInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are strings here, so numeric use needs parsing by the caller.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * The list is null until setApiParamObj is called; getApiParamObj hands back that same list.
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

    /**
     * Static nested entry type, one per customer.
     */
    public static class ApiParamObjEntity {
        private String CustomerID;
        /**
         * The phone number is kept as a string, which keeps leading zeros and symbols.
         */
        private String Tel;
        private String Name;
        private String CarModel;
        /**
         * LastTime is a raw string; this class does no date parsing.
         */
        private String LastTime;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setLastTime(String LastTime) {
            this.LastTime = LastTime;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getTel() {
            return Tel;
        }

        public String getName() {
            return Name;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getLastTime() {
            return LastTime;
        }
    }
}
