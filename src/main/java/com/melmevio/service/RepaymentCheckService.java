package com.melmevio.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.RespWithErrorCallback;
import com.melmevio.entity.RepayStatusData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.RepayStatusResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.repayment.PayKuaiqianSuccessActivity;

import java.math.BigDecimal;

/**
 * 还款结果查询：按订单号查询支付结果。仍在处理中(或查询失败)时3秒后再查，最多查10次；
 * 有结果或查满次数后打开还款结果页(singleTop，由onNewIntent刷新)显示结果。
 */
public class RepaymentCheckService extends IntentService {
    private static final int MAX_CHECK_COUNT = 10;

    public RepaymentCheckService() {
        super("RepaymentCheckService");
    }

    public static Intent createIntent(Context context, BigDecimal amount, BigDecimal remain, BigDecimal bankPay,
                                      BigDecimal yirenbiPay, String orderId, int checkCount, String payType) {
        Intent intent = new Intent(context, RepaymentCheckService.class);
        intent.putExtra("extra_amount", amount);
        intent.putExtra("extra_remain_pay", remain);
        intent.putExtra("extra_bank_pay", bankPay);
        intent.putExtra("extra_yirenbi_pay", yirenbiPay);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_check_count", checkCount);
        intent.putExtra("extra_pay_type", payType);
        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        try {
            NetServiceLocator.getDataService().getDetail(intent.getStringExtra("extra_order_id"), new RespWithErrorCallback() {
                @Override
                public void onRespResult(BaseResp baseResp) {
                    RepayStatusData data = ((RepayStatusResp) baseResp).getData();
                    if (data == null || data.getRepayStatus() == 2) {
                        checkAgain(intent);
                    } else {
                        showResult(intent, data.getRepayStatus(), data.getRepayMessage());
                    }
                }

                @Override
                public void onRespErrorDetail(int statusCode, String response, BaseResp baseResp) {
                    checkAgain(intent);
                }
            });
        } catch (AppException e) {
            checkAgain(intent);
        }
    }

    /**
     * 查满次数后显示处理中的提示(状态3)，否则3秒后带着加一的次数再查
     */
    final void checkAgain(Intent intent) {
        int count = intent.getIntExtra("extra_check_count", 0) + 1;
        if (count >= MAX_CHECK_COUNT) {
            showResult(intent, 3, "您的还款正在处理中，请稍后到还款记录中查看结果");
            return;
        }
        intent.putExtra("extra_check_count", count);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, pendingIntent);
    }

    final void showResult(Intent intent, int repayStatus, String message) {
        startActivity(PayKuaiqianSuccessActivity.createIntent(getApplicationContext(),
                (BigDecimal) intent.getSerializableExtra("extra_amount"),
                (BigDecimal) intent.getSerializableExtra("extra_remain_pay"),
                (BigDecimal) intent.getSerializableExtra("extra_bank_pay"),
                (BigDecimal) intent.getSerializableExtra("extra_yirenbi_pay"),
                intent.getStringExtra("extra_order_id"), repayStatus,
                intent.getStringExtra("extra_pay_type"), message));
    }
}
