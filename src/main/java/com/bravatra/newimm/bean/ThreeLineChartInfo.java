/*
 * Holds a response envelope whose list entries each pair a DT text label with three integer
 * counts: BlendCounts, EffectiveCounts and Counts. The outer fields match the other envelopes,
 * except that ErrCode and Count are Strings here. Setters store values and getters return them,
 * with no conversion or checking.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ThreeLineChartInfo {

    /**
     * Message : success
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     * ApiParamObj : [{"DT":"12/4","BlendCounts":0,"EffectiveCounts":6,"Counts":9},{"DT":"12/5","BlendCounts":0,"EffectiveCounts":4,"Counts":7},{"DT":"12/6","BlendCounts":0,"EffectiveCounts":6,"Counts":11},{"DT":"12/7","BlendCounts":0,"EffectiveCounts":4,"Counts":9},{"DT":"12/8","BlendCounts":0,"EffectiveCounts":6,"Counts":9},{"DT":"12/9","BlendCounts":0,"EffectiveCounts":5,"Counts":8},{"DT":"12/10","BlendCounts":0,"EffectiveCounts":0,"Counts":0},{"DT":"12/11","BlendCounts":0,"EffectiveCounts":0,"Counts":0}]
     */

    private String Message;
    private boolean Success;
    /**
     * A String here rather than an int, so numeric tests need parsing first, and an unset value is
     * null rather than 0.
     */
    private String ErrCode;
    private String Count;
    /**
     * Untyped; readers must check the runtime type before casting.
     */
    private Object PageSource;
    /**
     * DT : 12/4
     * BlendCounts : 0
     * EffectiveCounts : 6
     * Counts : 9
     */

    private List<ApiParamObjEntity> ApiParamObj;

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

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        /**
         * Kept as plain text with no parsing, so comparing labels as strings compares characters
         * rather than numbers: '10' sorts before '9'.
         */
        private String DT;
        /**
         * The three counts are primitives that read 0 when absent, so an entry never filled looks
         * the same as one whose counts are all zero.
         */
        private int BlendCounts;
        private int EffectiveCounts;
        private int Counts;

        public void setDT(String DT) {
            this.DT = DT;
        }

        public void setBlendCounts(int BlendCounts) {
            this.BlendCounts = BlendCounts;
        }

        public void setEffectiveCounts(int EffectiveCounts) {
            this.EffectiveCounts = EffectiveCounts;
        }

        public void setCounts(int Counts) {
            this.Counts = Counts;
        }

        public String getDT() {
            return DT;
        }

        public int getBlendCounts() {
            return BlendCounts;
        }

        public int getEffectiveCounts() {
            return EffectiveCounts;
        }

        public int getCounts() {
            return Counts;
        }
    }
}
