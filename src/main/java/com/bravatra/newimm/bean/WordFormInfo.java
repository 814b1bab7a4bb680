/*
 * Carries one response whose list entries each pair an integer Hours with an integer Num, together
 * with a message, a success flag, an integer error code and count, and an untyped page source.
 * Setters and getters pass values through unchanged, so no range is enforced on Hours.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class WordFormInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    /**
     * Count defaults to 0 and is independent of the list, and nothing here keeps it equal to the
     * size of ApiParamObj.
     */
    private int Count;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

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

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {

        /**
         * Both fields default to 0 when never set, so an entry with Hours 0 and Num 0 may just as
         * well be unset.
         */
        private int Hours;
        private int Num;

        public void setHours(int Hours) {
            this.Hours = Hours;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public int getHours() {
            return Hours;
        }

        public int getNum() {
            return Num;
        }
    }
}
