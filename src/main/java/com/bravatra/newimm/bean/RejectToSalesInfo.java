/*
 * Holds a status envelope with a text error code and count and an untyped page source, plus a list
 * of ApiParamObjEntity records, each holding only an ID, a real name and an original value, all
 * strings. Each accessor reads or writes one field with no checks.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 人工线索拒绝类接口
 */

public class RejectToSalesInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    /**
     * Keeps the passed list itself rather than a copy, and getApiParamObj hands back that same
     * list, or null if none was set.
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

    public String getErrCode() {
        return ErrCode;
    }

    public String getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {

        private String ID;
        private String RealName;
        /**
         * original starts with a lowercase letter unlike its siblings, but its accessors are still
         * setOriginal and getOriginal.
         */
        private String original;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getID() {
            return ID;
        }

        public String getRealName() {
            return RealName;
        }

        public String getOriginal() {
            return original;
        }
    }
}
