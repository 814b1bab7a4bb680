/*
 * Wraps a response with String ErrCode and Count, like MagFollowClientInfo, whose entries are rows
 * made of a text label DT and two ints, Num and Total. Accessors store and return values
 * unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagFormInfo {

    private String Message;
    private boolean Success;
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

    /**
     * Nothing relates Num to Total: Num is not checked to be at most Total, and Total may be 0, so
     * a caller computing Num / Total must guard against division by zero. With ints, Num 3 and
     * Total 12 give 0 unless one is cast to double first, which gives 0.25.
     */
    public static class ApiParamObjEntity {

        private String DT;
        private int Num;
        private int Total;

        public void setDT(String DT) {
            this.DT = DT;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public String getDT() {
            return DT;
        }

        public int getNum() {
            return Num;
        }

        public int getTotal() {
            return Total;
        }
    }
}
