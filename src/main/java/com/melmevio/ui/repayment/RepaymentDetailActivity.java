package com.melmevio.ui.repayment;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.repay.Debt;
import com.melmevio.entity.repay.RepayListResp;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 还款记录：列出缓存"repayList"(还款记录请求成功后写入)中每一期的期数、到期日、应还金额和还款状态。
 */
public class RepaymentDetailActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.repayment_detial;
    }

    @Override
    protected String getPageName() {
        return "还款记录页面";
    }

    @Override
    protected void initData() {
        setTitle(R.string.repayment_detail_title);
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        RepayListResp resp = (RepayListResp) AppController.getInstance().getDataCache().get("repayList");
        if (resp != null && resp.getData() != null && resp.getData().getList() != null) {
            for (Debt debt : resp.getData().getList()) {
                HashMap<String, String> row = new HashMap<String, String>();
                row.put("period", String.format(getString(R.string.repayment_detail_period), debt.getPeriod_num()));
                String date = debt.getPeriod_end_time();
                row.put("date", date != null && date.length() > 10 ? date.substring(0, 10) : date);
                row.put("amount", AppUtils.formatAmount(debt.getPlan_pay_amt()));
                row.put("status", AppUtils.getRepayStatusText(debt.getActual_pay_status(), debt.getIs_overdue()));
                rows.add(row);
            }
        }
        ListView listView = (ListView) findViewById(R.id.repayment_detail_list);
        listView.setEmptyView(findViewById(R.id.repayment_detail_empty));
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.repayment_item,
                new String[]{"period", "date", "amount", "status"},
                new int[]{R.id.repayment_item_period, R.id.repayment_item_date, R.id.repayment_item_amount, R.id.repayment_item_status}));
    }
}
