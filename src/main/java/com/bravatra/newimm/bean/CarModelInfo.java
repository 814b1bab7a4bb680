/*
 * Holds a result envelope with int ErrCode and Count, an untyped PageSource and a list of
 * ApiParamObjEntity pairs, each made of a CarModelID and a CarModel text. Setters and getters
 * only.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CarModelInfo {

    private String Message;
    private boolean Success;
    /**
     * Primitive ints, so an unset code or count reads as 0; CarTypeInfo stores these same two as
     * Strings.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;

    /**
     * Null until set; returned by reference, so external edits to the list affect this object.
     */
    private List<ApiParamObjEntity> ApiParamObj;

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

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Same two String fields as CarTypeInfo.ApiParamObjEntity, yet the two are unrelated types, so
     * a list of one cannot be assigned to a list of the other without copying each item.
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
