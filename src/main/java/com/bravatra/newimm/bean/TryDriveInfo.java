/*
 * Holds a response envelope whose list contains ApiParamObjEntity rows. Each row has identifiers,
 * a boolean State, car text fields and creator, approval and time fields, all held as Strings
 * except State. Setters store values and getters return them without conversion. Four getters
 * return String fields with a declared type of Object, so callers need a cast to use those values
 * as text.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TryDriveInfo {

    /**
     * Message : Success
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;

    /**
     * Null until set; the getter hands back that same list, not a copy.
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

    public static class ApiParamObjEntity {
        private String TestDriveID;
        /**
         * A primitive boolean, so it reads false when unset; it is read through isState rather
         * than a get-style accessor.
         */
        private boolean State;
        private String CarModel;
        private String CarConfiguration;
        private String Presentation;
        private String Comment;
        private String FlowID;
        private String CustomerID;
        private String CreateBy;
        /**
         * Times are kept as the raw text given to the setters; nothing here parses or validates
         * them.
         */
        private String CreateTime;
        private String ApproveID;
        private String ApproveTime;
        private String TestDriveTime;

        public String getTestDriveTime() {
            return TestDriveTime;
        }

        /**
         * Assigns without this because the lower-case parameter name differs from the field name.
         */
        public void setTestDriveTime(String testDriveTime) {
            TestDriveTime = testDriveTime;
        }

        public void setTestDriveID(String TestDriveID) {
            this.TestDriveID = TestDriveID;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setPresentation(String Presentation) {
            this.Presentation = Presentation;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setApproveID(String ApproveID) {
            this.ApproveID = ApproveID;
        }

        public void setApproveTime(String ApproveTime) {
            this.ApproveTime = ApproveTime;
        }

        public String getTestDriveID() {
            return TestDriveID;
        }

        public boolean isState() {
            return State;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getPresentation() {
            return Presentation;
        }

        public String getComment() {
            return Comment;
        }

        /**
         * The return type is Object even though FlowID is a String, so callers must cast;
         * getCreateBy, getApproveID and getApproveTime follow the same pattern.
         */
        public Object getFlowID() {
            return FlowID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public Object getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public Object getApproveID() {
            return ApproveID;
        }

        public Object getApproveTime() {
            return ApproveTime;
        }
    }
}
