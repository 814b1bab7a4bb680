/*
 * Holds the same status envelope as the other holders here, paired with a list of entries that
 * each carry an EnterTime string and an integer State. Setters are grouped before getters, but
 * each one only stores or reads its own field.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class NewReceInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getApiParamObj.
     */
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
         * Held as raw text; nothing here parses or checks its format.
         */
        private String EnterTime;
        /**
         * Stays 0 until setState is called, and any int is accepted.
         */
        private int State;

        public void setEnterTime(String EnterTime) {
            this.EnterTime = EnterTime;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getEnterTime() {
            return EnterTime;
        }

        public int getState() {
            return State;
        }
    }
}
