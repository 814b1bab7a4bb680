/*
 * Represents a result envelope with an int error code and count, and list entries that each hold
 * one String isok value; apart from those two int fields its layout matches SureCheckMessageInfo.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SureLoseReadInfo {

    private String Message;
    private boolean Success;
    /**
     * An int here, so an unset code reads as 0, while SureCheckMessageInfo keeps the same member
     * as a String that reads as null.
     */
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

    /**
     * Separate from the identically named nested classes in the other holders, so its lists are
     * not interchangeable with theirs.
     */
    public static class ApiParamObjEntity {

        private String isok;

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getIsok() {
            return isok;
        }
    }
}
