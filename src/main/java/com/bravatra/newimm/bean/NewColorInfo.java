/*
 * Holds a response envelope whose list payload describes car colours, each with an ID, a company
 * ID, a configuration ID, a colour name, an English colour name and a sequence number. Each
 * accessor stores or returns its field directly, so the class keeps no order and enforces no link
 * between the IDs.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class NewColorInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are ints that start at 0, and Success starts false, until set.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until setApiParamObj is called; the list is kept in the order and object the caller
     * supplied, with no sorting.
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
     * One colour row; its String fields start as null and are never checked against each other.
     */
    public static class ApiParamObjBean {

        private String ID;
        private String CompanyID;
        private String CarConfigurationID;
        private String CarColor;
        /**
         * CarColorEN is set on its own, separate from CarColor, so one can be filled while the
         * other is still null.
         */
        private String CarColorEN;
        /**
         * An int that reads 0 when never set; nothing in this class sorts entries by it, so any
         * ordering must be applied by callers.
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

        public String getCarColor() {
            return CarColor;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public String getCarColorEN() {
            return CarColorEN;
        }

        public void setCarColorEN(String CarColorEN) {
            this.CarColorEN = CarColorEN;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }
    }
}
