/*
 * Holds a status envelope whose error code and count are ints and which has no page-source field,
 * plus a list of ApiParamObjBean records. Each record carries an ID, an untyped company ID, remind
 * and marked-word text, an int sequence, a TRCMID and an update time. Each getter returns its
 * field as stored, and each setter overwrites it with no checks.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class RemindSetInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Null until setApiParamObj is called. The setter keeps the caller's list reference, so both
     * sides see later changes to it.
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
         * CompanyID is typed Object, so it may hold a number, text or null, and callers must check
         * its type before casting.
         */
        private Object CompanyID;
        private String RemindType;
        private String MarkedWord;
        /**
         * sequence is an int and reads 0 when never set. Nothing in this class orders the list by
         * it.
         */
        private int sequence;
        private String TRCMID;
        private String UpdateTime;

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

        public String getMarkedWord() {
            return MarkedWord;
        }

        public void setMarkedWord(String MarkedWord) {
            this.MarkedWord = MarkedWord;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getTRCMID() {
            return TRCMID;
        }

        public void setTRCMID(String TRCMID) {
            this.TRCMID = TRCMID;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
