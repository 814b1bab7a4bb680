/*
 * Holds a response envelope whose ApiParamObj list carries three int codes per entry:
 * ApproveState, IsTestDrive and ExistTestDrive. The class only stores and returns them, alongside
 * int ErrCode and Count and an Object PageSource.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ClientTryDriveInfo {

    /**
     * Message : string
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : string
     * ApiParamObj : [{"ApproveState":0,"IsTestDrive":0,"ExistTestDrive":0}]
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed Object, though the sample shows a string, so callers check its type before use.
     */
    private Object PageSource;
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

    /**
     * Keeps the given list reference. A null list stays null, and getApiParamObj then returns
     * null.
     */
    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * All three values are ints, so the Is and Exist names here mark numeric codes, not booleans.
     * A missing value reads 0, the same as an explicit 0, and nothing here interprets the codes.
     */
    public static class ApiParamObjBean {
        /**
         * ApproveState : 0
         * IsTestDrive : 0
         * ExistTestDrive : 0
         */

        private int ApproveState;
        private int IsTestDrive;
        private int ExistTestDrive;

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int ApproveState) {
            this.ApproveState = ApproveState;
        }

        public int getIsTestDrive() {
            return IsTestDrive;
        }

        public void setIsTestDrive(int IsTestDrive) {
            this.IsTestDrive = IsTestDrive;
        }

        public int getExistTestDrive() {
            return ExistTestDrive;
        }

        public void setExistTestDrive(int ExistTestDrive) {
            this.ExistTestDrive = ExistTestDrive;
        }
    }
}
