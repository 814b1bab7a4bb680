/*
 * Holds a response envelope whose list payload is a set of users, each with an ID, an avatar and a
 * real name. Both the envelope and its entry class implement Serializable, so instances can be
 * passed through Java serialization as a whole, while the accessors only store and return fields.
 */
package com.bravatra.newimm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization covers every field, so it succeeds only if the objects actually stored in
 * PageSource and ApiParamObj at run time are themselves serializable.
 */
public class MessageAllUserInfo implements Serializable{

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    /**
     * Typed as Object, so whether this envelope can be serialized depends on the runtime class of
     * the value set here, or on the field being null.
     */
    private Object PageSource;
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
     * Must stay Serializable for the outer list to serialize; its three String fields are null
     * until set.
     */
    public static class ApiParamObjEntity implements Serializable{

        private String ID;
        private String Avatar;
        private String RealName;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getID() {
            return ID;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getRealName() {
            return RealName;
        }
    }
}
