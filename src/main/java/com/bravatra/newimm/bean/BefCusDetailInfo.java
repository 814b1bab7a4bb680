/*
 * Plain holder for a customer-detail response: status fields plus a list of entries. Each entry
 * gathers contact data, profile notes, purchase intentions, test-drive notes and audit fields for
 * one customer. Every value is stored and returned unchanged by a matching setter and getter, with
 * no validation, parsing or defaults beyond Java's own. Dates, levels and budgets are all kept as
 * Strings, so any comparison or arithmetic has to happen wherever the values are consumed.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class BefCusDetailInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
    private Object PageSource;

    /**
     * Null until set. The list may hold any number of entries, including none.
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
     * One customer record. Reference fields are null and booleans are false until their setters
     * run.
     */
    public static class ApiParamObjEntity {
        private String CustomerID;
        private String CompanyID;
        /**
         * Kept as a String exactly as received. No formatting or length check happens here.
         */
        private String Tel;
        private String Name;
        private String WorkPlace;
        private String HomeAddress;
        private String Profession;
        private String HomeInfo;
        private String Hobbies;
        /**
         * Free text. Nothing here limits it to a fixed set of values.
         */
        private String CustomerType;
        /**
         * A String, not a date type, so nothing here checks its format or ordering.
         */
        private String PredictBuyTime;
        private String Comment;
        /**
         * An identifier String. It is not resolved to a person here.
         */
        private String SalesID;
        /**
         * The create and update times and their authors are all plain Strings, set independently
         * of one another.
         */
        private String CreateTime;
        private String CreateBy;
        private String UpdateTime;
        private String UpdateBy;
        /**
         * The level is a String. Any mapping to icons or ranks happens outside this class.
         */
        private String CustomerLevel;
        /**
         * Both flags default to false. Because of that, "never set" and "set to false" look the
         * same to callers.
         */
        private boolean IsImportance;
        private boolean IsCompelete;
        private String CarPurpose;
        /**
         * The budget is a String, so it has to be parsed before any numeric comparison.
         */
        private String CarBudget;
        /**
         * CarMode and CarModel are separate fields with different names, and each has its own
         * setter and getter.
         */
        private String CarMode;
        private String CarUser;
        private String CarSeries;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        /**
         * The competing models are kept in a single String. Nothing here splits it into a list.
         */
        private String CompetingModels;
        private String Reason;
        /**
         * Same field name as in the BefCusInfo entries. This class does not link the two.
         */
        private String FlowID;
        /**
         * The test-drive fields are independent of the intended-car fields above them, and nothing
         * copies values between the two groups.
         */
        private String DriveCarModel;
        private String DriveCarConfiguration;
        private String DrivePresentation;
        private String DriveComment;
        /**
         * Typed Object, so any value set is stored without conversion.
         */
        private Object OrderInfoID;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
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

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public void setSalesID(String SalesID) {
            this.SalesID = SalesID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setUpdateBy(String UpdateBy) {
            this.UpdateBy = UpdateBy;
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

        public void setFlowID(String FlowID) {
            this.FlowID = FlowID;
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

        public void setOrderInfoID(Object OrderInfoID) {
            this.OrderInfoID = OrderInfoID;
        }

        public String getCustomerID() {
            return CustomerID;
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

        public String getComment() {
            return Comment;
        }

        public String getSalesID() {
            return SalesID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getUpdateBy() {
            return UpdateBy;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        /**
         * The getter name doubles the "is" because the field name itself starts with "Is". Callers
         * must use isIsImportance and isIsCompelete.
         */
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

        public String getFlowID() {
            return FlowID;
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

        /**
         * Returns Object, so callers must check the runtime type before casting.
         */
        public Object getOrderInfoID() {
            return OrderInfoID;
        }
    }
}
