/*
 * Models the reply for one customer's loan-calculation history: a status envelope whose ErrCode
 * and Count are strings, plus a list of calculation records. Each record mixes types: Amount and
 * TotalAmount are ints, Rate is a double, and Years and MonthAmount are strings. The sample values
 * fit MonthAmount = TotalAmount / (Years × 12), since 190800 / 24 = 7950.0. The accessors only
 * store and return; no method computes or checks these figures.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 贷款计算历史记录返回数据
 {
 "Message": "",
 "Success": true,
 "ErrCode": 0,
 "Count": "14",
 "PageSource": null,
 "ApiParamObj": [{
 "FlowID": "...",
 "CustomerID": "...",
 "Amount": 180000,
 "Rate": 0.03,
 "Years": "2",
 "TotalAmount": 190800,
 "MonthAmount": "7950.0",
 "CreateBy": "...",
 "CreateTime": "..."
 }]
 }
 *
 */

public class LoanForHistoryDetailsInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 14
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private String ErrCode;
    /**
     * Text here, whereas LoanRecInfo keeps the same key as an int.
     */
    private String Count;
    private Object PageSource;
    /**
     * FlowID
     * CustomerID
     * Amount : 180000
     * Rate : 0.03
     * Years : 2
     * TotalAmount : 190800
     * MonthAmount : 7950.0
     * CreateBy
     * CreateTime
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
        // Returns the held list, or null if it was never set.
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        private String FlowID;
        private String CustomerID;
        /**
         * An int, so it holds whole units up to 2147483647 and cannot store a fractional
         * principal.
         */
        private int Amount;
        /**
         * Stored as a fraction such as 0.03, not as 3.
         */
        private double Rate;
        /**
         * Text, so it needs Integer.parseInt before any arithmetic; surrounding spaces make that
         * call throw NumberFormatException.
         */
        private String Years;
        private int TotalAmount;
        /**
         * Text with a decimal point, such as 7950.0, so it needs Double.parseDouble;
         * Integer.parseInt would throw.
         */
        private String MonthAmount;
        private String CreateBy;
        private String CreateTime;

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public void setYears(String Years) {
            this.Years = Years;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setMonthAmount(String MonthAmount) {
            this.MonthAmount = MonthAmount;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getFlowID() {
            return FlowID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public int getAmount() {
            return Amount;
        }

        public double getRate() {
            return Rate;
        }

        public String getYears() {
            return Years;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public String getMonthAmount() {
            return MonthAmount;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
