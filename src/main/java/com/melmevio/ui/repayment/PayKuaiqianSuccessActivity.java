/*
 * Shows the result of a repayment: it reads the amounts, order id, status code, message and pay
 * type from the launching Intent and shows how the payment was split. It then picks the image,
 * title and message by status code. Status 2 (the default, pending) starts RepaymentCheckService
 * with the same values; statuses 1, 3 and the failure codes play a flip animation whose listener
 * swaps in the chosen image. initViews registers with EventBus, initData reads the Intent and
 * wires the button, refreshView renders, and onNewIntent re-reads and re-renders. The button runs
 * DebtDataLoader on a background thread, and a DebtDataEvent either opens PaymentActivity or shows
 * a toast.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.PraiseInfoSave;
import com.melmevio.entity.repay.DebtData;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.event.DebtDataEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.RepaymentCheckService;
import com.melmevio.ui.launcher.LauncherHelper;
import com.melmevio.ui.widget.FlipAnimation;
import com.melmevio.ui.widget.FlipListener;
import com.melmevio.util.AppUtils;
import com.melmevio.util.PraiseStorage;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;

public class PayKuaiqianSuccessActivity extends BaseRepayActivity implements FlipListener {

    /**
     * Launches from an existing Activity with the same extras as createIntent, except that it puts
     * no extra_repay_message and sets no flags; the extra keys must match those read in
     * readIntent.
     */
    public static void start(Activity from, BigDecimal repayAmount, BigDecimal remain,
                             BigDecimal bankAmount, BigDecimal yirenbiAmount, String orderId,
                             int repayStatus, String payType) {
        Intent it = new Intent(from, PayKuaiqianSuccessActivity.class);
        it.putExtra("extra_amount", repayAmount);
        it.putExtra("extra_order_id", orderId);
        it.putExtra("extra_remain_pay", remain);
        it.putExtra("extra_bank_pay", bankAmount);
        it.putExtra("extra_yirenbi_pay", yirenbiAmount);
        it.putExtra("extra_repay_status", repayStatus);
        it.putExtra("extra_pay_type", payType);
        from.startActivity(it);
    }

    /**
     * Builds the Intent for callers that hold only a Context. FLAG_ACTIVITY_NEW_TASK is needed
     * because startActivity from a non-Activity Context requires it. It also carries repayMessage,
     * which statuses 3 and 4 display.
     */
    public static Intent createIntent(Context context, BigDecimal repayAmount, BigDecimal remain,
                                      BigDecimal bankAmount, BigDecimal yirenbiAmount, String orderId,
                                      int repayStatus, String payType,String repayMessage) {
        Intent it = new Intent(context, PayKuaiqianSuccessActivity.class);
        it.putExtra("extra_amount", repayAmount);
        it.putExtra("extra_order_id", orderId);
        it.putExtra("extra_remain_pay", remain);
        it.putExtra("extra_bank_pay", bankAmount);
        it.putExtra("extra_yirenbi_pay", yirenbiAmount);
        it.putExtra("extra_repay_status", repayStatus);
        it.putExtra("extra_repay_message", repayMessage);
        it.putExtra("extra_pay_type", payType);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    private TextView titleText;
    private ImageView statusImage;
    private ImageView decorImage;
    Button actionButton;

    private View detailLayout;
    private TextView detailText;
    private TextView messageText;

    private ImageView resultImage;
    private TextView resultTitle;
    // 广告位
    private ImageView bannerImage;
    private RelativeLayout bannerLayout;

    private String orderId = null;
    /**
     * These amount fields start at zero, but readIntent overwrites them with whatever extras
     * arrive. refreshView calls toString and compareTo on them, so callers must pass non-null
     * amounts.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal remainPay = BigDecimal.ZERO;
    private BigDecimal bankPay = BigDecimal.ZERO;
    private BigDecimal yirenbiPay = BigDecimal.ZERO;
    private String repayMessage;
    private String payType;

    /**
     * Read only by onEventMainThread; while it is null, a status-0 event opens nothing.
     */
    DebtDataResp debtResp;

    // 默认处理中
    int repayStatus = 2;
    /**
     * Stops submitRepay from starting a second loader thread while one request is in flight; it is
     * written inside the lock block.
     */
    boolean requesting = false;
    Object lock = new Object();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Registration lets EventBus deliver DebtDataEvent to onEventMainThread.
        EventBus.getDefault().register(this);

        titleText = (TextView) findViewById(R.id.tv_title);

        statusImage = (ImageView) findViewById(R.id.iv_status);
        decorImage = (ImageView) findViewById(R.id.iv_repay_5yuan);
        actionButton = (Button) findViewById(R.id.bt_pay_return);

        detailLayout = findViewById(R.id.rl_result_detail);
        detailText = (TextView) findViewById(R.id.tv_pay_detail);
        messageText = (TextView) findViewById(R.id.tv_error_message);

        resultImage = (ImageView) findViewById(R.id.iv_repay_result);
        resultTitle = (TextView) findViewById(R.id.tv_result_message);

        bannerImage = (ImageView) findViewById(R.id.iv_ad_icon);
        int imgStatus = LauncherHelper.loadAdImage(bannerImage, this, 2);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_ad_icon);
        // The banner container is shown only when loadAdImage returns 0; it is hidden for any
        // other result.
        if (imgStatus == 0) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // 检查是否需要显示赞
        showRepayPraise();

    }

    /**
     * 显示赞
     */
    private void showRepayPraise() {
        // 最后一期的期数为1或6的倍数时显示赞
        DebtDataResp debtDataResp = (DebtDataResp) AppController.getInstance().getDataCache().get("nowDebt");
        // Reads the cached "nowDebt" response and checks the period number of the last debt entry.
        // A period of 1 or a multiple of 6 can mark the praise to be shown, once for each period
        // number. For example, period 12 (12 % 6 == 0) with no key 12 in the map puts 12 -> 0 and
        // sets repaymentShow; period 7 does nothing. Because 0 % 6 == 0, period 0 also qualifies.
        if (debtDataResp == null) {
            return;
        }
        DebtData debtL = debtDataResp.getData();
        if (debtL == null || debtL.getDebt_list() ==null || debtL.getDebt_list().size() <=0) {
            return;
        }
        // The index of the last element; the size check above guarantees it is at least 0.
        int index = debtL.getDebt_list().size() - 1;
        if (debtL.getDebt_list().get(index) != null && (debtL.getDebt_list().get(index).getPeriod_num() == 1
                || (debtL.getDebt_list().get(index).getPeriod_num() % 6 == 0))) {
            PraiseInfoSave praiseInfoSave = PraiseStorage.getPraiseInfoSave();
            PraiseInfo praiseInfo = PraiseStorage.getPraiseInfo();

            if (praiseInfoSave != null) {
                HashMap<Integer, Integer> map = praiseInfoSave.getRepayDataMap();
                // 还没有存储记录
                if (map == null) {
                    map = new HashMap<Integer, Integer>();
                    praiseInfo.setRepaymentShow(true);
                    map.put(debtL.getDebt_list().get(index).getPeriod_num(), 0);
                    praiseInfoSave.setRepayDataMap(map);
                } else {
                    // 该期数还没有记录时显示赞
                    if (map.get(debtL.getDebt_list().get(index).getPeriod_num()) == null) {
                        map.put(debtL.getDebt_list().get(index).getPeriod_num(), 0);
                        praiseInfo.setRepaymentShow(true);
                        praiseInfoSave.setRepayDataMap(map);
                    }
                }

                // Both objects are saved whenever praiseInfoSave exists and the period qualifies,
                // even when that period was already recorded.
                PraiseStorage.savePraiseInfo(praiseInfo);
                PraiseStorage.savePraiseInfoSave(praiseInfoSave);

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reading before refreshing lets a reused instance show the new status and amounts.
        readIntent(intent);
        refreshView();
    }

    private void readIntent(Intent intent) {
        // An absent extra yields null here and replaces the ZERO default.
        amount = (BigDecimal) intent.getSerializableExtra("extra_amount");
        remainPay = (BigDecimal) intent.getSerializableExtra("extra_remain_pay");
        orderId = intent.getStringExtra("extra_order_id");
        // Falls back to 2 (pending), which matches the field's default.
        repayStatus = intent.getIntExtra("extra_repay_status", 2);
        repayMessage = intent.getStringExtra("extra_repay_message");
        payType = intent.getStringExtra("extra_pay_type");
        bankPay = (BigDecimal) intent.getSerializableExtra("extra_bank_pay");
        yirenbiPay = (BigDecimal) intent.getSerializableExtra("extra_yirenbi_pay");
    }

    @Override
    protected void initData() {
        readIntent(getIntent());

        titleText.setText("还款结果");

        statusImage.setVisibility(View.GONE);
        decorImage.setVisibility(View.GONE);
        // The single button always goes through submitRepay, whatever text refreshView gave it.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRepay();
            }
        });
    }

    @Override
    protected void refreshView() {
        String messageMid = getString(R.string.repayment_success_message);
        String messageBackFail = getString(R.string.repayment_failure_message);
        String prefix = getString(R.string.repayment_success_detail_prefix);
        // The detail text is the prefix followed by the positive parts, joined with "，". For
        // example, remain 0, bank 50 and yirenbi 10 give prefix + bank text + "，" + yirenbi text.
        StringBuilder sb = new StringBuilder(prefix);
        String remainStr = String.format(getString(R.string.repayment_success_detail_remain), remainPay.toString());
        String yirenbiPayStr = String.format(getString(R.string.repayment_success_detail_yirenbi), yirenbiPay.toString());
        String bankPayStr = String.format(getString(R.string.repayment_success_detail_bank), bankPay.toString());
        // compareTo returning 1 means strictly greater than zero, so zero parts are left out.
        if (remainPay.compareTo(BigDecimal.ZERO) == 1) {
            // 有余额支付
            sb.append(remainStr);
        }
        if (bankPay.compareTo(BigDecimal.ZERO) == 1) {
            // 有银行卡支付
            if (sb.toString().length() > prefix.length()) {
                sb.append("，").append(bankPayStr);
            } else {
                sb.append(bankPayStr);
            }
        }
        if (yirenbiPay.compareTo((BigDecimal.ZERO)) == 1) {
            // 有易任币支付
            if (sb.toString().length() > prefix.length()) {
                sb.append("，").append(yirenbiPayStr);
            } else {
                sb.append(yirenbiPayStr);
            }
        }

        // The detail is shown only when the bank or yirenbi part is nonzero, so a payment made
        // only from the remaining balance keeps it hidden.
        if (bankPay.compareTo(BigDecimal.ZERO) == 0 && yirenbiPay.compareTo(BigDecimal.ZERO) == 0) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            detailText.setText(sb.toString());
        }

        if (repayStatus == 2) {
            // 处理中
            resultImage.setImageResource(R.drawable.loading);
            messageText.setText(R.string.repayment_success_message_doing);
            resultTitle.setText(R.string.repayment_result_doing);
            actionButton.setText("返回");
            // Hands the same amounts, order id and pay type to RepaymentCheckService, passing 0 as
            // its status argument; no flip animation runs in this branch.
            startService(RepaymentCheckService.createIntent(getApplicationContext(), amount, remainPay, bankPay, yirenbiPay,
                    orderId, 0, payType));
        } else if (repayStatus == 1) {
            // 成功
            messageText.setText(String.format(messageMid, AppUtils.formatAmountWithDigits(amount.toString(), 2)));
            resultTitle.setText(R.string.repayment_result_success);
            actionButton.setText("返回");
            // Set before the animation starts because onFlip reads it partway through.
            resultImageRes = R.drawable.repay_success;
            startResultAnimation();
        } else if (repayStatus == 3) {
            // 显示传入的消息
            messageText.setText(repayMessage);
            // Status 3 shows the caller's message as given, keeps the loading image and leaves the
            // result title unchanged.
            resultImageRes = R.drawable.loading;
            actionButton.setText("返回");
            startResultAnimation();
        } else {
            // 失败
            if (repayStatus == 4) {
                // For status 4, repayMessage itself is the format string, filled with the amount
                // formatted to 2 digits.
                messageText.setText(String.format(repayMessage, AppUtils.formatAmountWithDigits(amount.toString(), 2)));
            } else {
                if (yirenbiPay.compareTo(BigDecimal.ZERO) == 1) {
                    String formalMessage = getString(R.string.repayment_failure_message4);
                    // The first value is the part not paid with yirenbi. For example, amount 100
                    // and yirenbi 30 pass 70 (formatted to 2 digits) and "30".
                    messageText.setText(String.format(formalMessage, AppUtils.formatAmountWithDigits(amount.subtract(yirenbiPay).toString(), 2),
                            yirenbiPay.toString()));
                } else {
                    messageText.setText(String.format(messageBackFail, AppUtils.formatAmountWithDigits(amount.toString(), 2)));
                }
            }
            resultTitle.setText(R.string.repayment_result_failure);
            resultImageRes = R.drawable.repay_failure;
            actionButton.setText("返回");
            // 翻转动画
            startResultAnimation();
        }
    }

    public void startResultAnimation() {
        // The pivot is half the view's current size, so it relies on resultImage having been laid
        // out.
        float centerX = resultImage.getWidth() / 2f;
        float centerY = resultImage.getHeight() / 2f;
        FlipAnimation animation = new FlipAnimation(centerX, centerY, true);
        if (animation != null) {
            animation.setFlipListener(this);
            // Keeps the flipped end state instead of snapping back when the animation finishes.
            animation.setFillAfter(true);
            resultImage.startAnimation(animation);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repayment_pay_success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 发送一个广播
            Intent intentAbout = new Intent();
            // Other components listening for this action are told the page is being left before
            // goBack runs; returning true consumes the back key.
            intentAbout.setAction("PAY_SUCCESS_BACK_REPAYMENT");
            sendBroadcast(intentAbout);
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 接口方法处理结果动画播放
    @Override
    public void onFlip(float percentage) {
        // 动画进度超过一半时切换图片
        if (percentage > 0.5f) {
            // Called repeatedly with the animation's progress; every call past 0.5 sets
            // resultImageRes, so the image changes midway through the flip.
            resultImage.setImageResource(resultImageRes);
        }
    }

    @Override
    protected String getPageName() {
        return "还款结果页面";
    }

    final void submitRepay() {

        // Does nothing while a request is in flight. Without a network it only shows a toast and
        // leaves requesting false.
        if (!requesting) {
            // 如果已经在请求中，则不去请求
            // 判断网络
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (lock) {
                    requesting = true;
                }
                // The loading dialog is shown before the thread starts, so it appears before any
                // result event can arrive.
                showLoading(false, R.string.progress_repayment_ing);

                //启动一个线程请求
                new Thread(new DebtDataLoader(this)).start();

            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.http_io_error, ToastUtil.DURATION_SHORT);
            }

        }
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so views and
     * activity starts are allowed here.
     */
    public void onEventMainThread(DebtDataEvent event) {
        switch (event.getStatus()) {
            case 0:
                if (debtResp != null) {
                    DebtData debtData = debtResp.getData();
                    if (debtData != null) {
                        // Thousands separators are removed first because new BigDecimal throws
                        // NumberFormatException on text it cannot parse.
                        String leftAmt = AppUtils.removeThousandsSeparators(debtData.getRepayAmt());
                        String remain = debtData.getRemain();
                        BigDecimal repayAmount = new BigDecimal(leftAmt);
                        BigDecimal remainAmount = new BigDecimal(remain);
                        // The repay type, as text, is what gets passed as the order id; a type of
                        // 0 selects "4", and any other value selects "13".
                        String orderId = String.valueOf(debtData.getRepayType());
                        if (debtData.getRepayType() == 0) {
                            PaymentActivity.start(this, repayAmount, remainAmount,
                                    "4",
                                    orderId);
                        } else {
                            PaymentActivity.start(this, repayAmount, remainAmount,
                                    "13",
                                    orderId);
                        }
                    }
                }
                break;
            case 1:
            case 2:
                // Statuses 1 and 2 show the event's message as a toast with duration argument 1.
                ToastUtil.showText(this, event.getMessage(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * The drawable chosen by refreshView for the flip; it stays 0 until a non-pending status is
     * rendered.
     */
    int resultImageRes = 0;

}
