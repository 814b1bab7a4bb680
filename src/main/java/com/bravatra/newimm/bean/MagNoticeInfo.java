/*
 * Plain data holder for a notice list result. It carries a message, a success flag, an error code,
 * a count, a page source and a list of notice entries, with get and set methods and no other
 * logic.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MagNoticeInfo {

    /**
     * ErrCode and Count are strings here, unlike the int fields of MagOrderLoseInfo and
     * MagSaleFormInfo, so callers must parse them before comparing them as numbers.
     */
    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    /**
     * PageSource is typed Object, so any value that is set is kept as it is, with no conversion.
     */
    private Object PageSource;

    /**
     * The list stays null until setApiParamObj is called; getApiParamObj returns that same list,
     * not a copy.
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
     * Static nested entry type that can be created without an outer instance. There is one per
     * notice, holding the sender's name, position, avatar, title, send time and read flag.
     */
    public static class ApiParamObjEntity {
        private String MessageID;
        private String RealName;
        private String PositionName;
        private String Avatar;
        private String Title;
        private String SendTime;
        /**
         * The read flag is a string here, while MagOrderLoseInfo stores it as an int.
         */
        private String isRead;

        public void setMessageID(String MessageID) {
            this.MessageID = MessageID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMessageID() {
            return MessageID;
        }

        public String getRealName() {
            return RealName;
        }

        public String getPositionName() {
            return PositionName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getTitle() {
            return Title;
        }

        public String getSendTime() {
            return SendTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
