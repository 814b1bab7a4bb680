/*
 * Holds a response envelope whose list payload is a block of daily counters for messages, tasks,
 * orders, test drives, approvals and complaints, some paired with a time string. The getters and
 * setters only store and return values, so no total is computed here and no counter is checked
 * against another. Readers usually need only the entries in getApiParamObj; the envelope fields
 * report the outcome of the request.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagTodayInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until setApiParamObj is called; the list given to the setter is kept as the same
     * object, not copied.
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

    /**
     * One block of counters; each of the twelve int fields starts at 0 and each of the four String
     * fields starts at null, so a missing value reads as 0 or null and not as an error.
     */
    public static class ApiParamObjEntity {

        /**
         * These twelve counts are independent fields; for example, totalTask is stored as given
         * and is never derived from firstTaskCount, secondTaskCount or any other counter.
         */
        private int messageCount;
        private int totalTask;
        private int orderCount;
        private int firstTaskCount;
        private int failOrderCount;
        private int secondTaskCount;
        private int trialDriveCount;
        private int invalidTaskCount;
        private int failApproveCount;
        /**
         * Only failApproveCount, nowOrderCount, orderDealCount and complainCount have matching
         * time fields below; the other eight counters carry no time at all.
         */
        private int nowOrderCount;
        private int orderDealCount;
        private int complainCount;
        /**
         * Each of the four time fields is plain text with no parsing and may stay null even when
         * its paired count is non-zero, because the two are set separately.
         */
        private String failApproveTime;
        private String nowOrderTime;
        private String orderDealTime;
        private String complainTime;

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }

        public void setTotalTask(int totalTask) {
            this.totalTask = totalTask;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public void setFirstTaskCount(int firstTaskCount) {
            this.firstTaskCount = firstTaskCount;
        }

        public void setFailOrderCount(int failOrderCount) {
            this.failOrderCount = failOrderCount;
        }

        public void setSecondTaskCount(int secondTaskCount) {
            this.secondTaskCount = secondTaskCount;
        }

        public void setTrialDriveCount(int trialDriveCount) {
            this.trialDriveCount = trialDriveCount;
        }

        public void setInvalidTaskCount(int invalidTaskCount) {
            this.invalidTaskCount = invalidTaskCount;
        }

        public void setFailApproveCount(int failApproveCount) {
            this.failApproveCount = failApproveCount;
        }

        public void setNowOrderCount(int nowOrderCount) {
            this.nowOrderCount = nowOrderCount;
        }

        public void setOrderDealCount(int orderDealCount) {
            this.orderDealCount = orderDealCount;
        }

        public void setComplainCount(int complainCount) {
            this.complainCount = complainCount;
        }

        public void setFailApproveTime(String failApproveTime) {
            this.failApproveTime = failApproveTime;
        }

        public void setNowOrderTime(String nowOrderTime) {
            this.nowOrderTime = nowOrderTime;
        }

        public void setOrderDealTime(String orderDealTime) {
            this.orderDealTime = orderDealTime;
        }

        public void setComplainTime(String complainTime) {
            this.complainTime = complainTime;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public int getTotalTask() {
            return totalTask;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getFirstTaskCount() {
            return firstTaskCount;
        }

        public int getFailOrderCount() {
            return failOrderCount;
        }

        public int getSecondTaskCount() {
            return secondTaskCount;
        }

        public int getTrialDriveCount() {
            return trialDriveCount;
        }

        public int getInvalidTaskCount() {
            return invalidTaskCount;
        }

        public int getFailApproveCount() {
            return failApproveCount;
        }

        public int getNowOrderCount() {
            return nowOrderCount;
        }

        public int getOrderDealCount() {
            return orderDealCount;
        }

        public int getComplainCount() {
            return complainCount;
        }

        public String getFailApproveTime() {
            return failApproveTime;
        }

        public String getNowOrderTime() {
            return nowOrderTime;
        }

        public String getOrderDealTime() {
            return orderDealTime;
        }

        public String getComplainTime() {
            return complainTime;
        }
    }
}
