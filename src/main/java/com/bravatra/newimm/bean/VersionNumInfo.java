/*
 * Carries one response listing client entries, each with a client type, a version number, an
 * update time and a web site string. These sit alongside the usual message, success flag, integer
 * error code and count, and an untyped page source. Accessors pass values in and out directly, and
 * nothing here compares versions or parses the update time.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class VersionNumInfo {

    private String Message;
    private boolean Success;
    private int ErrCode;
    private int Count;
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

    public static class ApiParamObjEntity {

        private String ClientType;
        /**
         * Stored as a double, so written forms such as 1.10 and 1.1 become the same value, and
         * 1.10 compares lower than 1.9, although as a dotted version string 1.10 would usually
         * follow 1.9.
         */
        private double Version;
        /**
         * Kept as a raw string, so any ordering or date logic must parse it first.
         */
        private String UpdateTime;
        private String WebSite;

        public void setClientType(String ClientType) {
            this.ClientType = ClientType;
        }

        public void setVersion(double Version) {
            this.Version = Version;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setWebSite(String WebSite) {
            this.WebSite = WebSite;
        }

        public String getClientType() {
            return ClientType;
        }

        public double getVersion() {
            return Version;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getWebSite() {
            return WebSite;
        }
    }
}
