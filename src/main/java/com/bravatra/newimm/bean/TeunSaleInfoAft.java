/*
 * Wraps the same envelope as TeunSaleInfo, but its entries are sortable copies of TeunSaleInfo
 * entries. The only constructor of ApiParamObjEntity takes a source entry, keeps the name in
 * mName, derives a sort key with getAlpha and copies all seven data fields. compareTo orders
 * entries by that key, so a sort groups '#' keys first and then letter keys in character order.
 * getAlpha upper-cases Latin-initial names, sends names that start with a common CJK ideograph to
 * PinYinUtil, and maps everything else to '#'.
 */
package com.bravatra.newimm.bean;

import com.bravatra.newimm.utils.PinYinUtil;

import java.util.List;
import java.util.regex.Pattern;

public class TeunSaleInfoAft {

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
     * Ordering looks only at mPinyin, so entries with equal keys compare as 0 regardless of their
     * other fields.
     */
    public static class ApiParamObjEntity implements Comparable<ApiParamObjEntity>{
        private String CustomerID;
        private String Name;
        private String Tel;
        private String CustomerLevel;
        private String CreateTime;
        private String CarModel;
        private int TotalCount;

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setCustomerLevel(String CustomerLevel) {
            this.CustomerLevel = CustomerLevel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getCustomerLevel() {
            return CustomerLevel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCarModel() {
            return CarModel;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        /**
         * Both fields are public and mutable; changing mPinyin after a sort puts the collection
         * out of key order, because compareTo reads the field directly.
         */
        public String mName;
        public String mPinyin;

        /**
         * The only constructor, so instances exist only as copies: the name feeds both mName and
         * the sort key, and every source field is copied, so the getters return the source's
         * values.
         */
        public ApiParamObjEntity(TeunSaleInfo.ApiParamObjEntity data) {
            this.mName = data.getName();
            this.mPinyin = getAlpha(data.getName());

            CustomerID =data.getCustomerID();
            Name = data.getName();
            Tel = data.getTel();
            CustomerLevel = data.getCustomerLevel();
            CreateTime = data.getCreateTime();
            CarModel = data.getCarModel();
            TotalCount = data.getTotalCount();
        }

        public String getmName() {
            return mName;
        }

        public String getmPinyin() {
            return mPinyin;
        }

        /**
         * Returns '#' for null, empty or all-space input. Otherwise it classifies only the first
         * non-blank character. For example, 'Zoe' gives 'ZOE', '  ' gives '#', and '-x' gives '#'
         * because '-' is neither a letter nor in the ideograph range.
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

            // One character from U+4E00 to U+9FA5, the main block of CJK unified ideographs.
            Pattern pinyinPattern = Pattern.compile("[\u4e00-\u9fa5]");

            Pattern numPattern = Pattern.compile("[0-9]*");

            if (pattern.matcher(c + "").matches()) {
                System.out.println("英文  +" + str);
                return str.toUpperCase();
            } else if (pinyinPattern.matcher(c + "").matches()) {
                System.out.println("中文  +" + str);
                // The whole string, not only its first character, goes to PinYinUtil.toPinyin
                // before being upper-cased.
                return PinYinUtil.toPinyin(str).toUpperCase();
            } else {
                // Both branches return '#', so a leading digit and any other non-letter,
                // non-ideograph character give the same key.
                if (numPattern.matcher(c+"").matches()) {
                    return "#";
                } else {
                    return "#";
                }
            }
        }

        @Override
        public int compareTo(ApiParamObjEntity another) {
            // String.compareTo compares UTF-16 code units one by one, so 'AB' sorts before 'B',
            // and a '#' key (0x23) sorts before any A–Z key (0x41 and up).
            return mPinyin.compareTo(another.mPinyin);
        }
    }
}
