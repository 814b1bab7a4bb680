/*
 * Holds a response envelope whose list carries ApiParamObjBean rows of seven integer scores.
 * Nothing here computes, validates or bounds the scores: setters store any int and getters return
 * it unchanged. The outer fields are the same message, success flag, integer error code, count and
 * untyped page source used by the other envelopes.
 */
package com.bravatra.newimm.bean;

import java.util.List;

public class TryDriveDetailsInfo {

    /**
     * Message : Success
     * Success : true
     * ErrCode : 0
     * Count : 1
     * PageSource : null
     * ApiParamObj : [{"CarSpace":1,"SoundInsulation":2,"CarSpeed":3,"CarGear":4,"CarControl":5,"CarCosy":4,"CarSynthetical":3}]
     */

    private String Message;
    private boolean Success;
    /**
     * An int, so an absent error code reads as 0, the same as the value shown in the sample above.
     */
    private int ErrCode;
    private int Count;
    /**
     * Declared Object, so whatever was set is returned unchanged, and readers must check its type
     * before casting.
     */
    private Object PageSource;
    /**
     * CarSpace : 1
     * SoundInsulation : 2
     * CarSpeed : 3
     * CarGear : 4
     * CarControl : 5
     * CarCosy : 4
     * CarSynthetical : 3
     */

    private List<ApiParamObjBean> ApiParamObj;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public Object getPageSource() {
        return PageSource;
    }

    public void setPageSource(Object PageSource) {
        this.PageSource = PageSource;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ApiParamObjBean> getApiParamObj() {
        return ApiParamObj;
    }

    public void setApiParamObj(List<ApiParamObjBean> ApiParamObj) {
        this.ApiParamObj = ApiParamObj;
    }

    public static class ApiParamObjBean {
        /**
         * All seven scores are primitive ints: an unset score reads 0, so a missing score can't be
         * told apart from a zero score, and any range limit is up to the caller.
         */
        private int CarSpace;
        private int SoundInsulation;
        private int CarSpeed;
        private int CarGear;
        private int CarControl;
        private int CarCosy;
        private int CarSynthetical;

        public int getCarSpace() {
            return CarSpace;
        }

        public void setCarSpace(int CarSpace) {
            this.CarSpace = CarSpace;
        }

        public int getSoundInsulation() {
            return SoundInsulation;
        }

        public void setSoundInsulation(int SoundInsulation) {
            this.SoundInsulation = SoundInsulation;
        }

        public int getCarSpeed() {
            return CarSpeed;
        }

        public void setCarSpeed(int CarSpeed) {
            this.CarSpeed = CarSpeed;
        }

        public int getCarGear() {
            return CarGear;
        }

        public void setCarGear(int CarGear) {
            this.CarGear = CarGear;
        }

        public int getCarControl() {
            return CarControl;
        }

        public void setCarControl(int CarControl) {
            this.CarControl = CarControl;
        }

        public int getCarCosy() {
            return CarCosy;
        }

        public void setCarCosy(int CarCosy) {
            this.CarCosy = CarCosy;
        }

        public int getCarSynthetical() {
            return CarSynthetical;
        }

        public void setCarSynthetical(int CarSynthetical) {
            this.CarSynthetical = CarSynthetical;
        }
    }
}
