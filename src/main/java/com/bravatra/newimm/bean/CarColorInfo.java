/*
 * Holds a result envelope with String ErrCode and Count, an untyped PageSource and a list of
 * ApiParamObjEntity pairs, each pairing a CarColor text with an ID. The class holds data only and
 * has no logic.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CarColorInfo {

    private String Message;
    private boolean Success;
    /**
     * Stored as Strings, so both read null when unset and must be parsed by the caller before any
     * arithmetic.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * Null until set; the getter returns the same list object, so changes made through it alter
     * this instance's contents.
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
     * Static nested pair of Strings, both null by default; nothing ensures that an ID is present
     * or unique within the list.
     */
    public static class ApiParamObjEntity {
        private String CarColor;
        private String ID;

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getID() {
            return ID;
        }
    }
}
