/*
 * Wraps a reply holding two daily integers, TodayExp and TodayAct, inside the usual status
 * envelope, here with int ErrCode and Count. The sample sends them as a single-element list while
 * Count is 0, so Count does not reflect the number of list rows. A reader wanting the figures must
 * check that the list is non-null and non-empty before taking its first element. The accessors
 * only store and return values.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**{
    "Message": "",
    "Success": true,
    "ErrCode": 0,
    "Count": 0,
    "PageSource": null,
    "ApiParamObj": [{
    "TodayExp": 0,
    "TodayAct": 0
}]
}
 */

public class InvtTodayInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     * ApiParamObj : [{"TodayExp":0,"TodayAct":0}]
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * TodayExp : 0
     * TodayAct : 0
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
        // Null when never set; calling get(0) on an empty list throws IndexOutOfBoundsException.
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {
        /**
         * A primitive int, so a missing value reads as 0, the same as a reported zero.
         */
        private int TodayExp;
        private int TodayAct;

        public int getTodayExp() {
            return TodayExp;
        }

        public void setTodayExp(int TodayExp) {
            this.TodayExp = TodayExp;
        }

        public int getTodayAct() {
            return TodayAct;
        }

        public void setTodayAct(int TodayAct) {
            this.TodayAct = TodayAct;
        }
    }
}
