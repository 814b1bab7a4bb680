/*
 * Wraps status fields around a list of notice entries whose ten fields are all Strings, covering
 * sender details, an ID, a read flag, a read time, a title, content, a user name and a send time.
 * Unlike the int-typed wrappers in this package, ErrCode and Count here are Strings. They can
 * therefore be null and need parsing before any arithmetic. Accessors store and return values
 * unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SalesNoticeInfo {

    private String Message;
    private boolean Success;
    /**
     * A String rather than an int, so an unset value reads as null, not 0.
     */
    private String ErrCode;
    /**
     * Also a String. Comparing it to a list size needs Integer.parseInt, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String Count;
    private Object PageSource;
    /**
     * Null until set; the stored reference is returned as is.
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
        private String RealName;
        private String ID;
        /**
         * IsRead is kept as a String, not a boolean or int, so readers compare text, and an unset
         * value is null.
         */
        private String IsRead;
        /**
         * ReadTime, like SendTime, is a raw string with no date parsing here.
         */
        private String ReadTime;
        private String Title;
        private String Content;
        private String UserName;
        private String SendTime;
        private String PositionName;
        private String Avatar;

        /**
         * RealName's setter and getter sit together at the top, while the other fields have their
         * setters grouped before their getters. The grouping does not affect behavior.
         */
        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public void setReadTime(String ReadTime) {
            this.ReadTime = ReadTime;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getID() {
            return ID;
        }

        public String getIsRead() {
            return IsRead;
        }

        public String getReadTime() {
            return ReadTime;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getUserName() {
            return UserName;
        }

        public String getSendTime() {
            return SendTime;
        }

        public String getPositionName() {
            return PositionName;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
