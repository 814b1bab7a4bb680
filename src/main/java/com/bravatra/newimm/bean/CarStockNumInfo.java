/*
 * Holds a result envelope with String ErrCode and Count, an untyped PageSource and a list of
 * ApiParamObjEntity rows. Each row combines a Total with model, configuration and color text, ID
 * and CarID strings, State, StockInTime, VIN and an untyped IsPromotion. All accessors are plain,
 * with no validation, conversion or copying.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class CarStockNumInfo {

    private String Message;
    private boolean Success;
    /**
     * Strings null until set; arithmetic on them needs a caller-side parse.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;

    /**
     * Null until set; shared by reference with whoever supplied it.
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
     * Static nested row, so it is built without an outer instance; no constructor is declared, so
     * every field starts null.
     */
    public static class ApiParamObjEntity {
        /**
         * Total is a String on each row. Adding rows up means parsing each value, and one null or
         * non-numeric Total makes Integer.parseInt throw. For example, "3" and "5" parse and sum
         * to 8, while concatenating them as text gives "35".
         */
        private String Total;
        private String CarModel;
        private String CarConfiguration;
        private String CarColor;
        /**
         * ID and CarID are separate fields, and nothing here relates them or checks that either is
         * set.
         */
        private String ID;
        private String CarID;
        private String State;
        /**
         * Stored as unparsed text, so ordering rows by this value sorts them lexically unless the
         * caller parses it.
         */
        private String StockInTime;
        /**
         * Typed as Object, not boolean, so it can be null or any type; callers must check before
         * casting rather than assume true or false.
         */
        private Object IsPromotion;
        /**
         * Kept verbatim with no length or character check.
         */
        private String VIN;

        public void setTotal(String Total) {
            this.Total = Total;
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

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCarID(String CarID) {
            this.CarID = CarID;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setStockInTime(String StockInTime) {
            this.StockInTime = StockInTime;
        }

        public void setIsPromotion(Object IsPromotion) {
            this.IsPromotion = IsPromotion;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public String getTotal() {
            return Total;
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

        public String getID() {
            return ID;
        }

        public String getCarID() {
            return CarID;
        }

        public String getState() {
            return State;
        }

        public String getStockInTime() {
            return StockInTime;
        }

        public Object getIsPromotion() {
            return IsPromotion;
        }

        public String getVIN() {
            return VIN;
        }
    }
}
