/*
 * Holds one result envelope: a message, a success flag, int error code and count, an untyped
 * PageSource, and a list of flat ApiParamObjEntity records. Each field has a public setter and
 * getter, and the class has no other logic. Nothing validates, converts or copies. A setter keeps
 * exactly the value or reference it receives, and a getter hands the same one back. No constructor
 * is declared, so a fresh instance reads null for every reference, false for each boolean and 0
 * for each int until its setter is called.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class BeforClientInfo {

    private String Message;
    private boolean Success;
    /**
     * ErrCode and Count are int here, so a value that was never set reads as 0 and cannot be told
     * apart from an explicit 0. Several other envelopes in this package keep these two as String
     * instead.
     */
    private int ErrCode;
    private int Count;
    /**
     * Typed only as Object, so a caller must test the runtime type, for example with instanceof,
     * before casting; nothing in this class restricts what is stored.
     */
    private Object PageSource;

    /**
     * Stays null until setApiParamObj runs, so getApiParamObj can return null and callers must
     * check before iterating; an empty list and a missing one are different states.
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

    /**
     * The list reference is stored as is; items a caller later adds to or removes from that same
     * list show up through getApiParamObj.
     */
    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Backed by a primitive that defaults to false, so an envelope whose flag was never set reads
     * as unsuccessful.
     */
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
     * Static nested class, so a record is made without any outer instance, e.g. new
     * BeforClientInfo.ApiParamObjEntity(). Every field except TaskType, SoundTime and the two
     * flags is a String stored verbatim. Phone, time, budget and level values therefore carry no
     * format check, and any parsing is left to the caller.
     */
    public static class ApiParamObjEntity {
        private String CustomerID;
        private String FlowID;
        /**
         * The only int in the record, defaulting to 0; nothing links it to TaskTypeContent, so
         * setting one never updates the other.
         */
        private int TaskType;
        private String TaskTypeContent;
        private String TaskDetail;
        private String Attachment;
        /**
         * Declared as Object rather than a number or String, so its runtime type depends on
         * whatever the caller passed to setSoundTime.
         */
        private Object SoundTime;
        private String Comment;
        private String CreateBy;
        /**
         * Kept as a String with no parsing, so sorting or comparing these values orders them
         * character by character unless the caller converts them first.
         */
        private String CreateTime;
        private String CompanyID;
        private String Tel;
        private String Name;
        private String WorkPlace;
        private String HomeAddress;
        private String Profession;
        private String HomeInfo;
        private String Hobbies;
        private String CustomerType;
        private String PredictBuyTime;
        private String SalesID;
        private String CustomerLevel;
        /**
         * Both flags are primitives defaulting to false; their getters are named isIsImportance
         * and isIsCompelete, and callers must use those exact names.
         */
        private boolean IsImportance;
        private boolean IsCompelete;
        private String CarPurpose;
        private String CarBudget;
        private String CarMode;
        private String CarUser;
        /**
         * The Car* fields and the Drive* fields below are independent; no code keeps DriveCarModel
         * or DriveCarConfiguration in step with CarModel or CarConfiguration.
         */
        private String CarSeries;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        private String CompetingModels;
        private String Reason;
        private String DriveCarModel;
        private String DriveCarConfiguration;
        private String DrivePresentation;
        private String DriveComment;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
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

        public void setSoundTime(Object SoundTime) {
            this.SoundTime = SoundTime;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setWorkPlace(String WorkPlace) {
            this.WorkPlace = WorkPlace;
        }

        public void setHomeAddress(String HomeAddress) {
            this.HomeAddress = HomeAddress;
        }

        public void setProfession(String Profession) {
            this.Profession = Profession;
        }

        public void setHomeInfo(String HomeInfo) {
            this.HomeInfo = HomeInfo;
        }

        public void setHobbies(String Hobbies) {
            this.Hobbies = Hobbies;
        }

        public void setCustomerType(String CustomerType) {
            this.CustomerType = CustomerType;
        }

        public void setPredictBuyTime(String PredictBuyTime) {
            this.PredictBuyTime = PredictBuyTime;
        }

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setIsImportance(boolean IsImportance) {
            this.IsImportance = IsImportance;
        }

        public void setIsCompelete(boolean IsCompelete) {
            this.IsCompelete = IsCompelete;
        }

        public void setCarPurpose(String CarPurpose) {
            this.CarPurpose = CarPurpose;
        }

        public void setCarBudget(String CarBudget) {
            this.CarBudget = CarBudget;
        }

        public void setCarMode(String CarMode) {
            this.CarMode = CarMode;
        }

        public void setCarUser(String CarUser) {
            this.CarUser = CarUser;
        }

        public void setCarSeries(String CarSeries) {
            this.CarSeries = CarSeries;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setCompetingModels(String CompetingModels) {
            this.CompetingModels = CompetingModels;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setDriveCarModel(String DriveCarModel) {
            this.DriveCarModel = DriveCarModel;
        }

        public void setDriveCarConfiguration(String DriveCarConfiguration) {
            this.DriveCarConfiguration = DriveCarConfiguration;
        }

        public void setDrivePresentation(String DrivePresentation) {
            this.DrivePresentation = DrivePresentation;
        }

        public void setDriveComment(String DriveComment) {
            this.DriveComment = DriveComment;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getFlowID() {
            return FlowID;
        }

        public int getTaskType() {
            return TaskType;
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

        public Object getSoundTime() {
            return SoundTime;
        }

        public String getComment() {
            return Comment;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public String getTel() {
            return Tel;
        }

        public String getName() {
            return Name;
        }

        public String getWorkPlace() {
            return WorkPlace;
        }

        public String getHomeAddress() {
            return HomeAddress;
        }

        public String getProfession() {
            return Profession;
        }

        public String getHomeInfo() {
            return HomeInfo;
        }

        public String getHobbies() {
            return Hobbies;
        }

        public String getCustomerType() {
            return CustomerType;
        }

        public String getPredictBuyTime() {
            return PredictBuyTime;
        }

        public String getSalesID() {
            return SalesID;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public boolean isIsImportance() {
            return IsImportance;
        }

        public boolean isIsCompelete() {
            return IsCompelete;
        }

        public String getCarPurpose() {
            return CarPurpose;
        }

        public String getCarBudget() {
            return CarBudget;
        }

        public String getCarMode() {
            return CarMode;
        }

        public String getCarUser() {
            return CarUser;
        }

        public String getCarSeries() {
            return CarSeries;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getCarConfiguration() {
            return CarConfiguration;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getCompetingModels() {
            return CompetingModels;
        }

        public String getReason() {
            return Reason;
        }

        public String getDriveCarModel() {
            return DriveCarModel;
        }

        public String getDriveCarConfiguration() {
            return DriveCarConfiguration;
        }

        public String getDrivePresentation() {
            return DrivePresentation;
        }

        public String getDriveComment() {
            return DriveComment;
        }
    }
}
