/*
 * Holds a response envelope and a list of ApiParamObjBean rows. Each row links an ID, a CompanyID
 * and a CarConfigurationID to two colour-name fields, CarInnerColor and CarInnerColorEN, and
 * carries an integer Sequence. Getters and setters pass values through with no checks or
 * conversion.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TrimColorInfo {

    /**
     * Success : true
     * ErrCode : 0
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Untyped, so anything set is kept as is, and readers must test its type before use.
     */
    private Object PageSource;

    /**
     * Null until setApiParamObj runs, so getApiParamObj can return null; otherwise it returns this
     * same list.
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

    public static class ApiParamObjBean {
        private String ID;
        private String CompanyID;
        private String CarConfigurationID;
        private String CarInnerColor;
        private String CarInnerColorEN;
        /**
         * A primitive int that reads 0 when unset. Nothing in this class sorts rows by it, so any
         * ordering is left to the caller.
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

        public String getCarConfigurationID() {
            return CarConfigurationID;
        }

        public void setCarConfigurationID(String CarConfigurationID) {
            this.CarConfigurationID = CarConfigurationID;
        }

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        public void setCarInnerColor(String CarInnerColor) {
            this.CarInnerColor = CarInnerColor;
        }

        public String getCarInnerColorEN() {
            return CarInnerColorEN;
        }

        public void setCarInnerColorEN(String CarInnerColorEN) {
            this.CarInnerColorEN = CarInnerColorEN;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }
    }
}
