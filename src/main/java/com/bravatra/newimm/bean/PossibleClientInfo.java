/*
 * Carries a result whose rows hold a single String Num, wrapped in the same status envelope with
 * String error code and count. Accessors do no checks.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class PossibleClientInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * The list is shared by reference with whoever set it; an unset value is null.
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

    public static class ApiParamObjEntity {

        /**
         * Num is text, not an int as in PieChartInfo, so numeric use requires parsing and handling
         * null.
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
