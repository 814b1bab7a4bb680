/*
 * Holds one response envelope as plain mutable state. It has a status group (ErrCode, Count,
 * Success, Message, PageSource) and two payload shapes: the nested ApiDataSetObj, whose Table is a
 * list of rows, and the flat ApiParamObj list. No method computes anything: each setter stores its
 * argument and each getter returns it unchanged, so the object can be filled field by field and
 * read back in any order. Nothing is validated, and unset fields keep Java defaults: 0 for the
 * ints, false for Success and null for the rest.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class ChangePwdInfo {

    /**
     * ApiDataSetObj : {"Table":[{"Pwd":"string","Name":"string","Msg":"string","NewPwd":"string","Sign":true}]}
     * ErrCode : 0
     * Count : 0
     * Success : true
     * Message : string
     * PageSource : string
     * ApiParamObj : [{"Pwd":"string","Name":"string","Msg":"string","NewPwd":"string","Sign":true}]
     */

    private ApiDataSetObjEntity ApiDataSetObj;
    /**
     * Field names keep the capitalised keys of the sample above. A binder that matches by field
     * name depends on this exact spelling and case.
     */
    private int ErrCode;
    private int Count;
    private boolean Success;
    private String Message;
    /**
     * Typed Object although the sample shows a string, so a reader must check or cast the runtime
     * type before using it as text.
     */
    private Object PageSource;
    private List<ApiParamObjEntity> ApiParamObj;

    /**
     * Stores the caller's object itself, not a copy, so later changes to that object show through
     * getApiDataSetObj.
     */
    public void setApiDataSetObj(ApiDataSetObjEntity ApiDataSetObj) {
        this.ApiDataSetObj = ApiDataSetObj;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    /**
     * Keeps the list reference as given, so null stays null. An empty list is distinct from an
     * unset one for callers that test getApiParamObj for null.
     */
    public void setApiParamObj(List<ApiParamObjEntity> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public ApiDataSetObjEntity getApiDataSetObj() {
        return ApiDataSetObj;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * Wraps a single Table list. Rows are reached as getApiDataSetObj().getTable(), and either
     * step yields null if that part was never set.
     */
    public static class ApiDataSetObjEntity {
        private List<TableEntity> Table;

        public void setTable(List<TableEntity> Table) {
            this.Table = Table;
        }

        public List<TableEntity> getTable() {
            return Table;
        }

        /**
         * Has the same five fields as ApiParamObjEntity but is a separate type, so one cannot be
         * passed where the other is expected. Copying between them goes field by field.
         */
        public static class TableEntity {
            /**
             * Pwd : string
             * Name : string
             * Msg : string
             * NewPwd : string
             * Sign : true
             */

            private String Pwd;
            private String Name;
            private String Msg;
            private String NewPwd;
            /**
             * Primitive boolean, so an absent value reads as false rather than null.
             */
            private boolean Sign;

            public void setPwd(String Pwd) {
                this.Pwd = Pwd;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setMsg(String Msg) {
                this.Msg = Msg;
            }

            public void setNewPwd(String NewPwd) {
                this.NewPwd = NewPwd;
            }

            public void setSign(boolean Sign) {
                this.Sign = Sign;
            }

            public String getPwd() {
                return Pwd;
            }

            public String getName() {
                return Name;
            }

            public String getMsg() {
                return Msg;
            }

            public String getNewPwd() {
                return NewPwd;
            }

            public boolean isSign() {
                return Sign;
            }
        }
    }

    /**
     * Row type of the flat ApiParamObj list, the second place the same five values can arrive
     * besides the nested Table rows.
     */
    public static class ApiParamObjEntity {
        /**
         * Pwd : string
         * Name : string
         * Msg : string
         * NewPwd : string
         * Sign : true
         */

        private String Pwd;
        private String Name;
        private String Msg;
        private String NewPwd;
        private boolean Sign;

        public void setPwd(String Pwd) {
            this.Pwd = Pwd;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public void setNewPwd(String NewPwd) {
            this.NewPwd = NewPwd;
        }

        public void setSign(boolean Sign) {
            this.Sign = Sign;
        }

        public String getPwd() {
            return Pwd;
        }

        public String getName() {
            return Name;
        }

        public String getMsg() {
            return Msg;
        }

        public String getNewPwd() {
            return NewPwd;
        }

        public boolean isSign() {
            return Sign;
        }
    }
}
