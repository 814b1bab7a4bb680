/*
 * Holds a response envelope whose ApiParamObj list carries per-record customer and user
 * identifiers with two int codes. Getters and setters pass values in and out with no checks, and
 * unset fields keep Java defaults (0, false or null).
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CheckPhoneNumberInfo {


    /**
     * ErrCode : 0
     * Count : 0
     * Message : string
     * Success : true
     * PageSource : string
     * ApiParamObj : [{"CustomerID":"string","FromTable":0,"TelIsExit":0,"UserName":"string","BelongUserName":"string","CustomerName":"string"}]
     */

    private int ErrCode;
    /**
     * Stored separately from the list rather than derived from getApiParamObj().size(), so the two
     * can differ.
     */
    private int Count;
    private String Message;
    private boolean Success;
    /**
     * Declared Object though the sample shows a string, so callers must cast or call toString
     * themselves.
     */
    private Object PageSource;
    private List<ApiParamObjBean> ApiParamObj;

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

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Keeps the given list reference. Later changes to that list by the caller change what
     * getApiParamObj returns.
     */
    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * One entry per record. FromTable and TelIsExit are ints whose codes are not interpreted here.
     * Each reads 0 when absent, which cannot be told apart from an explicit 0.
     */
    public static class ApiParamObjBean {
        /**
         * CustomerID : string
         * FromTable : 0
         * TelIsExit : 0
         * UserName : string
         * BelongUserName : string
         * CustomerName : string
         */

        private String CustomerID;
        private int FromTable;
        private int TelIsExit;
        private String UserName;
        private String BelongUserName;
        private String CustomerName;

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public int getFromTable() {
            return FromTable;
        }

        public void setFromTable(int FromTable) {
            this.FromTable = FromTable;
        }

        public int getTelIsExit() {
            return TelIsExit;
        }

        public void setTelIsExit(int TelIsExit) {
            this.TelIsExit = TelIsExit;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getBelongUserName() {
            return BelongUserName;
        }

        public void setBelongUserName(String BelongUserName) {
            this.BelongUserName = BelongUserName;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }
    }
}
