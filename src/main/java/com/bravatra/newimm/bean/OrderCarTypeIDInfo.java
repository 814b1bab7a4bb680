/*
 * Holds the String-typed status envelope and a list of model entries, each with a CarModelID and a
 * CarModel name and nothing else. Every member is a plain accessor.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderCarTypeIDInfo {
    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    /**
     * Untyped Object, so callers should test it with instanceof before casting to avoid
     * ClassCastException.
     */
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

    /**
     * Returns the held reference, which is null until setApiParamObj is called.
     */
    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        /**
         * A String kept as given; empty or null values are not rejected.
         */
        private String CarModelID;
        /**
         * Not tied to CarModelID by any check.
         */
        private String CarModel;

        public void setCarModelID(String CarModelID) {
            this.CarModelID = CarModelID;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getCarModelID() {
            return CarModelID;
        }

        public String getCarModel() {
            return CarModel;
        }
    }
}
