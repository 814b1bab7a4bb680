/*
 * Carries one response: a message, a success flag, an error code and count held as text, an
 * untyped page source, and a list of entries pairing a DT string with a float number. Values pass
 * through the setters and getters unchanged, with no parsing or validation.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TurnoverRateInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are Strings here, unlike the int versions in sibling classes, so
     * comparisons need equals or parsing rather than ==.
     */
    private String ErrCode;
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

        private String DT;
        /**
         * A float keeps about seven significant digits, so 123456.789f reads back as 123456.79.
         */
        private float Num;

        public void setDT(String DT) {
            this.DT = DT;
        }

        public void setNum(float Num) {
            this.Num = Num;
        }

        public String getDT() {
            return DT;
        }

        public float getNum() {
            return Num;
        }
    }
}
