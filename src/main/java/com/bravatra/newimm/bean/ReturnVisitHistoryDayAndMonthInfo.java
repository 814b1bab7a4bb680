/*
 * Holds a status envelope whose error code and count are ints, an untyped page source, and a list
 * of ApiParamObjBean records, each holding three int totals, an int recCount and a DT string.
 * Accessors read or write one field apiece with no checks, so the ints default to 0 and the
 * objects to null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ReturnVisitHistoryDayAndMonthInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        /**
         * The totals are independent fields. Nothing here keeps FTotal plus UTotal equal to Total
         * or checks them against recCount.
         */
        private int Total;
        private int FTotal;
        private int UTotal;
        private int recCount;
        /**
         * DT is raw text with no parsing or format check.
         */
        private String DT;

        public String getDT() {
            return DT;
        }

        public void setDT(String DT) {
            this.DT = DT;
        }

        public int getRecCount() {
            return recCount;
        }

        public void setRecCount(int recCount) {
            this.recCount = recCount;
        }

        public int getTotal() {
            return Total;
        }

        /**
         * The lowercase parameter does not hide the field Total, so the unqualified assignment
         * sets it.
         */
        public void setTotal(int total) {
            Total = total;
        }

        public int getFTotal() {
            return FTotal;
        }

        public void setFTotal(int FTotal) {
            this.FTotal = FTotal;
        }

        public int getUTotal() {
            return UTotal;
        }

        public void setUTotal(int UTotal) {
            this.UTotal = UTotal;
        }
    }
}
