/*
 * Holds a message, a success flag, an integer error code and count, an untyped page value and a
 * list of ApiParamObjEntity rows. Each row bundles identifiers, a name, time strings, an avatar
 * value and integer counters. No method computes anything: setters store the argument as given,
 * including null, and getters return the same reference. A caller that changes the returned List
 * therefore changes this object's state.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class DisposableInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Reads null until setApiParamObj is called, so code that iterates it needs a null check
     * first.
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
     * Static nested row type; it holds no link to an enclosing DisposableInfo instance.
     */
    public static class ApiParamObjEntity {

        private String SalesID;
        private String RealName;
        /**
         * EnterTime, ExitTime and TaskCreateTime are kept as raw Strings; no parsing or format
         * check happens here.
         */
        private String EnterTime;
        private String ExitTime;
        /**
         * Typed Object, so whatever value is assigned is stored without conversion and must be
         * cast by the reader.
         */
        private Object Avatar;
        private int CustomerCount;
        private String TaskCreateTime;
        /**
         * CustomerCount and isRead are primitive ints and read as 0 until their setters run.
         */
        private int isRead;
        private String TaskID;

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        /**
         * No this. prefix is needed because the parameter taskID differs in case from the field
         * TaskID, so it does not shadow the field.
         */
        public void setTaskID(String taskID) {
            TaskID = taskID;
        }
        public String getSalesID() {
            return SalesID;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setEnterTime(String EnterTime) {
            this.EnterTime = EnterTime;
        }

        public void setExitTime(String ExitTime) {
            this.ExitTime = ExitTime;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public void setCustomerCount(int CustomerCount) {
            this.CustomerCount = CustomerCount;
        }

        public void setTaskCreateTime(String TaskCreateTime) {
            this.TaskCreateTime = TaskCreateTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getRealName() {
            return RealName;
        }

        public String getEnterTime() {
            return EnterTime;
        }

        public String getExitTime() {
            return ExitTime;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public int getCustomerCount() {
            return CustomerCount;
        }

        public String getTaskCreateTime() {
            return TaskCreateTime;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
