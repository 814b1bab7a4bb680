/*
 * Holds a result envelope with the usual message, success flag, int error code and count, and page
 * source, but with a list that has no element type of its own.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SetFlowInfo {

    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * List<?> lets the setter take a list of any element type, but elements read back only as
     * Object, and nothing except null can be added through the getter's result.
     */
    private List<?> ApiParamObj;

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

    public List<?> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<?> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

}
