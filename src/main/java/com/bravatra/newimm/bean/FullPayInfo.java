/*
 * Holds a status envelope and a list of rows with six String fields, an int TotalCount and a
 * String OrderType. Setters are grouped before getters, and none of them check or transform
 * values. Unset fields keep Java defaults, so Success reads false, the ints 0 and the row list
 * null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FullPayInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Stored and returned as the same reference with no copy; null rather than an empty list when
     * never set.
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
        private String Name;
        private String Tel;
        private String CustomerLevel;
        private String CreateTime;
        private String CarModel;
        /**
         * An int here, whereas InsUseHisInfo stores a field of the same name as a String, so code
         * reading the total as a number cannot treat both row types alike.
         */
        private int TotalCount;
        private String OrderType;
        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            // Works only because the parameter is lowercase orderType; the capitalised name on the
            // left is the field, and renaming the parameter to OrderType would assign the
            // parameter to itself.
            OrderType = orderType;
        }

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

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCarModel() {
            return CarModel;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
