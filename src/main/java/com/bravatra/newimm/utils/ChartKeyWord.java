package com.bravatra.newimm.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报表关键字：每一项就是报表接口名（CommonApi?API=关键字），
 * 名称为"Report_" + 报表名拼音首字母 + "_Twory"。
 */
public class ChartKeyWord {

    /** 成交：展厅交车、网销成交、展厅成交率、网销成交率 */
    public static String[] form1 = {"Report_ztjc_Twory", "Report_wxcj_Twory", "Report_ztcjl_Twory", "Report_wxcjl_Twory"};

    /** 客流与潜客：展厅客流、网销客流、级别组成、潜客类别、车型潜客 */
    public static String[] form2 = {"Report_ztkl_Twory", "Report_wxkl_Twory", "Report_jbzc_Twory", "Report_qklb_Twory",
            "Report_cxqk_Twory"};

    /** 行为：潜客跟进率、保险试算率、贷款试算率、库存查询率 */
    public static String[] form3 = {"Report_qkgjl_Twory", "Report_bxssl_Twory", "Report_dkssl_Twory", "Report_kccxl_Twory"};

    /**
     * 展厅：首客留档率、首客试驾率、展厅试驾率、邀约到店率、二次到店、混合客流、首客留档、
     * 有效客流、无关进店、首客未留、趋前迎接率、有效组成、混客组成
     */
    public static String[] form4 = {"Report_skldl_Twory", "Report_sksjl_Twory", "Report_ztsjl_Twory", "Report_yyddl_Twory",
            "Report_ecdd_Twory", "Report_hhkl_Twory", "Report_skld_Twory", "Report_yxkl_Twory", "Report_wgjd_Twory",
            "Report_skwl_Twory", "Report_qqyjl_Twory", "Report_yxzc_Twory", "Report_hkzc_Twory"};

    /** 网销：网销客流、网销到店、网销首到、网销邀约、网销二次、网销首客试驾率 */
    public static String[] form5 = {"Report_wxkl_Twory", "Report_wxdd_Twory", "Report_wxsd_Twory", "Report_wxyy_Twory",
            "Report_wxec_Twory", "Report_wxsksjl_Twory"};

    /** 销售报表名称（经理查看单个销售的报表） */
    public static List<String> mFormNames = new ArrayList<String>(Arrays.asList("客户接待量", "订单量", "成交量"));
}
