/*
 * Holds the String-typed status envelope and a list of color entries, each pairing a ColorID with
 * its CarColor text and a CompanyID. Accessors are straight field reads and writes, so an entry
 * can have a ColorID with no CarColor, or the reverse.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class OrderCarColorInfo {
    private String Message;
    private boolean Success;
    /**
     * String, not int; check it for null before comparing.
     */
    private String ErrCode;
    private String Count;
    private Object PageSource;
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

    /**
     * Keeps the caller's list reference rather than copying it.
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

    public String getErrCode() {
        return ErrCode;
    }

    public String getCount() {
        return Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    /**
     * Returns null if no list was ever set.
     */
    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    public static class ApiParamObjEntity {
        /**
         * Independent of CarColor; nothing here checks that one ColorID maps to one color name
         * across entries.
         */
        private String ColorID;
        private String CarColor;
        private String CompanyID;

        public void setColorID(String ColorID) {
            this.ColorID = ColorID;
        }

        public void setCarColor(String CarColor) {
            this.CarColor = CarColor;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getColorID() {
            return ColorID;
        }

        public String getCarColor() {
            return CarColor;
        }

        public String getCompanyID() {
            return CompanyID;
        }
    }
}
