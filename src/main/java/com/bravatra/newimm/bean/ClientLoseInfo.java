/*
 * Holds a response envelope whose ApiParamObj list carries short customer rows: identity, phone,
 * car model, creation time, an int State and a TotalCount. Unlike ClientDetailInfo and
 * ClientTryDriveInfo, ErrCode and Count here are Strings. Callers therefore compare or parse text,
 * and an unset value is null instead of 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ClientLoseInfo {

    /**
     * Message : string
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : string
     * ApiParamObj : [{"CustomerID":"string","Name":"string","Tel":"string","CarModel":"string","CreateTime":
     * "string","State":0,"TotalCount":"string"}]
     */

    private String Message;
    private boolean Success;
    /**
     * A String, so a numeric check needs Integer.parseInt or a text comparison. parseInt throws
     * NumberFormatException on null or on non-digit text.
     */
    private String ErrCode;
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

    /**
     * Stores the list reference as given, and it is null when never set.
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
     * One row per customer. TotalCount is kept per row as text, separate from the envelope's
     * Count, so an empty list has no row carrying it.
     */
    public static class ApiParamObjEntity {
        /**
         * CustomerID : string
         * Name : string
         * Tel : string
         * CarModel : string
         * CreateTime : string
         * State : 0
         * TotalCount : string
         */

        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        private String CreateTime;
        /**
         * The only int in the row. It reads 0 when not set, and its codes are not interpreted
         * here.
         */
        private int State;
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
