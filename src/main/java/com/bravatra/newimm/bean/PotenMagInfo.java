/*
 * Carries a result listing customers: a status envelope with int error code and count, and rows
 * holding customer ID, phone, name, level, real name, car model, a last-time value and a customer
 * type. All row fields are Strings, and every accessor is a plain field read or write with no
 * checks, so each value stays null until its setter runs.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class PotenMagInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The setter keeps the given list reference and the getter returns it unchanged, so caller and
     * bean share one list.
     */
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

        private String CustomerID;
        private String Tel;
        private String Name;
        private String CustomerLevel;
        /**
         * RealName is a separate field from Name, and nothing keeps the two in step; either can be
         * null while the other is set.
         */
        private String RealName;
        private String CarModel;
        /**
         * LastTime is an unparsed String; any date comparison must parse it and cope with null.
         */
        private String LastTime;
        private String CustomerType;//--客户类型

        public String getCustomerType() {
            return CustomerType;
        }

        /**
         * The lower-case parameter does not shadow CustomerType, so the assignment needs no this.
         */
        public void setCustomerType(String customerType) {
            CustomerType = customerType;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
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

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getRealName() {
            return RealName;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getLastTime() {
            return LastTime;
        }
    }
}
