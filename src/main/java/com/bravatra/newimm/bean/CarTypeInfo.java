/*
 * Holds a result envelope with String ErrCode and Count, an untyped PageSource and a list of
 * ApiParamObjEntity pairs, each made of a CarModelID and a CarModel text. Every field has one
 * setter and one getter and no other behaviour.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CarTypeInfo {

    private String Message;
    private boolean Success;
    /**
     * These are Strings here, while CarModelInfo uses ints for the same names, so code reading
     * both must convert one side.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * Null until set; the getter returns the stored reference, not a copy.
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
     * Same field layout as CarModelInfo.ApiParamObjEntity but a distinct type; both Strings
     * default to null and are accepted without checks.
     */
    public static class ApiParamObjEntity {
        private String CarModelID;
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
