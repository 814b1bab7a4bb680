/*
 * Reuses the whole follow-up history screen, including its tabs, refresh and stale-response check.
 * It swaps only the three hooks: the title, the request URL and how the JSON becomes an adapter.
 */
package com.bravatra.newimm.act;

import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.bravatra.newimm.adapter.SaleFormHistoryAdapter;
import com.bravatra.newimm.bean.DayAndMonthInfo;

/**
 * 员工报表历史: 一位销售员按日(tag 0)或按月(tag 1)的接待、跟进、成交、战败数.
 * MagSaleFormActivity的"查看历史"传入SalesID. 数据与MagSaleFormActivity同一接口ManGetsalesTodayData_Robin,
 * 另带SalesID和Type(day/month), 每行按DT给出recCount、tracCount、dealCount、defeatCount.
 * 界面与跟进历史(ReturnVisitHistoryActivity)相同.
 */
public class SaleHistoryActivity extends ReturnVisitHistoryActivity {

    @Override
    protected String historyTitle() {
        return "员工报表(历史)";
    }

    @Override
    protected String historyUrl(String type) {
        // Same query shape as the parent's, with UserID, SalesID and the day/month Type inserted
        // unencoded.
        return String.format("http://backend.example//api/CommonApi?API=ManGetsalesTodayData_Robin&UserID=%s&SalesID=%s&Type=%s",
                UserID, SalesID, type);
    }

    @Override
    protected ListAdapter historyAdapter(String json, int reqTag) {
        // Parsed as DayAndMonthInfo; as in the parent, a missing or empty list yields null and the
        // empty view.
        DayAndMonthInfo info = JSON.parseObject(json, DayAndMonthInfo.class);
        if (info.getApiParamObj() == null || info.getApiParamObj().size() == 0) {
            return null;
        }
        return new SaleFormHistoryAdapter(this, info.getApiParamObj(), reqTag);
    }
}
