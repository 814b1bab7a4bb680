/*
 * Holds a status envelope and a list of order rows. The rows repeat FullDetailBean's row fields
 * without CustomerID or CarInnerColor, store Amount as a double and add an isRead String. Setters
 * precede getters, and none of them validate or transform values. Unset fields keep Java defaults:
 * Success false, ErrCode, Count and Amount zero, and every reference, including the row list,
 * null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class FullPayment {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Declared as Object, so callers must inspect its runtime type before use; null when never
     * set.
     */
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
     * Shares its simple name with the row types of the other envelope classes but is a separate
     * type, and here its Amount and isRead types differ from those in FullpayCarInfo.
     */
    public static class ApiParamObjEntity {
        private String OrderInfoID;
        private String customerName;
        private String custormerTel;
        private String CarModel;
        private String saleName;
        private String CarConfiguration;
        private String CarColor;
        private String VIN;
        /**
         * A double, unlike the int Amount in FullDetailBean and FullpayCarInfo; binary doubles
         * round decimal fractions, so summing 0.1 and 0.2 gives 0.30000000000000004.
         */
        private double Amount;
        private String BargainType;
        private String DeliveryTime;
        private String PaymentType;
        private String UserName;
        private String Card;
        private String CreateTime;
        /**
         * A String here while FullpayCarInfo keeps isRead as an int, so the same flag is compared
         * as text in one and as a number in the other; it starts as null rather than 0.
         */
        private String isRead;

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

        public void setAmount(double Amount) {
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

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * The accessor pair is getIsRead and setIsRead, so the implied bean property is isRead,
         * matching the field spelling.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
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

        public double getAmount() {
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

        public String getCreateTime() {
            return CreateTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
