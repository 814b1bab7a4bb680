/*
 * Wraps status fields around a list of notice detail entries. Each entry carries a real name, a
 * position name, an avatar, a title, content, a send time kept as a String and an isRead int.
 * Setters come first and getters after, but each pair touches only its own field, so the order of
 * calls across fields does not matter. Values pass through unchanged; the time and the read flag
 * are not parsed here.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleNoticeDatailInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until setApiParamObj is called, and the stored reference is returned as is, not copied.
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
     * Static nested type, so entries can be created and filled on their own before they are placed
     * in the outer list.
     */
    public static class ApiParamObjEntity {

        private String RealName;
        private String PositionName;
        private String Avatar;
        private String Title;
        private String Content;
        /**
         * Stored as raw text; any date format is left to the code that reads it.
         */
        private String SendTime;
        /**
         * An int that defaults to 0 when never set; its accessor pair is named setIsRead/getIsRead
         * after the field.
         */
        private int isRead;

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getRealName() {
            return RealName;
        }

        public String getPositionName() {
            return PositionName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getSendTime() {
            return SendTime;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
