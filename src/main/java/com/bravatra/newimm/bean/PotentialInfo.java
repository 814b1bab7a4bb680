/*
 * Carries a result listing customers: a status envelope with int error code and count, and rows
 * holding ID, name, phone, car model, level, an importance flag, an order ID, a creation time, a
 * total count, an approval state and a customer type. Accessors only store and return values.
 * Primitive fields read false or 0 until set, and String fields read null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class PotentialInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The list reference is shared with the caller and never copied; null when never set.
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

    public static class ApiParamObjEntity {

        private String CustomerID;
        private String Name;
        private String Tel;
        private String CarModel;
        private String CustomerLevel;
        /**
         * The boolean field is already named IsImportance, so the getter becomes isIsImportance
         * and the setter is setIsImportance; unset reads false.
         */
        private boolean IsImportance;
        /**
         * OrderInfoID sits beside CustomerID with no rule that either one is present.
         */
        private String OrderInfoID;
        private String CreateTime;
        /**
         * An int that defaults to 0; nothing ties it to the envelope's Count or to the list size.
         */
        private int TotalCount;
        /**
         * An int that reads 0 when never set, so an unset row cannot be told apart from one
         * explicitly set to 0.
         */
        private int IsSubmitApprove;
        private String CustomerType;//--客户类型

        /**
         * These CustomerType accessors, like those of IsSubmitApprove below, take lower-case
         * parameter names that do not shadow their fields, so the assignments need no this.
         */
        public String getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(String customerType) {
            CustomerType = customerType;
        }

        public void setIsSubmitApprove(int isSubmitApprove) {
            IsSubmitApprove = isSubmitApprove;
        }

        public int getIsSubmitApprove() {
            return IsSubmitApprove;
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

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setIsImportance(boolean IsImportance) {
            this.IsImportance = IsImportance;
        }

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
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

        public String getCarModel() {
            return CarModel;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public boolean isIsImportance() {
            return IsImportance;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
