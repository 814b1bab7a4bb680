/*
 * Carries a result listing customers with a State value: a status envelope whose error code and
 * count are Strings, and rows holding creation time, an int State, customer ID, name, phone, car
 * model and a String total count. Accessors only store and return values; nothing is parsed or
 * validated.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderLoseInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode is a String here, not an int as in OrderListInfo, so checks must compare text with
     * equals, and an unset value is null.
     */
    private String ErrCode;
    /**
     * Count is text as well, so using it as a number requires parsing, and a null or non-numeric
     * value has to be handled by the caller.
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

    public static class ApiParamObjEntity {

        private String CreateTime;
        /**
         * The only int in the row; it defaults to 0 when never set.
         */
        private int State;
        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        /**
         * TotalCount is a String in this row, unlike the int of the same name in OrderListInfo and
         * PotentialInfo rows, so it cannot be added up without conversion.
         */
        private String TotalCount;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setState(int State) {
            this.State = State;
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

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getState() {
            return State;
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

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
