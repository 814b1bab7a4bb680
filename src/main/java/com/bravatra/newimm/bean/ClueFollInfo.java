/*
 * Holds one result envelope: a status part (message, success flag, error code, count, an untyped
 * page source) plus a list of ApiParamObjBean records, each describing one clue through its
 * contact, source, timing, sales and state fields. Both levels are plain mutable holders, and
 * every getter returns exactly what the matching setter last stored, with no validation or
 * conversion. Until a setter runs, int fields read 0, booleans read false, and object fields read
 * null, the list included. Readers must therefore check ApiParamObj before iterating.
 */
package com.bravatra.newimm.bean;

import java.io.Serializable;
import java.util.List;

public class ClueFollInfo {

    /**
     * ErrCode and Count are ints here, so a value that was never set and a real 0 read the same.
     */
    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    /**
     * Typed as Object, so whatever was stored comes back unchanged and callers must check its type
     * before casting.
     */
    private Object PageSource;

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
        return ApiParamObj;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getApiParamObj.
     */
    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Only this nested record implements Serializable; the enclosing ClueFollInfo does not, so
     * single records can go through Java serialization while the whole envelope cannot. Every
     * field it holds is a String, boolean or int, all of which are themselves serializable.
     */
    public static class ApiParamObjBean implements Serializable{
        private String ID;
        private String ClueCode;
        private String Tel;
        private String CustomName;
        /**
         * A boolean, so it carries only two values and an unset record reads false.
         */
        private boolean Sex;
        private String ClueCategory;
        private String InfoSource;
        private String CustomSource;
        /**
         * Kept as raw text; no parsing or format check happens here.
         */
        private String ImportTime;
        private String HomeAddress;
        private String Remark;
        private String InvalidReason;
        private String SaleID;
        /**
         * Plain int with default 0; this class attaches no meaning to particular values.
         */
        private int State;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getClueCode() {
            return ClueCode;
        }

        public void setClueCode(String ClueCode) {
            this.ClueCode = ClueCode;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getCustomName() {
            return CustomName;
        }

        public void setCustomName(String CustomName) {
            this.CustomName = CustomName;
        }

        public boolean isSex() {
            return Sex;
        }

        public void setSex(boolean Sex) {
            this.Sex = Sex;
        }

        public String getClueCategory() {
            return ClueCategory;
        }

        public void setClueCategory(String ClueCategory) {
            this.ClueCategory = ClueCategory;
        }

        public String getInfoSource() {
            return InfoSource;
        }

        public void setInfoSource(String InfoSource) {
            this.InfoSource = InfoSource;
        }

        public String getCustomSource() {
            return CustomSource;
        }

        public void setCustomSource(String CustomSource) {
            this.CustomSource = CustomSource;
        }

        public String getImportTime() {
            return ImportTime;
        }

        public void setImportTime(String ImportTime) {
            this.ImportTime = ImportTime;
        }

        public String getHomeAddress() {
            return HomeAddress;
        }

        public void setHomeAddress(String HomeAddress) {
            this.HomeAddress = HomeAddress;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getInvalidReason() {
            return InvalidReason;
        }

        public void setInvalidReason(String InvalidReason) {
            this.InvalidReason = InvalidReason;
        }

        public String getSaleID() {
            return SaleID;
        }

        public void setSaleID(String SaleID) {
            this.SaleID = SaleID;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }
}
