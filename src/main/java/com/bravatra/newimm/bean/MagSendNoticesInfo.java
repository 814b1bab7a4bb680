/*
 * Holds a response envelope whose list payload describes notices, each with a message ID, sender
 * name and position, avatar, title, send time and read flag. Every member is a plain accessor that
 * stores or returns exactly what it is given, with no parsing or validation of any field.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagSendNoticesInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are Strings here, while MagSendNoticeInfo keeps them as ints, so code
     * comparing them as numbers must parse them first and must allow for null, which is what both
     * hold until set.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until setApiParamObj is called, so callers must check for null before iterating; the
     * setter keeps the caller's list itself, not a copy.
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
     * One notice entry; all of its fields are null until set, and none is checked against any
     * other.
     */
    public static class ApiParamObjEntity {

        private String MessageID;
        private String RealName;
        private String PositionName;
        /**
         * Typed as Object, so whatever value is stored comes back unchanged and the caller must
         * check its type before using it as text or an image.
         */
        private Object Avatar;
        private String Title;
        private String SendTime;
        /**
         * Kept as a String rather than a boolean, so the read state is whatever text was stored
         * and has to be compared as a string by callers.
         */
        private String isRead;

        public void setMessageID(String MessageID) {
            this.MessageID = MessageID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMessageID() {
            return MessageID;
        }

        public String getRealName() {
            return RealName;
        }

        public String getPositionName() {
            return PositionName;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public String getTitle() {
            return Title;
        }

        public String getSendTime() {
            return SendTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
