/*
 * Reuses the parent's clue form, submit included, and changes only the bar title.
 */
package com.bravatra.newimm.act;

/**
 * 新增线索(ClueFollFragment的"添加线索"按钮, 无Intent参数).
 * 线索接口中只有列表(Robin_App_ClueListGet)和设为无效(Alder_App_SetClueInvalid), 没有新增线索的接口;
 * 手工录入的线索只能像线索建档(ClueCreateDataActivity)那样直接建成客户档案, 所以本界面就是
 * 空白的建档表单(姓名、电话、地址), 提交同样走InsertCustomerInfoForDetail.
 */
public class ClueDataComActivity extends ClueCreateDataActivity {

    @Override
    protected void initData() {
        super.initData();
        // Must follow super.initData, which sets 线索建档 first.
        mTvBarTitle.setText("新增线索");
    }
}
