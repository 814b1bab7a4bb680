/*
 * Represents a result envelope with a String error code and count, and a list of task detail
 * entries. Each entry combines customer identity (identifier, name, phone, car model) with task
 * data: type, type content, detail text, attachment, creation time, comment, last-contact time and
 * several marker values. Every entry field is a String except IsSubmitApprove, an int, so that one
 * reads 0 when unset while the rest read null. Fields and accessors are interleaved in no set
 * order, but each accessor still reads or writes one field and no call depends on another.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TaskRecordDetailsInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until set; getApiParamObj returns this same list.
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

        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        private String TaskType;
        private String TaskTypeContent;
        private String TaskDetail;
        /**
         * Stored as a plain String; nothing here checks its content or format.
         */
        private String Attachment;
        private String CreateTime;
        /**
         * A String total, so a value such as "12" is kept as text, and numeric use needs parsing.
         */
        private String TotalCount;
        /**
         * This class does not relate Num to TotalCount or to the entry's position in the list; it
         * is only stored.
         */
        private String Num;

        /**
         * CarModelTile is a separate field from CarModel, so setting one does not change the
         * other.
         */
        private String CarModelTile;
        private String Comment;
        private String LastContactTime;
        /**
         * A String, so whatever text is set is stored without being mapped to a boolean.
         */
        private String IsDefeatCustomer;

        public String getIsDefeatCustomer() {
            return IsDefeatCustomer;
        }

        public void setIsDefeatCustomer(String isDefeatCustomer) {
            // The parameter differs from the field only by the case of its first letter, so the
            // bare assignment still writes the field; the other lower-case setters in this class
            // follow the same pattern.
            IsDefeatCustomer = isDefeatCustomer;
        }

        /**
         * Declared after some methods, which Java allows; placement does not affect
         * initialisation, and this int defaults to 0.
         */
        private int IsSubmitApprove;

        public int getIsSubmitApprove() {
            return IsSubmitApprove;
        }

        public void setIsSubmitApprove(int isSubmitApprove) {
            IsSubmitApprove = isSubmitApprove;
        }

        public String getLastContactTime() {
            return LastContactTime;
        }

        public void setLastContactTime(String lastContactTime) {
            LastContactTime = lastContactTime;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }

        public void setCarModelTile(String carModelTile) {
            CarModelTile = carModelTile;
        }

        public String getCarModelTile() {

            return CarModelTile;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setNum(String Num) {
            this.Num = Num;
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

        public void setTaskType(String TaskType) {
            this.TaskType = TaskType;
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

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getNum() {
            return Num;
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

        public String getTaskType() {
            return TaskType;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
