/*
 * Holds one response as plain values: a message, a success flag, an integer error code and count,
 * an untyped page source, and a list of entries that each carry one integer state. Setters store
 * their argument as given and getters return it, with no checks or copies made here.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TryDriveStateInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Stays null until setApiParamObj runs, so callers must null-check it before iterating.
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
         * Defaults to 0 when never set, so an unset state cannot be told apart from a state of 0.
         */
        private int State;

        public void setState(int State) {
            this.State = State;
        }

        public int getState() {
            return State;
        }
    }
}
