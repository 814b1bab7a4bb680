/*
 * Envelope bean with int ErrCode and Count, an untyped PageSource and a list of rows that each
 * hold one int isok. Nothing interprets the values: the getters hand back what the setters stored,
 * or 0, false or null until then.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CusdeleteInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

    public static class ApiParamObjEntity {
        /**
         * An int defaulting to 0, so a row whose value was never set cannot be told from one set
         * to 0. ConfirmRejectInfo uses the same name for a String field.
         */
        private int isok;

        public void setIsok(int isok) {
            this.isok = isok;
        }

        public int getIsok() {
            return isok;
        }
    }
}
