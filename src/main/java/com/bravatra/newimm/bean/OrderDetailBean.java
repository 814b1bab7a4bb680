/*
 * Carries one order-detail result as plain mutable state: a status envelope made of a message, a
 * success flag, an int error code, an int count and an untyped page source, plus a list of
 * ApiParamObjEntity rows. Each row holds the customer, sales, vehicle, payment and timing fields
 * of an order. Every accessor only reads or writes its own field, so nothing is validated, derived
 * or kept in step between fields. Values stay at Java defaults (null, false, 0) until a setter
 * runs, so a reader cannot tell an unset number from an explicit 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderDetailBean {

    private String Message;
    /**
     * Read through isSuccess rather than a get-prefixed getter; an unset bean reports false, the
     * same as a result that was explicitly marked unsuccessful.
     */
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Declared as Object, so whatever was stored comes back unchanged and a caller must check its
     * runtime type before casting.
     */
    private Object PageSource;
    /**
     * The list reference is stored and returned as is, with no copy, so edits to the returned list
     * show up in this bean. Null stays null when nothing was set, and a caller iterating the rows
     * has to guard against it.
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

    /**
     * Static, so rows can be built without an enclosing OrderDetailBean; other beans in this
     * package nest a class with the same simple name, so code using both must qualify it with the
     * outer class.
     */
    public static class ApiParamObjEntity {

        private String OrderInfoID;
        private String customerName;
        /**
         * The field, getter and setter all share the spelling custormerTel, so a rename has to
         * change all three together.
         */
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CarConfiguration;
        private String CarColor;
        private String VIN;
        /**
         * Held as text, and the bean does no parsing, so any sum or numeric comparison must
         * convert it first and handle null or non-numeric values there.
         */
        private String Amount;
        private String BargainType;
        private String DeliveryTime;
        private String PaymentType;
        private String UserName;
        private String Card;
        private String OrderTime;
        private String OrderConfirmTime;
        /**
         * An int, while BargainType above is a String, so the two are compared differently; an
         * unset value reads as 0.
         */
        private int OrderBargainType;
        private String CarInnerColor;

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        /**
         * The parameter is carInnerColor in lower case, so it does not shadow the field and the
         * assignment reaches CarInnerColor without this.
         */
        public void setCarInnerColor(String carInnerColor) {
            CarInnerColor = carInnerColor;
        }

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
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

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setBargainType(String BargainType) {
            this.BargainType = BargainType;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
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

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public void setOrderConfirmTime(String OrderConfirmTime) {
            this.OrderConfirmTime = OrderConfirmTime;
        }

        public void setOrderBargainType(int OrderBargainType) {
            this.OrderBargainType = OrderBargainType;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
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

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getVIN() {
            return VIN;
        }

        public String getAmount() {
            return Amount;
        }

        public String getBargainType() {
            return BargainType;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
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

        public String getOrderTime() {
            return OrderTime;
        }

        public String getOrderConfirmTime() {
            return OrderConfirmTime;
        }

        public int getOrderBargainType() {
            return OrderBargainType;
        }
    }
}
