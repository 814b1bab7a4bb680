/*
 * Holds a status envelope whose error code and count are ints, an untyped page source, and a list
 * of ApiParamObjBean records that pair a SalesID and RealName with three int totals. Each accessor
 * reads or writes one field with no checks or copying.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ReturnVisitInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set, and setApiParamObj keeps the caller's list reference rather than a copy.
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

        private String SalesID;
        private String RealName;
        /**
         * Total, FTotal and UTotal are stored and set one by one, and no code here derives one
         * from the others. A caller must set each one it needs, and any left unset reads 0.
         */
        private int Total;
        private int FTotal;
        private int UTotal;

        public String getSalesID() {
            return SalesID;
        }

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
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
