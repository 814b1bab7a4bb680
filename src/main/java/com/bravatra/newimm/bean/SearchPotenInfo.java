/*
 * Carries a result envelope with the same six members as the other result holders, whose list
 * elements use a nested ApiParamObjEntity with a customer identifier, name, phone, car model,
 * creation time and total count. Setters are grouped before getters, but no call order is
 * required: each accessor touches one field and nothing else, and unset fields read as null, false
 * or 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SearchPotenInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Object-typed, so the getter's result has to be type-checked before it is cast.
     */
    private Object PageSource;
    /**
     * Null until set; getApiParamObj returns this same list, not a copy.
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
     * A different type from SearchManPotenInfo.ApiParamObjEntity despite the shared simple name,
     * so a list of one cannot be assigned to the other; it also lacks that class's level, order,
     * sales and real-name fields.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        /**
         * Kept as a String, so no date parsing or format check happens on the way in or out.
         */
        private String CreateTime;
        /**
         * An int that reads 0 when never set, which cannot be told apart from an explicit 0.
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

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public String getCarModel() {
            return CarModel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
