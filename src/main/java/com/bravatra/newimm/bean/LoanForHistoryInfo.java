/*
 * Holds a paged list of customers with loan-calculation records. It has the status envelope with
 * string ErrCode and Count, and rows carrying a row number, customer ID, name, telephone, creation
 * time and total count. Every row field is a String, so ordering by RowNumber or comparing counts
 * requires parsing first. In the sample, Count and each row's TotalCount are both 6.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 贷款计算历史记录返回数据
 {
 "Message": "",
 "Success": true,
 "ErrCode": 0,
 "Count": "6",
 "PageSource": null,
 "ApiParamObj": [{
 "RowNumber": "1",
 "CustomerID": "...",
 "Name": "...",
 "Tel": "...",
 "CreateTime": "...",
 "TotalCount": "6"
 }]
 }

 */

public class LoanForHistoryInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 6
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * RowNumber : 1
     * CustomerID
     * Name
     * Tel
     * CreateTime
     * TotalCount : 6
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
        // Null when never set.
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        /**
         * Text, so sorting these strings directly puts 10 before 2; parse to int for numeric
         * order.
         */
        private String RowNumber;
        private String CustomerID;
        private String Name;
        private String Tel;
        private String CreateTime;
        /**
         * Repeats a total on every row; nothing here checks that it matches Count.
         */
        private String TotalCount;

        public void setRowNumber(String RowNumber) {
            this.RowNumber = RowNumber;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getRowNumber() {
            return RowNumber;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
