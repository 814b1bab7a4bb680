/*
 * Plain data holder for the lost-order analysis result. It carries a message, a success flag, a
 * numeric error code and count, a page source, and a list of entries. Each entry describes one
 * lost-order approval with its customer, car model, salesperson, time, type, read flag and record
 * count. The class has only get and set methods.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 丢单分析的javaBean对象
 */
public class MagOrderLoseInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are ints here, so an unset value reads as 0 rather than null.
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
     * The list field is declared after its accessors; Java resolves it wherever it is declared,
     * and it stays null until set.
     */
    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    private List<ApiParamObjEntity> ApiParamObj;

    /**
     * Static nested entry type, one per lost order.
     */
    public static class ApiParamObjEntity {

        private String DefeatApproveID;
        private String customerName;
        private String customerTel;
        private String CarModel;
        private String saleName;
        private String SaleID;
        /**
         * CreateTime is stored as an unparsed string.
         */
        private String CreateTime;
        /**
         * defeatType is kept as a free string; this class maps it to no fixed set of values.
         */
        private String defeatType;
        /**
         * IsRead and recordCount are ints that default to 0 when never set.
         */
        private int IsRead;
        private int recordCount;

        public String getDefeatType() {
            return defeatType;
        }

        public void setDefeatType(String defeatType) {
            this.defeatType = defeatType;
        }

        public String getDefeatApproveID() {
            return DefeatApproveID;
        }

        public void setDefeatApproveID(String DefeatApproveID) {
            this.DefeatApproveID = DefeatApproveID;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getSaleID() {
            return SaleID;
        }

        public void setSaleID(String SaleID) {
            this.SaleID = SaleID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * Returns the read flag as an int, unlike the string flags in the notice beans.
         */
        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

}
