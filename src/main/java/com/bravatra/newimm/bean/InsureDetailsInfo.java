/*
 * Holds one reply from a history-detail request. It has a status envelope (message, success flag,
 * error code, count, paging) and a list of records. Each record carries a car amount, customer and
 * flow IDs, a JSONContent string, a creator, a creation time and a total insurance amount. Setters
 * store values and getters return them; no method validates or converts anything. Every amount and
 * the count therefore stay text, as in the sample where CarAmount is 789000 and
 * TotalInsuranceAmount is 28192.1.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 保险计算历史记录detail界面数据
 */

public class InsureDetailsInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 4
     * PageSource : null
     */

    private String Message;
    /**
     * A primitive, so it reads false until setSuccess is called, and is never null.
     */
    private boolean Success;
    private String ErrCode;
    /**
     * Kept as text although the sample shows 4, so it must be parsed before it is compared with
     * the list size.
     */
    private String Count;
    private Object PageSource;
    /**
     * CarAmount : 789000
     * CustomerID
     * FlowID
     * JSONContent
     * CreateBy
     * CreateTime
     * TotalInsuranceAmount : 28192.1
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
        // Returns the stored list itself, or null when setApiParamObj was never called; callers
        // should check for both null and empty.
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        private String CarAmount;
        private String CustomerID;
        private String FlowID;
        /**
         * Raw text of a nested JSON document; nothing in this class parses it.
         */
        private String JSONContent;
        private String CreateBy;
        private String CreateTime;
        /**
         * Text such as 28192.1; Double.parseDouble is needed before any arithmetic, and it throws
         * on an empty or malformed string.
         */
        private String TotalInsuranceAmount;

        public void setCarAmount(String CarAmount) {
            this.CarAmount = CarAmount;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setJSONContent(String JSONContent) {
            this.JSONContent = JSONContent;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalInsuranceAmount(String TotalInsuranceAmount) {
            this.TotalInsuranceAmount = TotalInsuranceAmount;
        }

        public String getCarAmount() {
            return CarAmount;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getFlowID() {
            return FlowID;
        }

        public String getJSONContent() {
            return JSONContent;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTotalInsuranceAmount() {
            return TotalInsuranceAmount;
        }
    }
}
