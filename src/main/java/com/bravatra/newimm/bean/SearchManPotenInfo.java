/*
 * Holds one result envelope: a message text, a success flag, an int error code and count, an
 * untyped page-source value, and a list of customer entries in the nested ApiParamObjEntity class.
 * Values enter only through the setters and leave through the getters unchanged, with no checks or
 * conversion, so every field keeps its Java default (null, false or 0) until it is set. Each entry
 * carries a sales identifier and a real name beside the customer fields.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SearchManPotenInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Declared as Object, so it can hold any value or null; readers must test its runtime type
     * before casting.
     */
    private Object PageSource;
    /**
     * Stays null until setApiParamObj runs, so a caller that loops over getApiParamObj must handle
     * null as well as an empty list.
     */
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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object's list.
     */
    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Static nested, so entries can be created with new SearchManPotenInfo.ApiParamObjEntity()
     * without an outer instance.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        private String CustomerLevel;
        /**
         * Typed Object, unlike the String identifiers beside it, so any value type can be stored
         * here.
         */
        private Object OrderInfoID;
        private String SalesID;
        private String RealName;
        private String CreateTime;
        /**
         * A per-entry int separate from the envelope's Count; both default to 0, and this class
         * derives neither one from the other or from the list size.
         */
        private int TotalCount;

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public Object getOrderInfoID() {
            return OrderInfoID;
        }

        public void setOrderInfoID(Object OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public String getSalesID() {
            return SalesID;
        }

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
    }
}
