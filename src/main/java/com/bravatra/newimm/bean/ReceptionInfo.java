/*
 * Holds a status envelope whose error code and count are ints, plus an untyped page source and a
 * list of ApiParamObjEntity records. Each record carries customer, flow, profile, entry-time and
 * contact text and a raw JSON-content string. Accessors read or write one field each with no
 * conversion, so the ints default to 0 and the list to null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ReceptionInfo {

    private String Message;
    private boolean Success;
    /**
     * Because ErrCode and Count are ints here rather than text, an unset value reads 0 and cannot
     * be told apart from a real 0.
     */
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
        private String FlowID;
        private String CustomerCount;
        /**
         * IsProfile is a String in this entry, so it may hold any text or null rather than a true
         * or false value.
         */
        private String IsProfile;
        /**
         * JSONContent is stored as one unparsed string, and reading its inner values needs a
         * separate parse by the caller.
         */
        private String JSONContent;
        private String EnterTime;
        private String Name;
        private String Tel;
        private String CarModel;

        public void setIsProfile(String IsProfile) {
            this.IsProfile = IsProfile;
        }

        public String getIsProfile() {
            return IsProfile;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setJSONContent(String JSONContent) {
            this.JSONContent = JSONContent;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCustomerCount(String CustomerCount) {
            this.CustomerCount = CustomerCount;
        }

        public void setEnterTime(String EnterTime) {
            this.EnterTime = EnterTime;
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

        public String getCustomerID() {
            return CustomerID;
        }

        public String getFlowID() {
            return FlowID;
        }

        public String getCustomerCount() {
            return CustomerCount;
        }

        public String getEnterTime() {
            return EnterTime;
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

        /**
         * Returns the JSONContent field despite the Comment in its name. It is the only reader of
         * the value given to setJSONContent.
         */
        public String getJSONComment() {
            return JSONContent;
        }
    }
}
