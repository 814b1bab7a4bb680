/*
 * Holds a response envelope with the same shape as MagSendNoticeInfo: integer error code and
 * count, a success flag, a message, an untyped page source and a list of entries that each hold
 * one integer isok. The accessors only store and return fields, with no checks.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class MessageReadInfo {

        private String Message;
        private boolean Success;
        private int ErrCode;
        private int Count;
        private Object PageSource;
        /**
         * Null until setApiParamObj is called; the list is stored by reference.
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

        public static class ApiParamObjEntity {

            /**
             * Starts at 0, so an entry whose isok was never set reads the same as one set to 0.
             */
            private int isok;

            public void setIsok(int isok) {
                this.isok = isok;
            }

            public int getIsok() {
                return isok;
            }
        }
}
