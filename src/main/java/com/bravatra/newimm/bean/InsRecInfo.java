/*
 * Holds a status envelope and a list of rows made of seven String fields, including two amounts
 * kept as text and a JSONContent string stored unparsed. Setters come before getters, apart from
 * the JSONContent pair placed first, and every accessor just reads or writes its field. Unset
 * fields keep Java defaults, so Success reads false, the ints 0 and all references null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 保险概要
 */

public class InsRecInfo {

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
         * Both amounts are Strings, so a caller must parse them before doing arithmetic and must
         * handle null or non-numeric text itself.
         */
        private String CarAmount;
        private String TotalInsuranceAmount;
        private String CustomerID;
        private String FlowID;
        private String CreateBy;
        private String CreateTime;
        /**
         * Kept as raw text; nothing here parses or validates it, so the string that was set comes
         * back unchanged.
         */
        private String JSONContent;

        /**
         * Assigns the field without this because the parameter is lowercase jsonContent; giving
         * the parameter the field's exact spelling would make this a self-assignment.
         */
        public void setJSONContent(String jsonContent) {
            JSONContent = jsonContent;
        }

        public String getJSONContent() {
            return JSONContent;
        }

        public void setCarAmount(String CarAmount) {
            this.CarAmount = CarAmount;
        }

        public void setTotalInsuranceAmount(String TotalInsuranceAmount) {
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

        public String getCarAmount() {
            return CarAmount;
        }

        public String getTotalInsuranceAmount() {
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
    }
}
