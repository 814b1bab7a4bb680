/*
 * Plain holder for a response with status fields and a list of staff entries, each made of an ID,
 * company ID, name, avatar string and an int state. It has only setters and getters, which store
 * and return values unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * 本公司销售顾问
 */
public class AllSalerInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;

    /**
     * Null until set. Its entries are returned in the order they were set.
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
     * One staff entry. The String fields stay null when never set.
     */
    public static class ApiParamObjEntity {
        private String ID;
        private String CompanyID;
        private String Name;
        /**
         * Only a String is kept. Nothing here loads or checks what it refers to.
         */
        private String Avatar;
        /**
         * An int defaulting to 0. No set of allowed values is defined or enforced in this class.
         */
        private int State;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getID() {
            return ID;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public String getName() {
            return Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public int getState() {
            return State;
        }
    }
}
