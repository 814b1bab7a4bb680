/*
 * Holds a status envelope with a text error code and count and an untyped page source, plus a list
 * of ApiParamObjEntity records with flow, customer, sales and car fields and an EnterTime. Each
 * accessor simply reads or writes one field, with no checks or copies. Unset fields read null, and
 * Success reads false.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ReceiveStandCompleteTaskInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so both sides
     * share it. It stays null until setApiParamObj runs.
     */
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

    /**
     * Every field in this entry is a String. Unlike the entry in ReceiveEndTaskInfo, it carries
     * EnterTime and has no SubmitTime, profile flag, contact time or approval value.
     */
    public static class ApiParamObjEntity {

        private String FlowID;
        private String CustomerCount;
        private String ReceiveSalesID;
        private String urgeCount;
        private String Complaint;
        private String CustomerID;
        private String OriginalSalesID;
        private String Name;
        private String Tel;
        private String CarModel;
        private String EnterTime;

        public String getEnterTime() {
            return EnterTime;
        }

        /**
         * The lowercase parameter does not shadow the capitalised field, so the bare assignment
         * lands on EnterTime.
         */
        public void setEnterTime(String enterTime) {
            EnterTime = enterTime;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCustomerCount(String CustomerCount) {
            this.CustomerCount = CustomerCount;
        }

        public void setReceiveSalesID(String ReceiveSalesID) {
            this.ReceiveSalesID = ReceiveSalesID;
        }

        public void setUrgeCount(String urgeCount) {
            this.urgeCount = urgeCount;
        }

        public void setComplaint(String Complaint) {
            this.Complaint = Complaint;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setOriginalSalesID(String OriginalSalesID) {
            this.OriginalSalesID = OriginalSalesID;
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

        public String getFlowID() {
            return FlowID;
        }

        public String getCustomerCount() {
            return CustomerCount;
        }

        public String getReceiveSalesID() {
            return ReceiveSalesID;
        }

        /**
         * Here urgeCount and Complaint are returned as String, matching their fields. urgeCount is
         * the only field starting with a lowercase letter, yet its accessors still follow the
         * usual get and set naming.
         */
        public String getUrgeCount() {
            return urgeCount;
        }

        public String getComplaint() {
            return Complaint;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getOriginalSalesID() {
            return OriginalSalesID;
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
    }
}
