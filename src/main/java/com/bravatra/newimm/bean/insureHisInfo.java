/*
 * Carries one response whose list entries are history rows, each with a row number, a name, a
 * phone, a customer ID, a car count, a total insurance amount, a flow ID, a creator, a creation
 * time and a per-row total count. The outer part holds the message, success flag, integer error
 * code and count, and an untyped page source. Values go in and out of the accessors unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class insureHisInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

    public static class ApiParamObjEntity {

        /**
         * RowNumber and TotalCount are repeated on every row and are independent of the outer
         * Count, and this class neither numbers the rows nor sums them.
         */
        private int RowNumber;
        private String Name;
        /**
         * Kept as a String so leading zeros and symbols survive, whereas as an int "0123" would
         * become 123.
         */
        private String Tel;
        private int CarAmount;
        /**
         * An int tops out at 2,147,483,647, so larger totals cannot be held here without overflow.
         */
        private int TotalInsuranceAmount;
        /**
         * CustomerID and FlowID are plain strings with no format check, and either may be null if
         * it was never set.
         */
        private String CustomerID;
        private String FlowID;
        private String CreateBy;
        /**
         * CreateTime is a raw string with no parsing, so sorting by it follows text order, which
         * matches time order only if every value uses the same zero-padded layout.
         */
        private String CreateTime;
        private int TotalCount;

        public void setRowNumber(int RowNumber) {
            this.RowNumber = RowNumber;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCarAmount(int CarAmount) {
            this.CarAmount = CarAmount;
        }

        public void setTotalInsuranceAmount(int TotalInsuranceAmount) {
            this.TotalInsuranceAmount = TotalInsuranceAmount;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getRowNumber() {
            return RowNumber;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public int getCarAmount() {
            return CarAmount;
        }

        public int getTotalInsuranceAmount() {
            return TotalInsuranceAmount;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getFlowID() {
            return FlowID;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
