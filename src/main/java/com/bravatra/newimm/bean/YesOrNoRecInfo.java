/*
 * Carries one response whose list entries describe a company: its ID and name, five integer
 * counters N, H, A, B and C, work start and end times held as strings, an integer lunch break and
 * a receptionist-task flag. The outer part holds the message, success flag, integer error code and
 * count, and an untyped page source. Every accessor stores or returns its value directly, with no
 * parsing of the time strings and no checks between fields.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class YesOrNoRecInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set, so a response whose list was never assigned gives null where an empty
     * response gives an empty list.
     */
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

        private String CompanyID;
        private String CompanyName;
        /**
         * Each of these five ints defaults to 0 when absent, and no range or relation between them
         * is enforced here.
         */
        private int N;
        private int H;
        private int A;
        private int B;
        private int C;
        /**
         * StartWork and OffWork stay as text, so any working-time arithmetic needs them parsed
         * first, and this class fixes no format for them.
         */
        private String StartWork;
        private String OffWork;
        private int LunchBreak;
        /**
         * Defaults to false when unset.
         */
        private boolean IsReceptionistTask;

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setN(int N) {
            this.N = N;
        }

        public void setH(int H) {
            this.H = H;
        }

        public void setA(int A) {
            this.A = A;
        }

        public void setB(int B) {
            this.B = B;
        }

        public void setC(int C) {
            this.C = C;
        }

        public void setStartWork(String StartWork) {
            this.StartWork = StartWork;
        }

        public void setOffWork(String OffWork) {
            this.OffWork = OffWork;
        }

        public void setLunchBreak(int LunchBreak) {
            this.LunchBreak = LunchBreak;
        }

        public void setIsReceptionistTask(boolean IsReceptionistTask) {
            this.IsReceptionistTask = IsReceptionistTask;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public int getN() {
            return N;
        }

        public int getH() {
            return H;
        }

        public int getA() {
            return A;
        }

        public int getB() {
            return B;
        }

        public int getC() {
            return C;
        }

        public String getStartWork() {
            return StartWork;
        }

        public String getOffWork() {
            return OffWork;
        }

        public int getLunchBreak() {
            return LunchBreak;
        }

        /**
         * The accessor adds the bean is-prefix to a field already named IsReceptionistTask, so
         * setIsReceptionistTask and isIsReceptionistTask still pair up as one boolean property.
         */
        public boolean isIsReceptionistTask() {
            return IsReceptionistTask;
        }
    }
}
