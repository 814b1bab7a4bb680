/*
 * Wraps status fields around a list whose entries carry seven independent int counters,
 * InvitedCount through TaskRecordCount. Every counter defaults to 0 and is returned exactly as
 * set; nothing sums or compares them. Unlike most wrappers here, the ErrCode and Count setters
 * take lower-case parameters and assign the field without this. That works because the names
 * differ in case.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleNotiveInfo {

    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * ErrCode and Count are declared after PageSource here, but field order has no effect on the
     * accessors.
     */
    private int ErrCode;
    private int Count;

    /**
     * Null until set. Once set, the list may hold any number of entries, including none.
     */
    private List<ApiParamObjBean> ApiParamObj;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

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

    /**
     * Static nested type, so entries need no enclosing SaleNotiveInfo.
     */
    public static class ApiParamObjBean {
        private int InvitedCount;
        private int ClueCount;
        private int PotentialCusCount;
        private int RetainCount;
        private int RecTaskCount;
        private int NewsCount;
        /**
         * Declared last, though its accessors come first in the class; neither order matters to
         * callers.
         */
        private int TaskRecordCount;

        public int getTaskRecordCount() {
            return TaskRecordCount;
        }

        /**
         * The parameter is lower-case, so the bare name TaskRecordCount refers to the field.
         */
        public void setTaskRecordCount(int taskRecordCount) {
            TaskRecordCount = taskRecordCount;
        }

        public int getInvitedCount() {
            return InvitedCount;
        }

        public void setInvitedCount(int InvitedCount) {
            this.InvitedCount = InvitedCount;
        }

        public int getClueCount() {
            return ClueCount;
        }

        public void setClueCount(int ClueCount) {
            this.ClueCount = ClueCount;
        }

        public int getPotentialCusCount() {
            return PotentialCusCount;
        }

        public void setPotentialCusCount(int PotentialCusCount) {
            this.PotentialCusCount = PotentialCusCount;
        }

        public int getRetainCount() {
            return RetainCount;
        }

        public void setRetainCount(int RetainCount) {
            this.RetainCount = RetainCount;
        }

        public int getRecTaskCount() {
            return RecTaskCount;
        }

        public void setRecTaskCount(int RecTaskCount) {
            this.RecTaskCount = RecTaskCount;
        }

        public int getNewsCount() {
            return NewsCount;
        }

        public void setNewsCount(int NewsCount) {
            this.NewsCount = NewsCount;
        }
    }
}
