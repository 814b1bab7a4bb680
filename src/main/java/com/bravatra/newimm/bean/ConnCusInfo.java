/*
 * Carries a status envelope and a list of customer rows, each with an id, name, phone, car model
 * and an int TotalCount. The outer Count and each row's TotalCount are separate fields, and
 * nothing here keeps them in step, so callers must read the one they mean. All accessors copy
 * values in and out unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ConnCusInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

    /**
     * Keeps the given list object, so changes made to it afterward are seen through
     * getApiParamObj.
     */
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
        private String CarModel;
        /**
         * Stored per row, so every row can carry its own value; without a setter call it stays 0.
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

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
