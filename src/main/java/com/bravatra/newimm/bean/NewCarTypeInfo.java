/*
 * Holds a response envelope whose payload field is a single String instead of a list, alongside a
 * nested entry class that pairs a car model name with its ID. The accessors only store and return
 * fields.
 */
package com.bravatra.newimm.bean;

public class NewCarTypeInfo {

    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * Declared as a String, so the nested ApiParamObjEntity type is not reachable through this
     * getter and setter; any mapping from the text to entries happens outside this class.
     */
    private String ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public void setApiParamObj(String ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public String getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * A model-name and model-ID pair, both Strings that are null until set, with no check that
     * they belong together.
     */
    public static class ApiParamObjEntity {

        private String CarModel;
        private String CarModelID;

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarModelID(String CarModelID) {
            this.CarModelID = CarModelID;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCarModelID() {
            return CarModelID;
        }
    }
}
