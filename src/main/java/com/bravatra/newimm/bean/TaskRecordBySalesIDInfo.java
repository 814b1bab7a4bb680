/*
 * Holds a result envelope with a String error code and count and a list of task-record entries,
 * each tying a task record identifier to a customer's identifier, name, phone and car model, plus
 * several flags and a last-contact time. Flag types are mixed: IsSystem, IsImportance and IsAssign
 * are booleans, while IsOrderCustomer and IsSubmitApprove are Strings, so the two groups default
 * differently (false versus null). Accessors only store and return fields.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TaskRecordBySalesIDInfo {

    private String Message;
    private boolean Success;
    /**
     * String rather than int; an unset value reads as null, and numeric use requires parsing.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until set; the getter returns this same list, not a copy.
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
     * Not interchangeable with TaskRecordDetailsInfo.ApiParamObjEntity: some shared fields have
     * different types, for example IsSubmitApprove is an int there and a String here.
     */
    public static class ApiParamObjEntity {

        private String TaskRecordID;
        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        /**
         * A String, so whatever text is set is stored without being mapped to a boolean.
         */
        private String IsOrderCustomer;
        /**
         * The getters for these three booleans are isIsSystem, isIsImportance and isIsAssign,
         * which JavaBeans introspection maps to the properties isSystem, isImportance and
         * isAssign.
         */
        private boolean IsSystem;
        private boolean IsImportance;
        private boolean IsAssign;
        /**
         * A String, unlike the int TotalCount in the search entries, so it holds whatever text is
         * set and defaults to null.
         */
        private String TotalCount;
        private String IsSubmitApprove;
        /**
         * Plain text; this class does no date handling.
         */
        private String LastContactTime;

        public String getLastContactTime() {
            return LastContactTime;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so
         * assigning without this. still writes the field.
         */
        public void setLastContactTime(String lastContactTime) {
            LastContactTime = lastContactTime;
        }

        public String getIsSubmitApprove() {
            return IsSubmitApprove;
        }

        public void setIsSubmitApprove(String isSubmitApprove) {
            IsSubmitApprove = isSubmitApprove;
        }

        public void setTaskRecordID(String TaskRecordID) {
            this.TaskRecordID = TaskRecordID;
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

        public void setIsOrderCustomer(String IsOrderCustomer) {
            this.IsOrderCustomer = IsOrderCustomer;
        }

        public void setIsSystem(boolean IsSystem) {
            this.IsSystem = IsSystem;
        }

        public void setIsImportance(boolean IsImportance) {
            this.IsImportance = IsImportance;
        }

        public void setIsAssign(boolean IsAssign) {
            this.IsAssign = IsAssign;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTaskRecordID() {
            return TaskRecordID;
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

        public String getIsOrderCustomer() {
            return IsOrderCustomer;
        }

        public boolean isIsSystem() {
            return IsSystem;
        }

        public boolean isIsImportance() {
            return IsImportance;
        }

        public boolean isIsAssign() {
            return IsAssign;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
