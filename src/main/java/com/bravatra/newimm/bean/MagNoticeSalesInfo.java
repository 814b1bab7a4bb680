/*
 * Plain data holder with the same result layout as MagNoticeInfo, but each of its entries holds
 * only an avatar, a name and a read flag.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagNoticeSalesInfo {

    private String Message;
    private boolean Success;
    private String ErrCode;
    /**
     * As in MagNoticeInfo, ErrCode and Count are strings and PageSource is an untyped Object.
     */
    private String Count;
    private Object PageSource;

    /**
     * The entry list is held by reference and stays null until it is set.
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

    public static class ApiParamObjEntity {
        /**
         * Avatar is typed Object, so null or a non-string value can be stored; callers must check
         * its type before using it as text.
         */
        private Object Avatar;
        private String RealName;
        /**
         * IsRead is a string with a capital I, unlike the isRead field in MagNoticeInfo.
         */
        private String IsRead;

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public String getRealName() {
            return RealName;
        }

        public String getIsRead() {
            return IsRead;
        }
    }
}
