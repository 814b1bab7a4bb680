/*
 * Holds a status envelope and a list of test-drive rows. Each row mixes int fields (a test-drive
 * flag, a state code, a waiting number) with untyped State, BeginTestDrive and EndTestDrive
 * fields. Those untyped fields keep whatever object was set, so readers must check types before
 * casting. Every accessor is a pass-through, and Java defaults stand until a setter runs.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CurrentTryDriveStateInfo {

    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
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

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {
        private String TestDriveID;
        /**
         * Object rather than int, unlike TestDriveState below; the two are separate fields, and
         * setting one leaves the other untouched.
         */
        private Object State;
        private int IsTestDrive;
        /**
         * Untyped, so no time format and no ordering against EndTestDrive is enforced here.
         */
        private Object BeginTestDrive;
        private Object EndTestDrive;
        private int TestDriveState;
        /**
         * An int defaulting to 0; no range is checked.
         */
        private int WaitNum;
        private String TestDriveCarID;

        /**
         * getIsTestDrive and isIsTestDrive both return this same int field, so either accessor
         * gives the same value; for example, after setIsTestDrive(1) both return 1.
         */
        public int getIsTestDrive() {
            return IsTestDrive;
        }

        public String getTestDriveID() {
            return TestDriveID;
        }

        public void setTestDriveID(String TestDriveID) {
            this.TestDriveID = TestDriveID;
        }

        public Object getState() {
            return State;
        }

        public void setState(Object State) {
            this.State = State;
        }

        public int isIsTestDrive() {
            return IsTestDrive;
        }

        public void setIsTestDrive(int IsTestDrive) {
            this.IsTestDrive = IsTestDrive;
        }

        public Object getBeginTestDrive() {
            return BeginTestDrive;
        }

        public void setBeginTestDrive(Object BeginTestDrive) {
            this.BeginTestDrive = BeginTestDrive;
        }

        public Object getEndTestDrive() {
            return EndTestDrive;
        }

        public void setEndTestDrive(Object EndTestDrive) {
            this.EndTestDrive = EndTestDrive;
        }

        public int getTestDriveState() {
            return TestDriveState;
        }

        public void setTestDriveState(int TestDriveState) {
            this.TestDriveState = TestDriveState;
        }

        public int getWaitNum() {
            return WaitNum;
        }

        public void setWaitNum(int WaitNum) {
            this.WaitNum = WaitNum;
        }

        public String getTestDriveCarID() {
            return TestDriveCarID;
        }

        public void setTestDriveCarID(String TestDriveCarID) {
            this.TestDriveCarID = TestDriveCarID;
        }
    }
}
