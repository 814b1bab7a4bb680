/*
 * Holds one response envelope: a message, a success flag, an integer error code, a count, an
 * untyped page source and a list of customer records in the nested ApiParamObjEntity. Both levels
 * are plain mutable holders with no logic, and each setter stores its argument while each getter
 * returns the stored value. TeunMagInfoAft.ApiParamObjEntity copies from entries of this list and
 * builds a sort key from each one's name.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TeunMagInfo {

    /**
     * Message : Success
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     */

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Typed as Object, so any value set is kept as is, and readers must check its type before
     * casting.
     */
    private Object PageSource;

    /**
     * Null until setApiParamObj is called; the getter returns this same list rather than a copy,
     * so changes made through it show up here.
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

    public static class ApiParamObjEntity {
        private String CustomerID;
        private String Tel;
        private String Name;
        private String CustomerLevel;
        private String RealName;
        private String CarModel;
        private String CreateTime;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        /**
         * Despite the name, this writes the CreateTime field, and getLastTime reads that same
         * field, so the pair never touches a separate last-time value.
         */
        public void setLastTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getTel() {
            return Tel;
        }

        public String getName() {
            return Name;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getRealName() {
            return RealName;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getLastTime() {
            return CreateTime;
        }
    }
}
