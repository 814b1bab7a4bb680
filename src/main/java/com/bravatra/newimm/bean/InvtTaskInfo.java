/*
 * Carries the reply that lists invitation tasks: the status envelope plus a list of customer rows.
 * Each row has an ID, name, mobile, car model, invited flag and invitation time, plus CustomerID
 * and CustomerLevel, which the sample reply does not show. Unlike the string-typed envelopes
 * elsewhere in this package, ErrCode and Count here are ints, so only whole numbers fit them. The
 * accessors only store and return fields.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 今日任务：
 *
 {
 "Message": "",
 "Success": true,
 "ErrCode": 0,
 "Count": 1,
 "PageSource": null,
 "ApiParamObj": [{
 "ID": "...",
 "CustomerName": "...",
 "Mobile": "...",
 "CarModel": "82",
 "IsInvited": true,
 "InvitTime": "2016-4-21 11:00:00"
 }]
 }
 */

public class InvtTaskInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 1
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    /**
     * The sample shows zero, and as an int it also defaults to 0 when never set, so an unset code
     * and a reported 0 look the same.
     */
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * ID
     * CustomerName
     * Mobile
     * CarModel : 82
     * IsInvited : true
     * InvitTime : 2016-4-21 11:00:00
     */

    private List<ApiParamObjBean> ApiParamObj;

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

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    public List<ApiParamObjBean> getApiParamObj() {
        // Null until set; Count (1 in the sample) and the list size are separate values, and
        // nothing here keeps them equal.
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {
        private String ID;
        private String CustomerName;
        private String Mobile;
        private String CarModel;
        /**
         * A primitive, so a row whose invited state is never set reads as false.
         */
        private boolean IsInvited;
        /**
         * Stored as text in the form shown in the class comment, with unpadded month and day, so
         * any parsing needs a pattern that accepts single digits.
         */
        private String InvitTime;


        private String CustomerID;

        /**
         * Assigns without this because the lowercase parameter name differs from the field name;
         * setCustomerID follows the same pattern.
         */
        public void setCustomerLevel(String customerLevel) {
            CustomerLevel = customerLevel;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        private String CustomerLevel;

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getInvitTime() {
            return InvitTime;
        }

        public void setInvitTime(String InvitTime) {
            this.InvitTime = InvitTime;
        }

        /**
         * Named getIsInvited rather than isInvited, so any lookup of accessors by name must use
         * this exact spelling.
         */
        public boolean getIsInvited() {
            return IsInvited;
        }

        public void setIsInvited(boolean IsInvited) {
            this.IsInvited = IsInvited;
        }
    }
}
