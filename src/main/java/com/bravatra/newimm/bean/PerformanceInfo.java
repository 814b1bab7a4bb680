/*
 * Carries a result of per-sales figures: a status envelope with int error code and count, and rows
 * of four Strings, SalesID, totalAmount, totalCount and xh. Every accessor is a direct read or
 * write, so amounts and counts arrive as text and are never parsed here.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class PerformanceInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The list is stored and returned by reference without copying; null when never set.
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

        private String SalesID;
        /**
         * totalAmount and totalCount start in lower case while the accessors capitalise them, so
         * the field name and the accessor suffix differ in case.
         */
        private String totalAmount;
        /**
         * Stored as text, so summing counts across rows needs a conversion that tolerates null.
         */
        private String totalCount;
        private String xh;

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public String getXh() {
            return xh;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getSalesID() {
            return SalesID;
        }
    }
}
