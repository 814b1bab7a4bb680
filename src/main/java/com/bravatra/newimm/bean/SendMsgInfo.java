/*
 * Wraps a result envelope whose list elements each pair an int isok value with a MessageID string.
 * As in the sibling holders, each accessor reads or writes one field directly, and unset fields
 * stay null, false or 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SendMsgInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set; the getter hands back this same list.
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

    public static class ApiParamObjEntity {

        /**
         * An int here, while SureCheckMessageInfo and SureLoseReadInfo store isok as a String, so
         * code shared across these types cannot compare the values the same way.
         */
        private int isok;
        /**
         * A plain String; it is stored without any format check.
         */
        private String MessageID;

        public void setIsok(int isok) {
            this.isok = isok;
        }

        public void setMessageID(String MessageID) {
            this.MessageID = MessageID;
        }

        public int getIsok() {
            return isok;
        }

        public String getMessageID() {
            return MessageID;
        }
    }
}
