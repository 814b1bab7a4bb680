/*
 * Plain data holder for the sales summary table. It carries a message, a success flag, an int
 * error code and count, a page source, and a list of per-person rows, each with an ID, a name and
 * four counts. The class has only get and set methods.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 销售总表JavaBean对象
 */
public class MagSaleFormInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are ints, so an unset value reads as 0.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;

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

    /**
     * Returns the list as stored, which is null until set; the field itself is declared after
     * these accessors.
     */
    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    private List<ApiParamObjBean> ApiParamObj;

    /**
     * This entry type is named ApiParamObjBean, unlike ApiParamObjEntity in the other beans; there
     * is one row per person.
     */
    public static class ApiParamObjBean {

        /**
         * ID is a string, so it is compared as text.
         */
        private String ID;
        private String RealName;
        /**
         * The four counts are ints that default to 0, so a missing value and a real zero look the
         * same.
         */
        private int recCount;
        private int tracCount;
        private int dealCount;
        private int defeatCount;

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

        public int getRecCount() {
            return recCount;
        }

        public void setRecCount(int recCount) {
            this.recCount = recCount;
        }

        public int getTracCount() {
            return tracCount;
        }

        public void setTracCount(int tracCount) {
            this.tracCount = tracCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public int getDefeatCount() {
            return defeatCount;
        }

        public void setDefeatCount(int defeatCount) {
            this.defeatCount = defeatCount;
        }
    }
}
