/*
 * Holds six values that are set one by one through setters and read back through matching getters,
 * with no logic between them. ErrCode and Count are Strings here, and ApiParamObj is a List of
 * unknown element type, so readers can only take its elements as Object.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class DeleteClientInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Wildcard element type: a List of any type can be stored, reads yield Object, and the field
     * stays null until its setter runs.
     */
    private List<?> ApiParamObj;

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

    public void setApiParamObj(List<?> ApiParamObj) {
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

    public List<?> getApiParamObj() {
        return ApiParamObj;
    }
}
