/*
 * Plain holder for a response of status fields and a list of follow-up entries. Each entry records
 * a customer ID, a flow ID, an int task type with its text, detail, attachment, creator and
 * creation time. Values pass through setters and getters unchanged. Two of the entry fields are
 * typed Object and hold whatever value is set.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class BefCusInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;

    /**
     * Null until setApiParamObj runs. Entries keep the order in which they were set.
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
     * One follow-up entry. Reference fields are null until set, and TaskType is 0 until set.
     */
    public static class ApiParamObjEntity {
        private String CustomerID;
        private String FlowID;
        /**
         * The int type and the text stored next to it are set separately, and nothing keeps the
         * two consistent.
         */
        private int TaskType;
        private String TaskTypeContent;
        private String TaskDetail;
        /**
         * Only a String is kept. Nothing here fetches or validates what it refers to.
         */
        private String Attachment;
        /**
         * SoundTime and Comment are typed Object, so callers must check the runtime type before
         * using either one as a number or as text.
         */
        private Object SoundTime;
        private Object Comment;
        private String CreateBy;
        /**
         * A String, not parsed here, so ordering entries by time has to be done by the caller.
         */
        private String CreateTime;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setTaskType(int TaskType) {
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

        public void setSoundTime(Object SoundTime) {
            this.SoundTime = SoundTime;
        }

        public void setComment(Object Comment) {
            this.Comment = Comment;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getFlowID() {
            return FlowID;
        }

        public int getTaskType() {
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

        public Object getSoundTime() {
            return SoundTime;
        }

        public Object getComment() {
            return Comment;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
