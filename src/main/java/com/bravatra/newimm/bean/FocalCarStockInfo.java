/*
 * Stores a message, a success flag, a String error code and count, an untyped page value and a
 * list of entries. Each entry holds a car model, configuration, color and a Num value, all as
 * Strings. Setters come first, then getters, and none of them converts, validates or copies what
 * it handles.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FocalCarStockInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    /**
     * Count is a String here, so a caller doing arithmetic must parse it first; its default is
     * null rather than 0.
     */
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

        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        /**
         * Num is also a String; like Count above, it stays null until set and is not checked to be
         * numeric.
         */
        private String Num;

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getNum() {
            return Num;
        }
    }
}
