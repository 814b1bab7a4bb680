/*
 * Holds a status envelope (Message, Success, ErrCode, Count, PageSource) next to a list of nested
 * configuration entries, each with string IDs, two configuration texts and an integer Sequence. No
 * method computes anything: each getter returns its field and each setter overwrites it. Nothing
 * is set in a constructor, so values keep Java defaults (null, false, 0) until a setter runs.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class NewConfigureInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed only as Object, so a reader must check and cast whatever was stored; nothing here
     * limits its shape.
     */
    private Object PageSource;
    /**
     * Stays null until setApiParamObj is called, so code reading it should handle null as well as
     * an empty list.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {
        private String ID;
        private String CompanyID;
        private String CarModelID;
        private String CarConfiguration;
        private String CarConfigurationEN;
        /**
         * Stays 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int Sequence;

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

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public String getCarConfigurationEN() {
            return CarConfigurationEN;
        }

        public void setCarConfigurationEN(String CarConfigurationEN) {
            this.CarConfigurationEN = CarConfigurationEN;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }
    }
}
