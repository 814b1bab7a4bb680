/*
 * Wraps a response whose entries describe follow-up tasks on customers. Each entry holds a
 * creation time, task detail and type text, attachment, customer name and phone, car model and its
 * title, salesperson avatar and name, a performance rating and the customer ID. Unlike the loss
 * beans, ErrCode and Count are Strings, so callers that need numbers must parse them. All
 * accessors store and return values as given.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagFollowClientInfo {

    private String Message;
    private boolean Success;
    /**
     * As Strings, ErrCode and Count are null when unset rather than 0, and a null, empty or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String ErrCode;
    private String Count;
    /**
     * Untyped, so the getter returns it as Object and callers must check its class before casting.
     */
    private Object PageSource;
    /**
     * Shared by reference between setter and getter, and null until set.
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

    public static class ApiParamObjEntity {

        private String CreateTime;
        private String TaskDetail;
        /**
         * A single String that is never split or parsed here.
         */
        private String Attachment;
        private String Name;
        /**
         * Kept as text rather than a number, so comparing or averaging ratings needs parsing
         * first.
         */
        private String performance;         // 绩效评星
        private String Tel;
        /**
         * A separate field from CarModel; neither is derived from or checked against the other.
         */
        private String CarModelTile;
        private String CarModel;
        /**
         * Stored as given, with no check that it is a valid link or path.
         */
        private String SalesAvatar;
        private String SalesName;
        private String CustomerID;          //客户ID
        private String TaskTypeContent;

        /**
         * Setters and getters follow a different order from the fields, which has no effect
         * because each accessor touches only its own field.
         */
        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTaskTypeContent(String TaskTypeContent) {
            this.TaskTypeContent = TaskTypeContent;
        }

        public void setTaskDetail(String TaskDetail) {
            this.TaskDetail = TaskDetail;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCarModelTile(String CarModelTile) {
            this.CarModelTile = CarModelTile;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setSalesAvatar(String SalesAvatar) {
            this.SalesAvatar = SalesAvatar;
        }

        public void setSalesName(String SalesName) {
            this.SalesName = SalesName;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTaskTypeContent() {
            return TaskTypeContent;
        }

        public String getTaskDetail() {
            return TaskDetail;
        }

        public String getAttachment() {
            return Attachment;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCarModelTile() {
            return CarModelTile;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getSalesAvatar() {
            return SalesAvatar;
        }

        public String getSalesName() {
            return SalesName;
        }

        public String getPerformance() {
            return performance;
        }
    }
}
