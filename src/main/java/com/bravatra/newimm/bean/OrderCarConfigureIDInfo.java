/*
 * Holds the String-typed status envelope with a list of configuration entries, each giving a
 * CarConfigID, its CarConfiguration text and a CompanyID. NewConfigureInfo entries also keep a
 * CarConfiguration, but under its own nested ApiParamObjBean type. The two entry types are
 * unrelated classes, so one cannot be assigned to the other.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderCarConfigureIDInfo {
    private String Message;
    private boolean Success;
    /**
     * Text-typed and null until setErrCode runs.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    /**
     * Replaces the whole list; there is no method that adds one entry at a time.
     */
    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public String getCount() {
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
         * Nothing pairs this with CarConfiguration beyond both living in the same entry, and
         * either may be null on its own.
         */
        private String CarConfigID;
        private String CarConfiguration;
        private String CompanyID;

        public void setCarConfigID(String CarConfigID) {
            this.CarConfigID = CarConfigID;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getCarConfigID() {
            return CarConfigID;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getCompanyID() {
            return CompanyID;
        }
    }
}
