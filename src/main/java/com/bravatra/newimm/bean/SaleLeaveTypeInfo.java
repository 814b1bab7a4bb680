/*
 * Pairs status fields (a message, a success flag, an error code, a count and an untyped page
 * source) with a list of leave-type entries held in the nested ApiParamObjBean class. Every field
 * has one getter and one setter, and none of them validate, copy or convert, so an instance holds
 * exactly what its last setter calls stored.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleLeaveTypeInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed as Object, so any value can be stored, and readers must cast it after getPageSource.
     */
    private Object PageSource;
    /**
     * Stays null until setApiParamObj is called. The setter keeps the list reference it is given,
     * so later changes to that list show through the getter.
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

    /**
     * Static, so entries can be built without a SaleLeaveTypeInfo instance.
     */
    public static class ApiParamObjBean {

        private String ID;
        private Object CompanyID;
        private String LeaveType;
        /**
         * Plain int that defaults to 0; nothing in this class orders entries by it.
         */
        private int sequence;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public Object getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(Object CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getLeaveType() {
            return LeaveType;
        }

        public void setLeaveType(String LeaveType) {
            this.LeaveType = LeaveType;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
