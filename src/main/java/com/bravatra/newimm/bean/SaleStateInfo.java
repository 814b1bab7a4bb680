/*
 * Wraps status fields around a list whose entries carry a single int State, read and written
 * through one getter and setter pair. Nothing here checks the state value, or checks the list size
 * against Count.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleStateInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set, so callers see an unset list and an empty list as different cases.
     */
    private List<ApiParamObjBean> ApiParamObj;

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

    public static class ApiParamObjBean {

        /**
         * Defaults to 0 when unset, so a missing state reads the same as an explicit 0.
         */
        private int State;

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }
}
