/*
 * Holds a message, a success flag, an integer error code and count, an untyped page value and a
 * wildcard-typed list, each stored and returned unchanged by its setter and getter pair.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 结束试驾返回的信息
 */


public class EndTryDriveInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Wildcard List: any list type can be stored, elements come back only as Object, and the field
     * is null until set.
     */
    private List<?> ApiParamObj;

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

    public List<?> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<?> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }
}
