/*
 * Holds the status envelope with ErrCode and Count typed as String rather than int, plus a list of
 * entries that each carry one Num string.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class NoReadNoticeInfo {
    private String Message;
    private boolean Success;
    /**
     * String-typed, unlike the int ErrCode in several other holders here, so comparisons need
     * equals rather than ==, and null means it was never set.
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
        /**
         * Kept as text; a caller that wants a number has to parse it and handle null or
         * non-numeric values itself.
         */
        private String Num;

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getNum() {
            return Num;
        }
    }
}
