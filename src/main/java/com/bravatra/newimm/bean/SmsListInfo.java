/*
 * Wraps a result envelope whose nested ApiParamObjBean entries carry an ID, news type, title and
 * content, a read flag, an untyped read time, a send time and an int Code. Accessors read or write
 * one field each, so the object is only a container: nothing is derived, checked or copied, and
 * any field not set stays null, false or 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SmsListInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ApiParamObjBean> ApiParamObj;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        private String ID;
        private String NewsType;
        private String NewsTitle;
        private String NewsContent;
        /**
         * Because the boolean field is named IsRead, its getter is isIsRead, which JavaBeans
         * introspection maps to a property named isRead rather than IsRead.
         */
        private boolean IsRead;
        /**
         * Typed Object while SendTime is a String, so the two times cannot be handled the same way
         * without checking the runtime type first.
         */
        private Object ReadTime;
        private String SendTime;
        /**
         * An int defaulting to 0, which cannot be told apart from an explicit 0.
         */
        private int Code;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNewsType() {
            return NewsType;
        }

        public void setNewsType(String NewsType) {
            this.NewsType = NewsType;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }

        public String getNewsContent() {
            return NewsContent;
        }

        public void setNewsContent(String NewsContent) {
            this.NewsContent = NewsContent;
        }

        public boolean isIsRead() {
            return IsRead;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public Object getReadTime() {
            return ReadTime;
        }

        public void setReadTime(Object ReadTime) {
            this.ReadTime = ReadTime;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }
    }
}
