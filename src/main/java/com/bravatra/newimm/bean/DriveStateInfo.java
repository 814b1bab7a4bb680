/*
 * Carries the same six top-level values as its sibling holders, with integer ErrCode and Count,
 * plus a list of ApiParamObjBean rows. Each row holds car-related identifiers for company, model,
 * configuration and color, display strings, an image path, and integer states and queue counts.
 * Getters come before their setters here. Each pair just reads or writes one field with no checks,
 * so null strings and default zeros pass straight through to callers.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class DriveStateInfo {

    private String Message;
    private boolean Success;
    /**
     * Primitive int, so an absent value cannot be represented; it reads 0 until set.
     */
    private int ErrCode;
    private int Count;
    /**
     * Declared Object, so any value can be stored, and readers must cast it.
     */
    private Object PageSource;
    /**
     * Holds the caller's list itself, not a copy, so changes made through the returned List are
     * seen by every holder of this object.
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
     * Static nested bean with a getter and setter per field; it can be instantiated without a
     * DriveStateInfo.
     */
    public static class ApiParamObjBean {

        private String ID;
        private String CompanyID;
        /**
         * CarModelID, CarConfigID and CarColorID are String identifiers kept alongside the display
         * strings CarModel, CarConfiguration, CarConfig and CarColor; nothing here keeps an ID
         * consistent with its text.
         */
        private String CarModelID;
        private String CarConfigID;
        private String VIN;
        private String ImgPath;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        /**
         * CarConfig and CarConfiguration are separate fields with separate accessors, so setting
         * one leaves the other untouched.
         */
        private String CarConfig;
        private String CarColorID;
        /**
         * TestDriveState, WaitNum, MyWaitNum and ApproveState are primitive ints, so each reads 0
         * until its setter runs; no range is enforced, and negative values are stored as given.
         */
        private int TestDriveState;
        private int WaitNum;
        /**
         * Unlike the integer fields around it, MyTestDriveCar is a String and stays null until
         * set.
         */
        private String MyTestDriveCar;
        private int MyWaitNum;
        private int ApproveState;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getCarModelID() {
            return CarModelID;
        }

        public void setCarModelID(String CarModelID) {
            this.CarModelID = CarModelID;
        }

        public String getCarConfigID() {
            return CarConfigID;
        }

        public void setCarConfigID(String CarConfigID) {
            this.CarConfigID = CarConfigID;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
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

        public String getCarColor() {
            return CarColor;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public String getCarConfig() {
            return CarConfig;
        }

        public void setCarConfig(String CarConfig) {
            this.CarConfig = CarConfig;
        }

        public String getCarColorID() {
            return CarColorID;
        }

        public void setCarColorID(String CarColorID) {
            this.CarColorID = CarColorID;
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

        public String getMyTestDriveCar() {
            return MyTestDriveCar;
        }

        public void setMyTestDriveCar(String MyTestDriveCar) {
            this.MyTestDriveCar = MyTestDriveCar;
        }

        public int getMyWaitNum() {
            return MyWaitNum;
        }

        public void setMyWaitNum(int MyWaitNum) {
            this.MyWaitNum = MyWaitNum;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int ApproveState) {
            this.ApproveState = ApproveState;
        }
    }
}
