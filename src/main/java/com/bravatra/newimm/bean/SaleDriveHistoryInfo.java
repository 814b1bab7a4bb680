/*
 * Holds a status envelope whose error code and count are ints, an untyped page source, and a list
 * of ApiParamObjBean records, each describing one test drive. A record holds an ID, a boolean
 * State, car model and configuration text, untyped begin, end and duration values and a text
 * CreateTime. Every accessor reads or writes a single field without checks, conversion or copying.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleDriveHistoryInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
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
     * Keeps the given list reference, so the caller and the bean share one list.
     */
    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {

        private String TestDriveID;
        /**
         * State is a primitive boolean, so a never-set entry reads false, the same as one
         * explicitly set to false.
         */
        private boolean State;
        private String CarModel;
        private String CarConfiguration;
        /**
         * BeginTestDrive, EndTestDrive and Duration are typed Object, so each may be null, text or
         * a number as stored, and callers need an instanceof check before casting. Nothing here
         * computes Duration from the begin and end values.
         */
        private Object BeginTestDrive;
        private Object EndTestDrive;
        private Object Duration;
        /**
         * CreateTime is raw text, not a parsed date.
         */
        private String CreateTime;

        public String getTestDriveID() {
            return TestDriveID;
        }

        public void setTestDriveID(String TestDriveID) {
            this.TestDriveID = TestDriveID;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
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

        public Object getDuration() {
            return Duration;
        }

        public void setDuration(Object Duration) {
            this.Duration = Duration;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
