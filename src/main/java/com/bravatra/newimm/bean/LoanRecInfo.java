/*
 * Models the reply to a single loan calculation: a status envelope with int ErrCode and Count, and
 * a list of result records. Each record holds a principal, rate, years, total, monthly payment and
 * bookkeeping fields. The record layout matches LoanForHistoryDetailsInfo field for field, with
 * Amount and TotalAmount as ints and Rate as a double. The sample also carries a RowNumber key
 * that no field here holds. The accessors only store and return.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 贷款计算返回数据
 {
 "Message": "",
 "Success": true,
 "ErrCode": 0,
 "Count": 1,
 "PageSource": null,
 "ApiParamObj": [{
 "FlowID": "...",
 "CustomerID": "...",
 "Amount": 180000,
 "Rate": 0.03,
 "Years": "2 ",
 "TotalAmount": 190800,
 "MonthAmount": "7950.0",
 "CreateBy": "...",
 "CreateTime": "...",
 "RowNumber": "1"
 }]
 }
 */

public class LoanRecInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 1
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    /**
     * An int, whereas the history classes keep Count as text, so code shared between them must
     * convert one form to the other.
     */
    private int Count;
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
     * RowNumber : 1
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
        // Null until set.
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        private String FlowID;
        private String CustomerID;
        /**
         * Whole units only. With the sample's 180000 principal and Rate 0.03 over 2 years, 180000
         * × 0.03 × 2 = 10800, and 180000 + 10800 = 190800, which is the TotalAmount shown.
         */
        private int Amount;
        private double Rate;
        /**
         * Text; the sample value has a trailing space, so it must be trimmed before
         * Integer.parseInt, which otherwise throws NumberFormatException.
         */
        private String Years;
        private int TotalAmount;
        /**
         * Text holding a decimal; in the sample, 190800 / (2 × 12) = 7950.0.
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
