/*
 * Plain holder for a response made of status fields (message, success flag, error code, count,
 * page source) and a list of per-person entries. Each entry has an ID, a name and four int time
 * counts. There are only getters and setters, with no checks or conversions, so values are kept
 * exactly as set.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ActionAnalyseInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed Object, so whatever value is set is stored without any conversion.
     */
    private Object PageSource;
    /**
     * Null until setApiParamObj is called, so callers that iterate over it must handle that case.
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

    /**
     * One person's entry. The four int counts are stored as given, and no relation between them,
     * such as a sum, is checked.
     */
    public static class ApiParamObjBean {
        private String ID;
        private String RealName;
        /**
         * The int fields are 0 when never set, which cannot be told apart from an explicit zero.
         */
        private int FreeTime;
        private int WorkTime;
        private int RestTime;
        private int LeaveTime;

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

        public int getFreeTime() {
            return FreeTime;
        }

        public void setFreeTime(int FreeTime) {
            this.FreeTime = FreeTime;
        }

        public int getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(int WorkTime) {
            this.WorkTime = WorkTime;
        }

        public int getRestTime() {
            return RestTime;
        }

        public void setRestTime(int RestTime) {
            this.RestTime = RestTime;
        }

        public int getLeaveTime() {
            return LeaveTime;
        }

        public void setLeaveTime(int LeaveTime) {
            this.LeaveTime = LeaveTime;
        }
    }
}
