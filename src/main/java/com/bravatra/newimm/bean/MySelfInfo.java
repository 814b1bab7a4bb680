/*
 * Holds a response envelope whose list payload describes a user profile with real name, user name,
 * mobile phone, avatar, a QR code value and a position name. Every accessor stores or returns a
 * field as given, so no formatting of the phone number or QR value happens here.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MySelfInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are Strings, so they default to null and callers that need numbers must
     * parse them.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * Null until set; callers reading the profile must check that the list is non-null and
     * non-empty before taking its first entry.
     */
    private List<ApiParamObjEntity> ApiParamObj;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(String Count) {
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

    public String getErrCode() {
        return ErrCode;
    }

    public String getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * One profile entry; all six fields are Strings that stay null until set.
     */
    public static class ApiParamObjEntity {

        private String RealName;
        private String UserName;
        private String MobilePhone;
        private String Avatar;
        /**
         * Kept as plain text; no QR image is built or decoded here.
         */
        private String QRcode;
        private String PositionName;

        /**
         * The getter for RealName sits before its setter, while the other fields list all setters
         * first, so look for accessors by name rather than by position.
         */
        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public String getUserName() {
            return UserName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getQRcode() {
            return QRcode;
        }

        public String getPositionName() {
            return PositionName;
        }
    }
}
