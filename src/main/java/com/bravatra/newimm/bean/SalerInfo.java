/*
 * Wraps status fields around a list of person entries, each with an ID, a real name, an avatar
 * string and an int named original. All accessors store and return their field unchanged. Anything
 * never set keeps Java's default: null for Strings and the list, false for Success, and 0 for the
 * ints.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SalerInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set. Changes made to the list after setApiParamObj are visible through
     * getApiParamObj, since both use the same reference.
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

        private String ID;
        private String RealName;
        private String Avatar;
        /**
         * Plain int that defaults to 0; nothing in this class limits its range.
         */
        private int original;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public String getID() {
            return ID;
        }

        public String getRealName() {
            return RealName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public int getOriginal() {
            return original;
        }
    }
}
