/*
 * Holds one response envelope made of a message, a success flag, an integer error code, a count,
 * an untyped page source and a list of entries that each carry a single integer isok. Every member
 * is a plain getter or setter that stores or returns the reference it was given, with no checks or
 * conversion, so a caller that later changes the list also changes what getApiParamObj returns.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagSendNoticeInfo {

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
         * Stays 0 until setIsok is called, so an entry that was never filled in cannot be told
         * apart from one explicitly set to 0.
         */
        private int isok;

        public void setIsok(int isok) {
            this.isok = isok;
        }

        public int getIsok() {
            return isok;
        }
    }
}
