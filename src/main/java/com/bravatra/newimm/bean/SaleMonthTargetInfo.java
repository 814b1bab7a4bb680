/*
 * Carries the same status fields as the other wrappers here, plus a list of per-person entries.
 * Each entry has an ID, a real name, a state code, an avatar string and two counters named Targets
 * and dealCount. All fields are set and read through paired accessors that store and return values
 * unchanged, with no checks or derived values.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleMonthTargetInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    /**
     * Held apart from ApiParamObj, and nothing here ties it to that list's size, so a Count of 5
     * can sit beside a list of 3.
     */
    private int Count;
    private Object PageSource;
    /**
     * Null until set; the getter returns the same reference the setter stored.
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

        private String ID;
        private String RealName;
        /**
         * Numeric code stored as given, with no range enforced.
         */
        private int State;
        private String Avatar;
        /**
         * Targets and dealCount are independent ints. No ratio or difference between them is
         * computed here, and both read 0 when left unset.
         */
        private int Targets;
        private int dealCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getTargets() {
            return Targets;
        }

        public void setTargets(int Targets) {
            this.Targets = Targets;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }
    }
}
