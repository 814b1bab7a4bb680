/*
 * Holds a status envelope and rows of four String fields, an int RowNumber and a String
 * TotalCount. All members are plain accessors with setters first and no checks. Unset ints read 0
 * and references read null, including the row list.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class InsUseHisInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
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

        /**
         * The only int in the row; it is 0 when never set, which a reader cannot tell apart from
         * an explicit 0.
         */
        private int RowNumber;
        private String CustomerID;
        private String Name;
        private String Tel;
        private String CreateTime;
        /**
         * Text, unlike FullPayInfo's int TotalCount, so numeric use needs a parse by the caller,
         * and the value may be null.
         */
        private String TotalCount;

        public void setRowNumber(int RowNumber) {
            this.RowNumber = RowNumber;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getRowNumber() {
            return RowNumber;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
