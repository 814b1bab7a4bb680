/*
 * Represents a result envelope whose list entries, in the nested ApiParamObjBean class, carry a
 * send time, news type, accepting identifier, news title and an int NotRead value. Each accessor
 * reads or writes a single field directly; nothing is validated, copied or computed, and unset
 * fields keep their Java defaults.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SmsInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Element type is the nested ApiParamObjBean, not the ApiParamObjEntity name used by most
     * sibling holders.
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

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        /**
         * Stored as plain text; no date parsing happens here.
         */
        private String SendTime;
        private String NewsType;
        private String AcceptID;
        private String NewsTitle;
        /**
         * An int, unlike the boolean IsRead in SmsListInfo's entries; it reads 0 when never set.
         */
        private int NotRead;

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getNewsType() {
            return NewsType;
        }

        public void setNewsType(String NewsType) {
            this.NewsType = NewsType;
        }

        public String getAcceptID() {
            return AcceptID;
        }

        public void setAcceptID(String AcceptID) {
            this.AcceptID = AcceptID;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }

        public int getNotRead() {
            return NotRead;
        }

        public void setNotRead(int NotRead) {
            this.NotRead = NotRead;
        }
    }
}
