/*
 * Wraps the shared status envelope around a list of entries, each with string identifiers for
 * company, model, config and color, display texts for model, configuration and color, a VIN and an
 * ImgPath, plus two integers TestDriveState and WaitNum. Every method is a direct getter or
 * setter, so the object is a passive container with no cross-field checks. Nothing ties
 * CarConfigID to CarConfiguration or CarColorID to CarColor, so an entry can hold mismatched
 * pairs.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class NewTryDriveInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Untyped, so any value can be stored and callers must cast it themselves.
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

    /**
     * Returns the live list or null, never a copy.
     */
    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Shares the simple name ApiParamObjBean with the nested type in NewConfigureInfo, but they
     * are unrelated classes; when both are used in one file, refer to this one as
     * NewTryDriveInfo.ApiParamObjBean.
     */
    public static class ApiParamObjBean {
        private String ID;
        private String CompanyID;
        private String CarModelID;
        /**
         * CarConfig, CarConfigID and CarConfiguration are three separate fields; setting one
         * leaves the others unchanged.
         */
        private String CarConfig;
        private String CarColorID;
        private String VIN;
        /**
         * Stored exactly as given; nothing here resolves or checks it as a path.
         */
        private String ImgPath;
        private String CarModel;
        private String CarConfigID;
        private String CarConfiguration;
        private String CarColor;
        /**
         * Plain int with no range check; it reads 0 both when set to 0 and when never set.
         */
        private int TestDriveState;
        /**
         * Like TestDriveState, it accepts any int, including negatives.
         */
        private int WaitNum;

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

        public String getCarConfigID() {
            return CarConfigID;
        }

        public void setCarConfigID(String CarConfigID) {
            this.CarConfigID = CarConfigID;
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
    }
}
