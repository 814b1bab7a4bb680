/*
 * Holds a response envelope whose list payload describes customers by ID, phone, name, car model
 * and a last-time value. Each getter returns exactly what the matching setter stored, so the class
 * adds no behaviour beyond holding these values together.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagTenuerClientInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are ints that default to 0, and Success defaults to false, until their
     * setters are called.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set; callers that loop over it must check for null first, since an absent list
     * and an empty list are different states here.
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

    /**
     * One customer row; every field is a String that stays null until its setter is called.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        private String Tel;
        private String Name;
        private String CarModel;
        /**
         * Stored as text with no date parsing, so ordering entries by this value needs conversion
         * by the caller.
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
