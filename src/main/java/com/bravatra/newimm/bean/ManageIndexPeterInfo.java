/*
 * Holds a response envelope whose list payload describes salespeople by ID, name, avatar, a
 * performance value and two customer figures. All entry fields are Strings, so numeric-looking
 * values are kept as text and any arithmetic or sorting on them needs parsing by the caller.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ManageIndexPeterInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are Strings in this envelope, so they start as null rather than 0 and are
     * never converted to numbers here.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until set; the list object passed to the setter is the one returned by the getter.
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
     * One salesperson row; setters and getters pair by name, though they appear in a different
     * order from the field declarations.
     */
    public static class ApiParamObjEntity {

        private String SalesID;
        private String RealName;
        private String Avatar;
        /**
         * Stored as a String by setPerformance, but getPerformance below hands it back typed as
         * Object.
         */
        private String performance;
        private String PossibleCustomer;
        /**
         * PossibleCustomer and HasCustomer are text values, so comparing them as counts requires
         * parsing each one.
         */
        private String HasCustomer;

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public void setPossibleCustomer(String PossibleCustomer) {
            this.PossibleCustomer = PossibleCustomer;
        }

        public void setHasCustomer(String HasCustomer) {
            this.HasCustomer = HasCustomer;
        }

        public String getSalesID() {
            return SalesID;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * The returned value is the stored String, so a caller that needs text must cast it or
         * call toString on it, and must handle null when nothing was set.
         */
        public Object getPerformance() {
            return performance;
        }

        public String getPossibleCustomer() {
            return PossibleCustomer;
        }

        public String getHasCustomer() {
            return HasCustomer;
        }
    }
}
