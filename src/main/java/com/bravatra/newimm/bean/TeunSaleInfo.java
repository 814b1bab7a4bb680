/*
 * Holds a response envelope with a message, a success flag, an integer error code, a count and an
 * untyped page source, plus a list of customer rows in ApiParamObjEntity. Each row carries
 * identifier and text fields and an integer TotalCount. No logic runs here: the constructor of
 * TeunSaleInfoAft.ApiParamObjEntity copies each row and derives a sort key from its name.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TeunSaleInfo {

    /**
     * Message : Success
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Declared Object, so whatever was set is kept unchanged, and readers must check its type
     * before casting.
     */
    private Object PageSource;

    /**
     * Null until set; the getter returns the stored list itself, so edits made through it are
     * visible in this object.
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
         * A primitive int, so it reads 0 when never set and can't be null, unlike the String
         * fields beside it.
         */
        private int TotalCount;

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
