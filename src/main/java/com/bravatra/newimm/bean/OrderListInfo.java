/*
 * Carries an order-list result: a status envelope (message, success flag, int error code, int
 * count, untyped page source) and a list of ApiParamObjEntity rows, each giving a customer's ID,
 * name, phone, level, creation time, car model, order ID, a total count and an approval state.
 * Accessors only copy values in and out, and int fields read 0 until set.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderListInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The setter keeps the caller's list reference and the getter hands the same reference back,
     * so changes through either side are shared.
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
        private String CustomerLevel;
        private String CreateTime;
        private String CarModel;
        private String OrderInfoID;
        /**
         * TotalCount is stored per row; nothing here ties it to the envelope's Count or to the
         * size of ApiParamObj, and an unset value reads 0.
         */
        private int TotalCount;
        /**
         * An int that defaults to 0, so an unset row reads the same as a row explicitly set to 0.
         */
        private int IsSubmitApprove;

        /**
         * The parameter is lower case and does not shadow the field, so the plain assignment
         * updates IsSubmitApprove.
         */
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

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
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

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
