/*
 * Holds a result envelope with String ErrCode and Count, an untyped PageSource and a list of
 * ApiParamObjEntity pairs, each made of a CarConfiguration text and an ID. Plain accessors store
 * and return each value unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CarConfigureInfo {

    private String Message;
    private boolean Success;
    /**
     * Kept as Strings, so null means unset, and numeric comparison needs a caller-side parse that
     * fails on null or non-numeric text.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * Null until set; the stored list is the caller's own reference, not a copy.
     */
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

    /**
     * Static nested holder of two Strings defaulting to null; a blank or duplicate ID is accepted
     * as is.
     */
    public static class ApiParamObjEntity {
        private String CarConfiguration;
        private String ID;

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getID() {
            return ID;
        }
    }
}
