/*
 * Wraps status fields around a list of target entries. Each entry has a SalesID, an int Targets, a
 * TargetDate string, an int Total and a double Percent. Each value is stored as given: Percent is
 * not computed from Total and Targets here, so the three can disagree if they are set that way.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SaleTargetInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set; the reference is stored and returned without copying.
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

    /**
     * Static, so entries exist independently of the wrapper.
     */
    public static class ApiParamObjEntity {

        private String SalesID;
        private int Targets;
        /**
         * Stored as text, with no date parsing.
         */
        private String TargetDate;
        private int Total;
        /**
         * A double, so a value such as 62.5 keeps its fraction. This class does not fix a scale
         * such as 0 to 1 or 0 to 100.
         */
        private double Percent;

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public void setTargets(int Targets) {
            this.Targets = Targets;
        }

        public void setTargetDate(String TargetDate) {
            this.TargetDate = TargetDate;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public void setPercent(double Percent) {
            this.Percent = Percent;
        }

        public String getSalesID() {
            return SalesID;
        }

        public int getTargets() {
            return Targets;
        }

        public String getTargetDate() {
            return TargetDate;
        }

        public int getTotal() {
            return Total;
        }

        public double getPercent() {
            return Percent;
        }
    }
}
