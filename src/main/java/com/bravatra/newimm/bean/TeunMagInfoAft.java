/*
 * Wraps the same envelope as TeunMagInfo, but its entries are sortable copies of TeunMagInfo
 * entries. The only constructor of ApiParamObjEntity takes a source entry, keeps its name in
 * mName, computes a sort key with getAlpha and copies the contact fields. compareTo then orders
 * entries by that key, so sorting a list of them puts them in key order. getAlpha upper-cases
 * names that start with a Latin letter, passes names that start with a common CJK ideograph
 * through PinYinUtil, and maps everything else to '#'.
 */
package com.bravatra.newimm.bean;

import com.bravatra.newimm.utils.PinYinUtil;

import java.util.List;
import java.util.regex.Pattern;

public class TeunMagInfoAft {

    /**
     * Message : Success
     * Success : true
     * ErrCode : 0
     * Count : 0
     * PageSource : null
     */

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

    /**
     * Natural order uses mPinyin alone, so two entries with equal keys compare as 0 even when
     * their other fields differ.
     */
    public static class ApiParamObjEntity implements Comparable<ApiParamObjEntity>{
        private String CustomerID;
        private String Tel;
        private String Name;
        private String CustomerLevel;
        private String RealName;
        private String CarModel;
        private String LastTime;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setLastTime(String LastTime) {
            this.LastTime = LastTime;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getTel() {
            return Tel;
        }

        public String getName() {
            return Name;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getRealName() {
            return RealName;
        }

        public String getCarModel() {
            return CarModel;
        }

        public String getLastTime() {
            return LastTime;
        }


        /**
         * Public and mutable; compareTo reads mPinyin directly, so reassigning it after a sort
         * leaves the sorted collection out of key order.
         */
        public String mName;
        public String mPinyin;

        /**
         * The only constructor, so every entry is built from a TeunMagInfo entry: the name goes
         * into mName and the sort key, while Tel, RealName, LastTime, CarModel and CustomerID are
         * copied into the private fields.
         */
        public ApiParamObjEntity(TeunMagInfo.ApiParamObjEntity data) {
            this.mName = data.getName();
            this.mPinyin = getAlpha(data.getName());
            System.out.println("");

            Tel = data.getTel();
            RealName = data.getRealName();
            // The source getLastTime returns its CreateTime field, so LastTime here ends up
            // holding that value.
            LastTime = data.getLastTime();
            CarModel = data.getCarModel();
            CustomerID = data.getCustomerID();
        }

        public String getmName() {
            return mName;
        }

        public String getmPinyin() {
            return mPinyin;
        }

        /**
         * Returns '#' for null or blank input and tests only the first non-blank character.
         * Otherwise it returns the whole untrimmed string upper-cased, or its upper-cased pinyin.
         * For example, 'bob' gives 'BOB', ' ann' gives ' ANN' with the leading space kept, and
         * '7up' gives '#'.
         */
        private String getAlpha(String str) {
            if (str == null) {
                return "#";
            }

            if (str.trim().length() == 0) {
                return "#";
            }

            char c = str.trim().substring(0, 1).charAt(0);
            // 正则表达式，判断首字母是否是英文字母
            Pattern pattern = Pattern.compile("[a-zA-Z]");

            // Matches a single character from U+4E00 to U+9FA5, the main block of CJK unified
            // ideographs.
            Pattern pinyinPattern = Pattern.compile("[\u4e00-\u9fa5]");

            Pattern numPattern = Pattern.compile("[0-9]*");

            if (pattern.matcher(c + "").matches()) {
                System.out.println("英文  +" + str);
                return str.toUpperCase();
            } else if (pinyinPattern.matcher(c + "").matches()) {
                System.out.println("中文  +" + str);
                return PinYinUtil.toPinyin(str).toUpperCase();
            } else {
                // Digits and every other character both end here with '#'. Because '#' is 0x23 and
                // 'A' is 0x41, these keys sort ahead of all letter keys.
                if (numPattern.matcher(c+"").matches()) {
                    return "#";
                } else {
                    return "#";
                }
            }
        }

        @Override
        public int compareTo(ApiParamObjEntity another) {
            return mPinyin.compareTo(another.mPinyin);
        }
    }
}
