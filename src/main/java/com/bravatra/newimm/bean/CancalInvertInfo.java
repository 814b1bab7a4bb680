/*
 * Holds a result envelope whose ErrCode and Count are ints, plus a list of ApiParamObjBean items
 * that each carry two int tallies, ErrorCount and RowsCount. There is only one accessor pair per
 * field, with values stored and returned as given.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CancalInvertInfo {

    /**
     * Primitive ints default to 0, so an unset error code or count reads as 0.
     */
    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * Null until set; the getter returns the stored reference itself, not a copy.
     */
    private List<ApiParamObjBean> ApiParamObj;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Static nested holder; both counters are primitives defaulting to 0, so an item whose values
     * were never set reports zero rows and zero errors rather than an absent value.
     */
    public static class ApiParamObjBean {

        private int ErrorCount;
        private int RowsCount;

        public int getErrorCount() {
            return ErrorCount;
        }

        public void setErrorCount(int ErrorCount) {
            this.ErrorCount = ErrorCount;
        }

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }
    }
}
