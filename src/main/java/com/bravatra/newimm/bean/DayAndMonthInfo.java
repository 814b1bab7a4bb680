/*
 * Holds a status envelope and a list of rows, each pairing a DT text with int counts. The counts
 * are independent fields: nothing here derives one from another or checks that they agree. A row
 * built with setRecCount(3) and setTracCount(2) still reports totalCount 0 until setTotalCount is
 * called. Values pass through unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class DayAndMonthInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until setApiParamObj runs, so callers must check before iterating.
     */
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
         * Kept as a String; no date parsing or sorting is done here, so the list keeps whatever
         * order it was given.
         */
        private String DT;
        private int recCount;  //接待
        private int tracCount; //跟进
        private int dealCount; //交车
        private int defeatCount; //战败
        /**
         * Stored, not computed: its value is only what setTotalCount last received, or 0.
         */
        private int totalCount; //总数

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

        public int getTracCount() {
            return tracCount;
        }

        public void setTracCount(int tracCount) {
            this.tracCount = tracCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public int getDefeatCount() {
            return defeatCount;
        }

        public void setDefeatCount(int defeatCount) {
            this.defeatCount = defeatCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
