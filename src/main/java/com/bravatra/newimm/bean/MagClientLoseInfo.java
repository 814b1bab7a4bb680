/*
 * Same envelope shape as the loss-detail bean, but its entries carry only a summary of a customer
 * loss: approval ID, type, customer name and phone, car model, salesperson, creation time, read
 * state and a record count. Accessors store and return values unchanged, with no validation.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagClientLoseInfo {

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

    /**
     * A separate type from MagClientLoseDetailInfo.ApiParamObjEntity despite the shared name.
     * DefeatApproveID, defeatType, customerName, custormerTel, CarModel, saleName, CreateTime and
     * isRead also appear in the detail entry, but not all with the same types.
     */
    public static class ApiParamObjEntity {

        private String DefeatApproveID;

        private String defeatType;
        private String customerName;
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CreateTime;
        /**
         * A String here but an int in the detail and MagCustLostInfo entries, so copying between
         * them needs an explicit conversion, and a null or non-numeric value makes
         * Integer.parseInt throw.
         */
        private String isRead;
        /**
         * Also a String, unlike the int recordCount in MagCustLostInfo's entry, so it is null
         * rather than 0 when unset.
         */
        private String recordCount;

        public String getDefeatApproveID() {
            return DefeatApproveID;
        }

        /**
         * Assigns without this., which depends on the parameter's lower-case first letter
         * differing from the field name.
         */
        public void setDefeatApproveID(String defeatApproveID) {
            DefeatApproveID = defeatApproveID;
        }

        public void setDefeatType(String defeatType) {
            this.defeatType = defeatType;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustormerTel(String custormerTel) {
            this.custormerTel = custormerTel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public String getDefeatType() {
            return defeatType;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustormerTel() {
            return custormerTel;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getSaleName() {
            return saleName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getRecordCount() {
            return recordCount;
        }
    }
}
