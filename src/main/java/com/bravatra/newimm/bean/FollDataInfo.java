/*
 * Holds a message, a success flag, an integer error code and count, an untyped page value and a
 * list of entries. Each entry bundles IDs, an integer TaskType with its text, detail, attachment,
 * sound time, comment, creator and creation time. Setters and getters only copy references and
 * ints in and out, and no field is derived from another.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 跟进任务
 */


public class FollDataInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The list reference is stored and returned as is, and it is null until set.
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
     * Static nested entry, created independently of FollDataInfo; its String fields start null and
     * TaskType starts at 0.
     */
    public static class ApiParamObjEntity {

        private String ID;
        private String CustomerID;
        /**
         * TaskTypeContent is a String kept apart from the integer TaskType; the two are set
         * independently and nothing here keeps them in agreement.
         */
        private String TaskTypeContent;
        private String TaskDetail;
        /**
         * Attachment and SoundTime are plain Strings; no path, link or duration format is checked.
         */
        private String Attachment;
        private String SoundTime;
        private int TaskType;
        private String Comment;
        /**
         * CreateBy and CreateTime are stored as given, with no default filled in when they are
         * missing.
         */
        private String CreateBy;
        private String CreateTime;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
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

        public void setSoundTime(String SoundTime) {
            this.SoundTime = SoundTime;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getID() {
            return ID;
        }

        public String getCustomerID() {
            return CustomerID;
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

        public int getTaskType() {
            return TaskType;
        }

        public String getComment() {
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
