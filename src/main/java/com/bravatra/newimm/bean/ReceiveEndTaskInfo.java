/*
 * Holds a status envelope (message, success flag, error code, count and an untyped page source)
 * and a list of ApiParamObjEntity records, each describing one item by flow, customer, sales,
 * contact and submission fields. Every member is a plain field behind a getter and setter pair,
 * with no checks, conversion or copying, so values come back exactly as stored. Nothing is set at
 * construction. Until a setter runs, the text and Object fields read null, both booleans read
 * false and the one int reads zero.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ReceiveEndTaskInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    /**
     * Count is kept as text, not a number, so any arithmetic on it needs parsing first, and the
     * caller must handle null or non-numeric values.
     */
    private String Count;
    /**
     * PageSource is typed Object, so it holds whatever the setter was given, and readers need an
     * instanceof check before casting.
     */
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
     * Stores the caller's list reference itself, so later changes to that list show through
     * getApiParamObj. Until this runs, or after a null is passed, there is no list to iterate.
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

    public static class ApiParamObjEntity {

        private String FlowID;
        private String CustomerCount;
        private String ReceiveSalesID;
        private String urgeCount;
        private String Complaint;
        private String SubmitTime;
        private String CustomerID;
        private String OriginalSalesID;
        private String Name;
        private String Tel;
        private String CarModel;
        private boolean IsProfile;
        private String LastContactTime;
        /**
         * IsSubmitApprove is an int, unlike the boolean IsProfile. It defaults to 0 and can hold
         * values other than 0 and 1.
         */
        private int IsSubmitApprove;

        public String getLastContactTime() {
            return LastContactTime;
        }

        /**
         * The parameter differs from the field only in letter case, so the unqualified assignment
         * still writes the field.
         */
        public void setLastContactTime(String lastContactTime) {
            LastContactTime = lastContactTime;
        }

        public int getIsSubmitApprove() {
            return IsSubmitApprove;
        }

        public void setIsSubmitApprove(int isSubmitApprove) {
            IsSubmitApprove = isSubmitApprove;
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

        public void setSubmitTime(String SubmitTime) {
            this.SubmitTime = SubmitTime;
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

        public void setIsProfile(boolean IsProfile) {
            this.IsProfile = IsProfile;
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
         * Declared to return Object although the field is a String, so callers must cast or call
         * toString. The same holds for getComplaint below.
         */
        public Object getUrgeCount() {
            return urgeCount;
        }

        public Object getComplaint() {
            return Complaint;
        }

        public String getSubmitTime() {
            return SubmitTime;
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

        public boolean isIsProfile() {
            return IsProfile;
        }
    }
}
