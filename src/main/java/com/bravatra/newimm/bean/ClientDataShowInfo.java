/*
 * Holds a response envelope whose ApiParamObj list carries item definitions: a company and a name
 * with a code, a free-text ItemStr, several int or boolean flags, a Sort value and a creation
 * time. The class only stores and returns these values. It does no ordering by Sort, no filtering
 * on IsDelete and no parsing of CreateTime or ItemStr, so that work falls to callers. Unset fields
 * keep Java defaults.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ClientDataShowInfo {

    /**
     * ErrCode : 0
     * Count : 0
     * Message : string
     * Success : true
     * PageSource : string
     * ApiParamObj : [{"CompanyID":"string","Name":"string","NameCode":"string","DemandType":0,"IsPotential":true,
     * "IsReception":true,"IsEditItem":0,"ItemStr":"string","IsMore":0,"Sort":0,"CreateTime":"string",
     * "IsDelete":0}]
     */

    private int ErrCode;
    private int Count;
    private String Message;
    private boolean Success;
    private Object PageSource;
    /**
     * Stored by reference without a copy, and null when never set.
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
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    /**
     * Mixes two flag styles. IsPotential and IsReception are booleans, while IsEditItem, IsMore
     * and IsDelete are ints, so callers compare the latter with numbers rather than testing truth.
     */
    public static class ApiParamObjBean {
        /**
         * CompanyID : string
         * Name : string
         * NameCode : string
         * DemandType : 0
         * IsPotential : true
         * IsReception : true
         * IsEditItem : 0
         * ItemStr : string
         * IsMore : 0
         * Sort : 0
         * CreateTime : string
         * IsDelete : 0
         */

        private String CompanyID;
        private String Name;
        private String NameCode;
        private int DemandType;
        private boolean IsPotential;
        private boolean IsReception;
        private int IsEditItem;
        private String ItemStr;
        private int IsMore;
        /**
         * Kept as given. Nothing here sorts the list by it, so list order is whatever the setter
         * received.
         */
        private int Sort;
        /**
         * Held as raw text with no date parsing, so its format is whatever the source supplied.
         */
        private String CreateTime;
        private int IsDelete;

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNameCode() {
            return NameCode;
        }

        public void setNameCode(String NameCode) {
            this.NameCode = NameCode;
        }

        public int getDemandType() {
            return DemandType;
        }

        public void setDemandType(int DemandType) {
            this.DemandType = DemandType;
        }

        /**
         * The boolean getter prefix is added to a field that already starts with Is, giving
         * isIsPotential. Renaming this method changes the property name that JavaBeans
         * introspection derives from it.
         */
        public boolean isIsPotential() {
            return IsPotential;
        }

        public void setIsPotential(boolean IsPotential) {
            this.IsPotential = IsPotential;
        }

        public boolean isIsReception() {
            return IsReception;
        }

        public void setIsReception(boolean IsReception) {
            this.IsReception = IsReception;
        }

        public int getIsEditItem() {
            return IsEditItem;
        }

        public void setIsEditItem(int IsEditItem) {
            this.IsEditItem = IsEditItem;
        }

        public String getItemStr() {
            return ItemStr;
        }

        public void setItemStr(String ItemStr) {
            this.ItemStr = ItemStr;
        }

        public int getIsMore() {
            return IsMore;
        }

        public void setIsMore(int IsMore) {
            this.IsMore = IsMore;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * Returns the raw int. With no value set it returns 0, indistinguishable from an explicit
         * 0.
         */
        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }
    }
}
