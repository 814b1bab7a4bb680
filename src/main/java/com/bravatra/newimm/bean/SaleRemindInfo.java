/*
 * Keeps status fields, without a PageSource field, alongside a list of reminder settings. Each
 * setting has an ID, a company ID, a remind type, a marked word, a sequence, a system notice ID,
 * an open flag and a remind time string. Accessors store and return values unchanged. The
 * Object-typed fields accept any value, so their shape is decided by whatever fills them.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleRemindInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Null until set; the getter hands back the same list the setter received.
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

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        private String ID;
        /**
         * CompanyID, MarkedWord and SysNoticeID are typed Object. Readers must cast them and
         * handle null, which they hold when unset.
         */
        private Object CompanyID;
        private String RemindType;
        private Object MarkedWord;
        private int sequence;
        private Object SysNoticeID;
        /**
         * Defaults to false when never set.
         */
        private boolean IsOpen;
        /**
         * Kept as a String, with no time parsing or validation in this class.
         */
        private String RemindTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public Object getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(Object CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getRemindType() {
            return RemindType;
        }

        public void setRemindType(String RemindType) {
            this.RemindType = RemindType;
        }

        public Object getMarkedWord() {
            return MarkedWord;
        }

        public void setMarkedWord(Object MarkedWord) {
            this.MarkedWord = MarkedWord;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public Object getSysNoticeID() {
            return SysNoticeID;
        }

        public void setSysNoticeID(Object SysNoticeID) {
            this.SysNoticeID = SysNoticeID;
        }

        /**
         * The getter is named isIsOpen because the boolean field is itself named IsOpen and the is
         * prefix is added in front of it.
         */
        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }

        public String getRemindTime() {
            return RemindTime;
        }

        public void setRemindTime(String RemindTime) {
            this.RemindTime = RemindTime;
        }
    }
}
