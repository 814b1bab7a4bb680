/*
 * Holds a result envelope in which ErrCode and Count are Strings, plus a list of ApiParamObjEntity
 * items each made of an ID, a RealName, an untyped Avatar and a String named original. Setters
 * store what they receive, and getters return it unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CancelUserListInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are Strings that stay null until set; numeric use needs a caller-side
     * parse such as Integer.parseInt, which throws NumberFormatException on null or non-digit
     * text.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * Null until setApiParamObj is called; the stored list reference is shared with whoever
     * supplied it.
     */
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

    /**
     * Static nested holder with no constructor, so every field starts null.
     */
    public static class ApiParamObjEntity {
        private String ID;
        private String RealName;
        /**
         * Typed as Object, so its runtime type must be checked before casting.
         */
        private Object Avatar;
        /**
         * Unlike the other fields this one starts lower-case; its accessors are setOriginal and
         * getOriginal.
         */
        private String original;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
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

        public Object getAvatar() {
            return Avatar;
        }

        public String getOriginal() {
            return original;
        }
    }
}
