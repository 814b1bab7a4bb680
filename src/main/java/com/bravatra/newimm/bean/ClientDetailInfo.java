/*
 * Holds a response envelope whose ApiParamObj list carries full customer records: contact details,
 * vehicle preferences, classification codes, sales ownership, audit stamps and links to a car
 * model, a configuration and an order. Values are stored as given and returned unchanged, and
 * nothing converts the text codes or time strings, so their meaning is set by whoever fills and
 * reads the object. The entry type declares fields the sample does not list (CarInnerColor,
 * CarModelID, CarConfigurationID), so the sample is not a complete field list. ErrCode and Count
 * are ints here.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ClientDetailInfo {

    /**
     * Message : string
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : string
     * ApiParamObj : [{"CustomerID":"string","Name":"string","Tel":"string","HomeAddress":"string","WorkPlace":
     * "string","Profession":"string","Hobbies":"string","HomeInfo":"string","CarBudget":"string","CarPurpose":
     * "string","CarMode":"string","CarSeries":"string","CarModel":"string","CarConfiguration":"string","CarColor"
     * :"string","CompanyID":"string","CustomerType":"string","CustomerSource":"string","CustomerLevel":
     * "string","SalesID":"string","Comment":"string","PredictBuyTime":"string","CompetingModels":"string",
     * "CarUser":"string","Reason":"string","InfoTrench":"string","IsShow":0,
     * "IsComeStore":0,"CreateTime":"string","CreateBy":"string","UpdateTime":"string","UpdateBy":
     * "string","IsImportance":true,"IsCompelete":true,"IsSubmitApprove":"string","OrderInfoID":"string"}]
     */

    private String Message;
    /**
     * Primitive, so a response without this value reads as false, the same as an explicit failure.
     */
    private boolean Success;
    private int ErrCode;
    /**
     * Stored independently of ApiParamObj and not recomputed from the list size.
     */
    private int Count;
    /**
     * Typed Object although the sample shows a string, so it needs a type check or cast before use
     * as text.
     */
    private Object PageSource;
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
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getApiParamObj.
     */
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
     * One customer record. Most values are Strings, including coded ones such as CustomerType,
     * CustomerSource and CustomerLevel, so comparisons are done on text. Only IsShow and
     * IsComeStore (int) and IsImportance and IsCompelete (boolean) are primitives, defaulting to 0
     * and false.
     */
    public static class ApiParamObjEntity {
        /**
         * CustomerID : string
         * Name : string
         * Tel : string
         * HomeAddress : string
         * WorkPlace : string
         * Profession : string
         * Hobbies : string
         * HomeInfo : string
         * CarBudget : string
         * CarPurpose : string
         * CarMode : string
         * CarSeries : string
         * CarModel : string
         * CarConfiguration : string
         * CarColor : string
         * CompanyID : string
         * CustomerType : string
         * CustomerSource : string
         * CustomerLevel : string
         * SalesID : string
         * Comment : string
         * PredictBuyTime : string
         * CompetingModels : string
         * CarUser : string
         * Reason : string
         * InfoTrench : string
         * IsShow : 0
         * IsComeStore : 0
         * CreateTime : string
         * CreateBy : string
         * UpdateTime : string
         * UpdateBy : string
         * IsImportance : true
         * IsCompelete : true
         * IsSubmitApprove : string
         * OrderInfoID : string
         */

        private String CustomerID;
        private String Name;
        private String Tel;
        private String HomeAddress;
        private String WorkPlace;
        private String Profession;
        private String Hobbies;
        private String HomeInfo;
        private String CarBudget;//意向价格区间
        private String CarPurpose;//购车用途Needcode
        private String CarMode;//购车方式Needcode
        private String CarSeries;
        private String CarModel;//意向车型
        private String CarConfiguration;//意向配置
        private String CarColor;//意向颜色
        private String CompanyID;
        private String CustomerType;//客户类型 1个人 2集团
        private String CustomerSource;//客户来源 集客=0 100达=1 自建=2 转接=3 公客=4 转移=5
        private String CustomerLevel;//A B C O N D
        private String SalesID;
        private String Comment;
        private String PredictBuyTime;//预计购车时间
        /**
         * Held as one String. Nothing here splits it, so callers split and join the models
         * themselves.
         */
        private String CompetingModels;//竞争车款以逗号相隔
        private String CarUser;
        private String Reason;
        private String InfoTrench;
        /**
         * Both are ints rather than booleans, so callers compare them with numbers. An unset value
         * reads 0.
         */
        private int IsShow;
        private int IsComeStore;
        /**
         * Both timestamps are raw Strings, with no parsing, validation or ordering done here.
         */
        private String CreateTime;
        private String CreateBy;
        private String UpdateTime;
        private String UpdateBy;
        private boolean IsImportance;
        private boolean IsCompelete;
        /**
         * A String despite its Is prefix, unlike the int and boolean Is fields beside it, so
         * callers compare text instead of testing a flag.
         */
        private String IsSubmitApprove;
        private String OrderInfoID;
        /**
         * Not in the sample above, but declared and accessed the same way as the others.
         */
        private String CarInnerColor;//意向内饰颜色

        public String getInfoTrench() {
            return InfoTrench;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment targets the
         * field. Renaming the parameter to InfoTrench would turn this into a self-assignment and
         * drop the value.
         */
        public void setInfoTrench(String infoTrench) {
            InfoTrench = infoTrench;
        }

        public String getCarInnerColor() {
            return CarInnerColor;
        }

        /**
         * Same case-only parameter pattern as setInfoTrench. Keep the parameter name distinct or
         * add "this." when editing.
         */
        public void setCarInnerColor(String carInnerColor) {
            CarInnerColor = carInnerColor;
        }

        public String getCustomerSource() {
            return CustomerSource;
        }

        public void setCustomerSource(String customerSource) {
            CustomerSource = customerSource;
        }

        public void setIsSubmitApprove(String IsSubmitApprove) {
            this.IsSubmitApprove = IsSubmitApprove;
        }

        /**
         * Placement between methods does not affect initialisation or access. Like CarInnerColor,
         * these two IDs are not in the sample above and start as null.
         */
        private String CarModelID;
        private String CarConfigurationID;

        public String getCarConfigurationID() {
            return CarConfigurationID;
        }

        /**
         * Relies on case-only naming again. CarConfigurationID and carConfigurationID are distinct
         * identifiers in Java, which is what makes the bare assignment reach the field.
         */
        public void setCarConfigurationID(String carConfigurationID) {
            CarConfigurationID = carConfigurationID;
        }

        public String getCarModelID() {
            return CarModelID;
        }

        public void setCarModelID(String carModelID) {
            CarModelID = carModelID;
        }

        public String getIsSubmitApprove() {
            return IsSubmitApprove;
        }

        /**
         * Same case-only naming. The assignment works only because OrderInfoID and orderInfoID are
         * different identifiers.
         */
        public void setOrderInfoID(String orderInfoID) {
            OrderInfoID = orderInfoID;
        }

        public String getOrderInfoID() {
            return OrderInfoID;
        }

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

        /**
         * Primitive boolean, so an entry that never sets it reads false.
         */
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

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public void setIsComeStore(int IsComeStore) {
            this.IsComeStore = IsComeStore;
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
         * The boolean prefix plus the field's own Is gives isIsImportance. JavaBeans introspection
         * derives a property named isImportance from it.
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

        /**
         * Raw int with 0 as the default when unset, so 0 cannot be told apart from a missing
         * value.
         */
        public int getIsShow() {
            return IsShow;
        }

        public int getIsComeStore() {
            return IsComeStore;
        }
    }
}
