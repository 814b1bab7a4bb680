/*
 * Envelope bean whose list rows each carry a single isok text value. Here ErrCode and Count are
 * Strings rather than the ints used by the sibling envelopes. Numeric comparisons therefore need
 * parsing first, and an unset value is null rather than 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ConfirmRejectInfo {
    private String Message;
    private boolean Success;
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

    /**
     * Stores the list reference as given; the getter returns that same list, or null before this
     * runs.
     */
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
         * Held as text; CusdeleteInfo keeps a field with the same name as an int, so values cannot
         * be passed between the two without conversion.
         */
        private String isok;

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getIsok() {
            return isok;
        }
    }
}
