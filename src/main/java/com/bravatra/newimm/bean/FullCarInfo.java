/*
 * Holds a message, a success flag, an integer error code and count, an untyped page value and a
 * list of entries. Each entry bundles customer, sale, car, payment and order fields for one
 * record. Every field has one getter and one setter placed next to each other. Those pairs only
 * move references or ints in and out, so nothing is validated, derived or defaulted beyond Java's
 * own null and 0.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FullCarInfo {

    private String Message;
    private boolean Success;
    /**
     * Primitive int, so 0 is both the unset value and a possible real value.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * The list is shared with whoever passes it in or reads it out; no defensive copy is made in
     * either direction.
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
     * Static nested entry; it can exist without a FullCarInfo.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        /**
         * customerName, custormerTel and saleName use lower-case field names while the rest are
         * capitalized; their accessors still follow getX and setX naming, for example
         * getCustormerTel for custormerTel.
         */
        private String customerName;
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CarConfiguration;
        private String CarColor;
        private String VIN;
        /**
         * Amount is the only numeric field in the entry: a primitive int that reads 0 until set
         * and cannot hold any value beyond the int range.
         */
        private int Amount;
        /**
         * BargainType and PaymentType are Strings rather than numeric codes, so any text is
         * accepted.
         */
        private String BargainType;
        /**
         * DeliveryTime and CreateTime are unparsed Strings, so no date format is checked when they
         * are set.
         */
        private String DeliveryTime;
        private String PaymentType;
        private String UserName;
        private String Card;
        private String CreateTime;
        /**
         * OrderInfoID is declared last but its accessors come first in the class; member order has
         * no effect on behavior.
         */
        private String OrderInfoID;

        public String getOrderInfoID() {
            return OrderInfoID;
        }

        public void setOrderInfoID(String OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustormerTel() {
            return custormerTel;
        }

        public void setCustormerTel(String custormerTel) {
            this.custormerTel = custormerTel;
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

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public String getCarColor() {
            return CarColor;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getBargainType() {
            return BargainType;
        }

        public void setBargainType(String BargainType) {
            this.BargainType = BargainType;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCard() {
            return Card;
        }

        public void setCard(String Card) {
            this.Card = Card;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
