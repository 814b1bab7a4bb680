/*
 * Carries one order-detail result as a status envelope (message, success flag, int error code, int
 * count, untyped page source) plus a list of ApiParamObjEntity rows. Each row holds a customer ID,
 * vehicle, delivery, payment, card and timestamp fields, and an approval state. Every accessor is
 * a direct field read or write with no checks, so all fields stay null, false or 0 until set, and
 * the bean keeps no rule linking one field to another.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderDetailInfo {


    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * both sides share one list; an unset value is null, not an empty list.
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

        private String OrderInfoID;
        /**
         * This row carries only a CustomerID for the customer, with no name or phone field, so
         * anything shown for the person has to be looked up by that ID.
         */
        private String CustomerID;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        private String VIN;
        private String DeliveryTime;
        private String BargainType;
        /**
         * Kept as a String with no parsing, so arithmetic on it needs a conversion that also
         * handles null.
         */
        private String Amount;
        private String PaymentType;
        private String UserName;
        private String Card;
        /**
         * CreateTime and UpdateTime are plain strings; no format is enforced, so ordering them as
         * text only matches time order if every value uses the same fixed-width layout.
         */
        private String CreateTime;
        private String UpdateTime;
        /**
         * Stored as a String, so the codes in the note are matched as text such as "2", unlike the
         * int IsSubmitApprove on the OrderListInfo and PotentialInfo rows.
         */
        private String IsSubmitApprove;//0待提交审核，1待审核，2通过，3不通过
        private String CarInnerColor;

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        public void setCarInnerColor(String carInnerColor) {
            CarInnerColor = carInnerColor;
        }

        /**
         * The lower-case parameter name does not shadow the field, so the assignment needs no
         * this.
         */
        public void setIsSubmitApprove(String isSubmitApprove) {
            IsSubmitApprove = isSubmitApprove;
        }

        public String getIsSubmitApprove() {
            return IsSubmitApprove;
        }

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public void setBargainType(String BargainType) {
            this.BargainType = BargainType;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setCard(String Card) {
            this.Card = Card;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getVIN() {
            return VIN;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public String getBargainType() {
            return BargainType;
        }

        public String getAmount() {
            return Amount;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public String getUserName() {
            return UserName;
        }

        public String getCard() {
            return Card;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }
    }
}
