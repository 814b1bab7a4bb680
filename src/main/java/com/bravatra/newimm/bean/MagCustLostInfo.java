/*
 * Wraps a response whose entries list lost-customer rows: customer name and phone, car model,
 * salesperson name and ID, creation time, read flag, record count, loss type and the approval ID.
 * Accessors are plain reads and writes with no checks, so unset strings stay null and the two ints
 * 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagCustLostInfo {


    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The getter returns the stored list itself, not a copy, and returns null until setApiParamObj
     * has been called.
     */
    private List<ApiParamObjEntity> ApiParamObj;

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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Its phone field is customerTel, with getCustomerTel/setCustomerTel, while both MagClientLose
     * entries use custormerTel, so code moving data between them must map the names by hand.
     */
    public static class ApiParamObjEntity {

        private String customerName;
        private String customerTel;
        private String CarModel;
        private String saleName;
        private String SaleID;        //销售员id
        private String CreateTime;
        /**
         * IsRead and recordCount are ints that read as 0 when never set; MagClientLoseInfo's entry
         * holds both as Strings.
         */
        private int IsRead;
        private int recordCount;
        private String defeatType;              // 流失类型
        private String DefeatApproveID;        // 流失需要传到详情的id

        public String getDefeatType() {
            return defeatType;
        }

        public void setDefeatType(String defeatType) {
            this.defeatType = defeatType;
        }

        public String getDefeatApproveID() {
            return DefeatApproveID;
        }

        /**
         * Assigns without this. because the parameter differs in case from the field; renaming the
         * parameter to DefeatApproveID would make the line assign the parameter to itself and
         * leave the field unchanged.
         */
        public void setDefeatApproveID(String defeatApproveID) {
            DefeatApproveID = defeatApproveID;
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
