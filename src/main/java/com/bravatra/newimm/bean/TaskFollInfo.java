/*
 * Data holder for a config response. It has status fields Message, Success, ErrCode and Count,
 * plus a list of entries with follow-up limits and the pending-invitation state. Every field has a
 * plain setter and getter with no logic, so values are stored and returned unchanged.
 */
package com.bravatra.newimm.bean;

import java.util.List;

/**
 * Answer of Robin_App_SystemConfig: the follow-up rules for a customer. A, B, C, H and N are the
 * most days allowed until the next follow-up at each level; TaskDiff and TaskTime describe the
 * customer's pending invitation (TaskDiff &lt;= 0 means it is due, at TaskTime).
 */
public class TaskFollInfo {

    private String Message;
    /**
     * Its getter uses the is-prefix form, isSuccess.
     */
    private boolean Success;
    private int ErrCode;
    private int Count;
    /**
     * Null until setApiParamObj is called; nothing here creates an empty list.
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

    public List<ApiParamObjEntity> getApiParamObj() {
        return ApiParamObj;
    }

    /**
     * One entry of ApiParamObj. Any int field left unset reads as 0.
     */
    public static class ApiParamObjEntity {

        private int A;
        private int B;
        private int C;
        private int H;
        private int N;
        /**
         * Under the class rule, zero or any negative value means the invitation is due.
         */
        private int TaskDiff;
        /**
         * Stored as a raw string; it is not parsed here.
         */
        private String TaskTime;

        public void setA(int A) {
            this.A = A;
        }

        public void setB(int B) {
            this.B = B;
        }

        public void setC(int C) {
            this.C = C;
        }

        public void setH(int H) {
            this.H = H;
        }

        public void setN(int N) {
            this.N = N;
        }

        public void setTaskDiff(int TaskDiff) {
            this.TaskDiff = TaskDiff;
        }

        public void setTaskTime(String TaskTime) {
            this.TaskTime = TaskTime;
        }

        public int getA() {
            return A;
        }

        public int getB() {
            return B;
        }

        public int getC() {
            return C;
        }

        public int getH() {
            return H;
        }

        public int getN() {
            return N;
        }

        public int getTaskDiff() {
            return TaskDiff;
        }

        public String getTaskTime() {
            return TaskTime;
        }
    }
}
