/*
 * Wraps status fields around a list of entries. The entries combine customer fields (CustomerID,
 * Name, Tel), task fields (CreateTime, TaskTypeContent, TaskDetail, Attachment), CarModelTile and
 * CarModel, and sales fields (SalesAvatar, SalesName, performance). All twelve entry fields are
 * Strings, and so are ErrCode and Count, so nothing here is parsed or defaults to zero. Accessors
 * only store and return values, and any field never set reads as null.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class SalesPersonInfo {

    private String Message;
    private boolean Success;
    /**
     * String-typed, as in SalesNoticeInfo, and null when never set.
     */
    private String ErrCode;
    /**
     * Parsing it with Integer.parseInt throws NumberFormatException for null or non-numeric text
     * such as "" or "ten".
     */
    private String Count;
    private Object PageSource;
    /**
     * Null until set; getApiParamObj returns the very list that was passed to the setter.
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
     * Static, so entries can be built and filled before they are added to the outer list.
     */
    public static class ApiParamObjEntity {

        private String CustomerID;
        /**
         * CreateTime is raw text, and no date format is checked.
         */
        private String CreateTime;
        private String TaskTypeContent;
        private String TaskDetail;
        /**
         * Attachment is a single String; any structure inside it is left to readers.
         */
        private String Attachment;
        private String Name;
        /**
         * Tel is a String, so leading zeros and symbols are kept exactly as given.
         */
        private String Tel;
        /**
         * CarModelTile and CarModel are separate fields, and no link between them is enforced.
         */
        private String CarModelTile;
        private String CarModel;
        private String SalesAvatar;
        private String SalesName;
        /**
         * Unlike the other fields, this one has a lower-case name, but its accessors still follow
         * the getPerformance/setPerformance pattern.
         */
        private String performance;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTaskTypeContent(String TaskTypeContent) {
            this.TaskTypeContent = TaskTypeContent;
        }

        public void setTaskDetail(String TaskDetail) {
            this.TaskDetail = TaskDetail;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCarModelTile(String CarModelTile) {
            this.CarModelTile = CarModelTile;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setSalesAvatar(String SalesAvatar) {
            this.SalesAvatar = SalesAvatar;
        }

        public void setSalesName(String SalesName) {
            this.SalesName = SalesName;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTaskTypeContent() {
            return TaskTypeContent;
        }

        public String getTaskDetail() {
            return TaskDetail;
        }

        public String getAttachment() {
            return Attachment;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCarModelTile() {
            return CarModelTile;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getSalesAvatar() {
            return SalesAvatar;
        }

        public String getSalesName() {
            return SalesName;
        }

        public String getPerformance() {
            return performance;
        }
    }
}
