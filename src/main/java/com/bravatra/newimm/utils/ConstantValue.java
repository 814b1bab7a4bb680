package com.bravatra.newimm.utils;

/**
 * 页面来源标识，放在Intent的"Lable"/"SOURCE"中。
 * 取值互不相同，也不和代码里直接写的标识（-1、0、1、8）重复。
 */
public class ConstantValue {
    /** 全款客户列表进入订单详情 */
    public static final int FullPayFragment = 101;
    /** 订单列表进入订单详情 */
    public static final int OrderFragment = 102;
    /** 跟进中的订单 */
    public static final int OrderFolling = 103;
    /** 客户详情点击成交进入新任务 */
    public static final int DEAL = 104;
    /** 从接待页进入保险试算 */
    public static final int ReceptionAct = 105;
    /** 保险试算关联客户 */
    public static final int INSURECALACT = 106;
    /** 查询本店客户 */
    public static final int SEARCHSELF = 107;
    /** 查询其他客户 */
    public static final int SEARCHOTHER = 108;
    /** 贷款试算关联客户 */
    public static final int LendCountAct = 109;
}
