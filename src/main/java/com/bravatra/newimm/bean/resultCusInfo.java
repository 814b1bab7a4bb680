/*
 * Carries one response that can report customer IDs in two places: a data-set object holding a
 * Table list of rows, and a direct ApiParamObj list, each element with a single CustomerID string.
 * Alongside these sit the error code, count, success flag, message and an untyped page source. The
 * two places are filled independently, so callers must read whichever one the response actually
 * populated.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class resultCusInfo {

    /**
     * Null until setApiDataSetObj runs, so getApiDataSetObj().getTable() needs a null check on
     * both the object and the list.
     */
    private ApiDataSetObjEntity ApiDataSetObj;
    private int ErrCode;
    private int Count;
    private boolean Success;
    private String Message;
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

    public void setApiDataSetObj(ApiDataSetObjEntity ApiDataSetObj) {
        this.ApiDataSetObj = ApiDataSetObj;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public ApiDataSetObjEntity getApiDataSetObj() {
        return ApiDataSetObj;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiDataSetObjEntity {
        private List<TableEntity> Table;

        public void setTable(List<TableEntity> Table) {
            this.Table = Table;
        }

        public List<TableEntity> getTable() {
            return Table;
        }

        /**
         * Nested two levels deep, so code outside this class names it
         * resultCusInfo.ApiDataSetObjEntity.TableEntity, and it is a different type from
         * ApiParamObjEntity even though both hold only CustomerID.
         */
        public static class TableEntity {

            private String CustomerID;

            public void setCustomerID(String CustomerID) {
                this.CustomerID = CustomerID;
            }

            public String getCustomerID() {
                return CustomerID;
            }
        }
    }

    public static class ApiParamObjEntity {

        private String CustomerID;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerID() {
            return CustomerID;
        }
    }
}
