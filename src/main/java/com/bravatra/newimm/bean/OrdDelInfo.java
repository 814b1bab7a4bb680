/*
 * Carries the int-typed status envelope together with a list of order entries. Almost every entry
 * field is a String (identifiers, names, car details, amount, payment and bargain types, times);
 * the one exception is the int isRead. Amounts and times therefore reach callers unparsed. Setters
 * come first and getters after, each touching only its own field, with no check that related
 * fields agree.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrdDelInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Null until set; the getter hands back this same reference.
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

    /**
     * Returns the live list; adding or removing entries through it changes this object's contents.
     */
    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Each instance is independent, and nothing enforces that OrderInfoID is unique within the
     * list, so duplicates pass through untouched.
     */
    public static class ApiParamObjEntity {
        private String OrderInfoID;
        private String CustomerID;
        /**
         * Lower-case field names here (customerName, custormerTel, saleName, isRead) differ from
         * the capitalised ones around them, and the accessor names follow them as written, for
         * example getCustormerTel.
         */
        private String customerName;
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CarConfiguration;
        private String CarColor;
        private String VIN;
        /**
         * Held as a String, so a numeric value must be parsed by the caller; nothing here rejects
         * empty or non-numeric text.
         */
        private String Amount;
        private String BargainType;
        /**
         * DeliveryTime, OrderTime and OrderConfirmTime are all raw strings, and no ordering
         * between them is checked.
         */
        private String DeliveryTime;
        private String PaymentType;
        /**
         * UserName and Card are separate from customerName and CustomerID; the code does not
         * relate them.
         */
        private String UserName;
        private String Card;
        private String OrderTime;
        private String OrderConfirmTime;
        /**
         * Stays 0 until setIsRead is called; any int is accepted, not just 0 or 1.
         */
        private int isRead;

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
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

        /**
         * Because the field is an int, the matching getter is getIsRead rather than an isX form.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
        }

        public String getCustomerID() {
            return CustomerID;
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

        public int getIsRead() {
            return isRead;
        }
    }
}
