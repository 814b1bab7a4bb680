/*
 * Holds a status envelope and a list of detailed customer records. Each record combines a task
 * entry (flow id, int task type and its text, detail, attachment, untyped sound time and comment,
 * creator and creation time) with the customer's profile, purchase intention, vehicle preferences
 * and test-drive notes. Every accessor is a direct pass-through with no validation, so null, 0,
 * 0.0 or false remain until a setter runs. Setters come first and getters after, except two pairs
 * placed at the top of the nested class.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CustBefInfo {
    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;
    /**
     * Stores whatever list reference is set; the getter returns that same object, or null if
     * setApiParamObj was never called.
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
     * Not Serializable, unlike the row type in ClueFollInfo.
     */
    public static class ApiParamObjEntity {
        private String CustomerID;
        private String FlowID;
        /**
         * The int code and TaskTypeContent are independent fields, and setting one does not update
         * the other. Callers that change the code must set the text too.
         */
        private int TaskType;
        private String TaskTypeContent;
        private String TaskDetail;
        private String Attachment;
        /**
         * Both SoundTime and Comment are Object, so whatever type was stored comes back unchanged
         * and needs an instanceof check before a cast.
         */
        private Object SoundTime;
        private Object Comment;
        private String CreateBy;
        /**
         * Kept as a String; no date parsing or format check happens in this class.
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
        private String PredictBuyTime;//预计交车时间
        private String SalesID;
        private String CustomerLevel;
        /**
         * Booleans default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean IsImportance;
        private boolean IsCompelete; //交车
        private String CarPurpose;
        /**
         * A double defaulting to 0.0, which cannot be told apart from a budget explicitly set to
         * zero.
         */
        private double CarBudget;
        /**
         * CarMode and CarModel differ by one letter but are separate fields with their own
         * accessors; using one in place of the other reads the wrong value without any error.
         */
        private String CarMode;
        private String CarUser;
        private String CarSeries;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        private String CompetingModels;
        private String Reason;
        /**
         * The Drive* fields are separate from the Car* fields above, so a stored test-drive model
         * can differ from the stored CarModel.
         */
        private String DriveCarModel;
        private String DriveCarConfiguration;  //试驾配置
        private String DrivePresentation;
        private String DriveComment;

        public String getDriveCarConfiguration() {
            return DriveCarConfiguration;
        }

        /**
         * The parameter starts lowercase while the field starts uppercase, and Java names are
         * case-sensitive, so the plain assignment targets the field. If the parameter were renamed
         * to the field's exact spelling, the assignment would need this.; without it the parameter
         * would only be assigned to itself.
         */
        public void setDriveCarConfiguration(String driveCarConfiguration) {
            DriveCarConfiguration = driveCarConfiguration;
        }

        public boolean isIsCompelete() {
            return IsCompelete;
        }

        /**
         * Uses the same case-only naming as setDriveCarConfiguration, so the unqualified
         * assignment writes the field.
         */
        public void setIsCompelete(boolean isCompelete) {
            IsCompelete = isCompelete;
        }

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

        public void setComment(Object Comment) {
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

        public void setCarPurpose(String CarPurpose) {
            this.CarPurpose = CarPurpose;
        }

        public void setCarBudget(double CarBudget) {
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

        public Object getComment() {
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

        /**
         * The boolean getter adds the is prefix to a field already named Is..., giving
         * isIsImportance; isIsCompelete follows the same pattern.
         */
        public boolean isIsImportance() {
            return IsImportance;
        }

        public String getCarPurpose() {
            return CarPurpose;
        }

        /**
         * Returns the stored double as-is, with no rounding or unit conversion.
         */
        public double getCarBudget() {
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

        public String getDrivePresentation() {
            return DrivePresentation;
        }

        public String getDriveComment() {
            return DriveComment;
        }
    }
}
