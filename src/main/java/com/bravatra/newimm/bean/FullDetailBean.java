/*
 * Holds one status envelope (message, success flag, error code, count, an untyped PageSource) plus
 * a list of order-detail rows. Each row is a flat set of String fields with one int Amount. Every
 * member only reads or writes its own private field, with no checks, copies or derived values.
 * Until set, fields keep Java defaults: Success is false, the ints are 0 and every reference,
 * including the row list, is null, so an unfilled instance reads as a failed, empty result.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FullDetailBean {

    /**
     * The field is spelled Message, but the JavaBean property implied by getMessage and setMessage
     * is message, so anything matching by field name and anything matching by accessor name see
     * different spellings.
     */
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed only as Object, so the getter returns whatever was stored and a caller must check its
     * runtime type before casting; null until set.
     */
    private Object PageSource;
    /**
     * The getter returns this exact list reference, so changes a caller makes to it are seen by
     * every later reader of this bean; it is null, not empty, until set.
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
     * Static nested, so rows can be created without an outer instance. The same simple name is
     * reused by other envelope classes here, but each is a distinct type, so a row from one cannot
     * go into another's list.
     */
    public static class ApiParamObjEntity {
        private String OrderInfoID;
        private String CustomerID;
        private String customerName;
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CarConfiguration;
        private String CarColor;
        private String CarInnerColor;
        private String VIN;
        /**
         * An int here, as in FullpayCarInfo, whereas FullPayment keeps Amount as a double, so only
         * FullPayment rows can hold a fractional amount.
         */
        private int Amount;
        private String BargainType;
        private String DeliveryTime;
        private String PaymentType;
        private String UserName;
        private String Card;
        private String CreateTime;

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        /**
         * The parameter differs from the field only in its first letter, so the bare CarInnerColor
         * on the left resolves to the field; renaming the parameter to CarInnerColor would turn
         * this into a self-assignment that leaves the field unchanged.
         */
        public void setCarInnerColor(String carInnerColor) {
            CarInnerColor = carInnerColor;
        }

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
