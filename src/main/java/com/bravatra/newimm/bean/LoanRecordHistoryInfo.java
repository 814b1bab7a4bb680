/*
 * Models a loan-history reply in which every record field is a String. This includes Amount, Rate
 * and TotalAmount, which LoanRecInfo and LoanForHistoryDetailsInfo keep as numbers. Each figure
 * therefore needs parsing before arithmetic, and parsing an empty or malformed string throws
 * NumberFormatException. The sample fits MonthAmount = TotalAmount / (Years × 12), since 199800 /
 * 36 = 5550.0. The accessors only store and return.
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
 "Amount": "180000",
 "Rate": "0.03",
 "Years": "3",
 "TotalAmount": "199800",
 "MonthAmount": "5550.0",
 "CreateBy": "...",
 "CreateTime": "..."
 }]
 }
 */

public class LoanRecordHistoryInfo {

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
     * Text, so it can be compared with the list size only after Integer.parseInt.
     */
    private String Count;
    private Object PageSource;
    /**
     * FlowID
     * CustomerID
     * Amount : 180000
     * Rate : 0.03
     * Years : 3
     * TotalAmount : 199800
     * MonthAmount : 5550.0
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
        // Null until set.
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        private String FlowID;
        private String CustomerID;
        /**
         * Text such as 180000; Integer.parseInt or Long.parseLong converts it.
         */
        private String Amount;
        /**
         * Text such as 0.03; Double.parseDouble turns it into the fraction.
         */
        private String Rate;
        private String Years;
        /**
         * 199800 in the sample, which exceeds Amount 180000 by 19800; nothing here derives one
         * value from the other.
         */
        private String TotalAmount;
        private String MonthAmount;
        private String CreateBy;
        /**
         * Plain text; nothing here parses it or checks its format.
         */
        private String CreateTime;

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public void setYears(String Years) {
            this.Years = Years;
        }

        public void setTotalAmount(String TotalAmount) {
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

        public String getAmount() {
            return Amount;
        }

        public String getRate() {
            return Rate;
        }

        public String getYears() {
            return Years;
        }

        public String getTotalAmount() {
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
