package com.bravatra.newimm.bean;

/**
 * 保险计算返回数据
 */

public class InsureCountInfo {

    /**
     * Each boolean field's name matches a JSON key in the sample below, so renaming a field breaks
     * the mapping by name. The booleans are the coverage-level options for this insurance, and
     * amount is its premium.
     */
    public static class 第三者险 {
        public boolean 五万;

        public boolean 二十万;

        public boolean 十万;

        public boolean 五十万;

        public boolean 一百万;

        public double amount;
    }

    public static class 车上人员责任险 {
        public double amount;
    }

    public static class 全车防盗险 {
        public double amount;
    }

    public static class 自燃损失险 {
        public double amount;
    }

    /**
     * This is an inner class, not a static nested class like the others, so it can only be created
     * through an InsureCountInfo instance. The sample's key for this data is 交强险, not this class
     * name.
     */
    public class jiaoqiangxian {
        public double amount;

        public boolean 家用六座以下;

        public boolean 家用六座以上;
    }

    public static class 无过责任险 {
        public double amount;
    }

    public static class 不计免赔险 {
        public double amount;
    }

    public static class 车身损失险 {
        public double amount;
    }

    /**
     * The 国产 and 进口 flags are options for this coverage, alongside its amount.
     */
    public static class 玻璃单独破碎险 {
        public double amount;

        public boolean 国产;

        public boolean 进口;
    }

    /**
     * The four booleans are scratch-coverage levels, mapped by JSON key as in the sample below.
     */
    public static class 车身划痕险 {
        public boolean 两千;

        public boolean 五千;

        public boolean 两万;

        public boolean 五万;

        public double amount;
    }

    /*
    "第三者险" : { "五万" : false, "二十万" : true, "十万" : true, "五十万" : true, "一百万" : true, "amount" : 2436.0},
    "车上人员责任险" : { "amount" : 252.0},
    "全车防盗险" : { "amount" : 0.0},
    "自燃损失险" : { "amount" : 0.0},
    "交强险" : { "amount" : 950.0, "家用六座以下" : true, "家用六座以上" : false},
    "无过责任险" : { "amount" : 0.0},
    "不计免赔险" : { "amount" : 696.84},
    "车身损失险" : { "amount" : 160329.3},
    "玻璃单独破碎险" : { "amount" : 0.0, "国产" : false, "进口" : false},
    "车身划痕险" : { "五千" : false, "两万" : false, "两千" : false, "五万" : false, "amount" : 0.0}
     */
}
