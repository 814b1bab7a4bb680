/*
 * Holds a status envelope whose payload list is untyped. In the sample the list is empty and Count
 * is 0, so the only information it carries is in Success, ErrCode and Count. The accessors only
 * store and return.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 判断该客户是否战败
 */

public class IsZhanbaiInfo {

    /**
     Message :
     Success : true
     ErrCode : 0
     Count : 0
     PageSource : null
     ApiParamObj : []
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The wildcard type means elements can be read only as Object.
     */
    private List<?> ApiParamObj;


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

    public void setApiParamObj(List<?> ApiParamObj) {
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

    public List<?> getApiParamObj() {
        return ApiParamObj;
    }
}
