/*
 * Carries a result of Name and Num pairs: a status envelope whose error code and count are
 * Strings, plus a list of rows each holding one String Name and one int Num. Accessors only copy
 * values.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class PieChartInfo {

    private String Message;
    private boolean Success;
    /**
     * A String here, so status checks use equals rather than a numeric comparison.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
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

        private String Name;
        /**
         * An int that defaults to 0, so a row whose Num was never set counts as zero in any total
         * built from these rows.
         */
        private int Num;

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public String getName() {
            return Name;
        }

        public int getNum() {
            return Num;
        }
    }
}
