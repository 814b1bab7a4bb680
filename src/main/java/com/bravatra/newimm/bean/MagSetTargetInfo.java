/*
 * Holds a response envelope whose list payload gives, for each salesperson, an ID, a name, an
 * avatar, a whole-number target and a target date. The getters and setters only store and return
 * the fields, so any rule about which dates or target values are allowed lives in the callers.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagSetTargetInfo {

    /**
     * As primitives, ErrCode and Count start at 0 and Success starts false, so an envelope that
     * has not been filled reads as an unsuccessful result with error code 0.
     */
    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * Null until setApiParamObj runs; the list reference passed in is stored directly.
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
     * One salesperson's target row; Targets is 0 until set, and the String fields are null until
     * set.
     */
    public static class ApiParamObjBean {

        private String SaleID;
        private String SaleName;
        private Object Avatar;
        private int Targets;
        /**
         * Kept as a String, so no date parsing or format check happens here; the stored text is
         * returned exactly as given.
         */
        private String TargetDate;

        public String getSaleID() {
            return SaleID;
        }

        public void setSaleID(String SaleID) {
            this.SaleID = SaleID;
        }

        public String getSaleName() {
            return SaleName;
        }

        public void setSaleName(String SaleName) {
            this.SaleName = SaleName;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public int getTargets() {
            return Targets;
        }

        public void setTargets(int Targets) {
            this.Targets = Targets;
        }

        public String getTargetDate() {
            return TargetDate;
        }

        public void setTargetDate(String TargetDate) {
            this.TargetDate = TargetDate;
        }
    }
}
