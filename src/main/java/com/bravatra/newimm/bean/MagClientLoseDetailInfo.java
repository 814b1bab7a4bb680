/*
 * Carries a response envelope (message, success flag, integer error code, count, an untyped page
 * source and a list of entries) plus the nested entry type for one customer-loss record. Each
 * entry has loss fields (reason, comment, approval ID, type), customer fields and order fields
 * (VIN, amount, colours, card, bargain and payment type, configuration, delivery and order times).
 * Every accessor reads or writes one field with no check, conversion or copy, so values come back
 * exactly as set. Unset references are null, ints 0 and the flag false. No accessor depends on
 * another, so setters may be called in any order.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagClientLoseDetailInfo {

    /**
     * Message, Success, ErrCode and Count are independent: nothing here ties Success to ErrCode or
     * Count to the size of ApiParamObj, so a caller must check each one separately.
     */
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed as Object, so whatever is stored comes back uncast and callers must test its runtime
     * type before using it.
     */
    private Object PageSource;
    /**
     * Held by reference: the list passed to the setter is the same object the getter returns, so
     * edits through either are shared, and it is null until set.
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
     * Static, so entries can be built without an enclosing response. It is a distinct type from
     * the same-named nested classes in the other response beans, so their lists cannot be passed
     * to this setter.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;            //客户id
        private String Defeatcomment;
        private String customerName;
        private String DefeatReason;
        /**
         * Times such as CreateTime, DeliveryTime and orderCreateTime are raw strings; nothing
         * parses or checks their format, so sorting or comparing them is left to the caller.
         */
        private String CreateTime;
        private String DefeatApproveID;
        private String custormerTel;
        /**
         * An int here, while the same-named field in MagClientLoseInfo's entry is a String.
         */
        private int isRead;

        private String defeatType;
        private String CustomerLevel;
        private String CarModel;
        private String saleName;
        private String UserName;
        private String VIN;
        /**
         * Plain int, so values outside the int range cannot be held, and an unset amount reads as
         * 0, the same as a real zero.
         */
        private int Amount;
        private String CarColor;
        private String CarInnerColor;
        private String Card;
        private String BargainType;
        private String PaymentType;
        private String CarConfiguration;
        private String DeliveryTime;
        private String orderCreateTime;

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        /**
         * Assigns without this. because the parameter's lower-case first letter makes it a
         * different name from the field; giving the parameter the field's exact name would turn
         * this into a self-assignment.
         */
        public void setCarInnerColor(String carInnerColor) {
            CarInnerColor = carInnerColor;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setDefeatType(String defeatType) {
            this.defeatType = defeatType;
        }

        public void setDefeatApproveID(String DefeatApproveID) {
            this.DefeatApproveID = DefeatApproveID;
        }

        public void setDefeatReason(String DefeatReason) {
            this.DefeatReason = DefeatReason;
        }

        public void setDefeatcomment(String Defeatcomment) {
            this.Defeatcomment = Defeatcomment;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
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

        public void setIsRead(int isRead) {
            this.isRead = isRead;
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

        public void setAmount(int Amount) {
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

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public String getDefeatType() {
            return defeatType;
        }

        public String getDefeatApproveID() {
            return DefeatApproveID;
        }

        public String getDefeatReason() {
            return DefeatReason;
        }

        public String getDefeatcomment() {
            return Defeatcomment;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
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

        /**
         * Returns 0 when never set, the same as an explicit 0.
         */
        public int getIsRead() {
            return isRead;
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

        public int getAmount() {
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

        public String getOrderCreateTime() {
            return orderCreateTime;
        }
    }
}
