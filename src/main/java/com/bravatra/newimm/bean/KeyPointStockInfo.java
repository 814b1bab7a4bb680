/*
 * Models a stock-query reply: a status envelope with ErrCode and Count as text, and a payload kept
 * as one String rather than a list. A nested class describes one stock row with model,
 * configuration, colour and quantity, all held as strings. No method parses or checks anything.
 * The sample shows 13 rows, each with Num 1, and Count 13.
 */
package com.bravatra.newimm.bean;

/**
 重点车型库存查询
 */

public class KeyPointStockInfo {

    /**
     * Message :
     * Success : true
     * ErrCode : 0
     * Count : 13
     * PageSource : null
     * ApiParamObj : [{"CarModel":"23G","CarConfiguration":"1.4T 自动尊贵型","CarColor":"红","Num":"1"},{"CarModel":"23G","CarConfiguration":"1.4T 自动尊贵型","CarColor":"白","Num":"1"},{"CarModel":"2W","CarConfiguration":"1.6 舒适DLX/自动","CarColor":"红","Num":"1"},{"CarModel":"2W","CarConfiguration":"1.6 舒适DLX/自动","CarColor":"白","Num":"1"},{"CarModel":"5W","CarConfiguration":"1.5T/CVT 尊贵型","CarColor":"红","Num":"1"},{"CarModel":"65W","CarConfiguration":"1.4T 自动尊贵型","CarColor":"红","Num":"1"},{"CarModel":"65W","CarConfiguration":"1.4T 自动尊贵型","CarColor":"白","Num":"1"},{"CarModel":"8V","CarConfiguration":"1.8L 自动尊贵型LUX","CarColor":"白","Num":"1"},{"CarModel":"A6","CarConfiguration":"1.4T 自动尊贵型","CarColor":"白","Num":"1"},{"CarModel":"BC","CarConfiguration":"2.0L 自动领先型","CarColor":"白","Num":"1"},{"CarModel":"C1","CarConfiguration":"6座/2.0L 自动豪华型","CarColor":"红","Num":"1"},{"CarModel":"Q1","CarConfiguration":"高配","CarColor":"橙","Num":"1"},{"CarModel":"Q1","CarConfiguration":"高配","CarColor":"白","Num":"1"}]
     */

    private String Message;
    private boolean Success;
    private String ErrCode;
    private String Count;
    private Object PageSource;
    /**
     * A single String, so reaching individual rows means parsing it into ApiParamObjEntity objects
     * first; the setter stores whatever text it is given.
     */
    private String ApiParamObj;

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

    public void setApiParamObj(String ApiParamObj) {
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

    public String getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Static, so rows can be built without an outer KeyPointStockInfo instance.
     */
    public static class ApiParamObjEntity {
        /**
         * CarModel : 23G
         * CarConfiguration : 1.4T 自动尊贵型
         * CarColor : 红
         * Num : 1
         */

        private String CarModel;
        /**
         * Free text that mixes engine size, gearbox and trim, as in 1.4T 自动尊贵型; no field splits
         * these apart.
         */
        private String CarConfiguration;
        private String CarColor;
        /**
         * Quantity as text; Integer.parseInt throws NumberFormatException on an empty, null or
         * non-numeric value.
         */
        private String Num;

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setCarConfiguration(String CarConfiguration) {
            this.CarConfiguration = CarConfiguration;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setNum(String Num) {
            this.Num = Num;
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

        public String getNum() {
            return Num;
        }
    }
}
