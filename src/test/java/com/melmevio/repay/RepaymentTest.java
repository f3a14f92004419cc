package com.melmevio.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.VerifyCodeData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BaseEncryResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.event.PayCheckEvent;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.service.RepaymentCheckService;
import com.melmevio.ui.cash.CashSubBankSelectActivity;
import com.melmevio.ui.repayment.AutoRepayActivity;
import com.melmevio.ui.repayment.AutoRepayAddBankCardActivity;
import com.melmevio.ui.repayment.AutoRepayProtocolActivity;
import com.melmevio.ui.repayment.PayKuaiqianSuccessActivity;
import com.melmevio.ui.repayment.PaymentActivity;
import com.melmevio.ui.repayment.PaymentBankSetActivity;
import com.melmevio.ui.repayment.RepaymentActivity;
import com.melmevio.ui.repayment.RepaymentDetailActivity;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/**
 * Repayment, auto-repay and the sub-branch picker against the backend stand-in. Each test registers
 * a new user whose loan of 12000 (applicant 王小明) the back office sets repaying: 12 periods of
 * 1058.80 (1000.00 and the 0.49% monthly fee); the stand-in gives the user a balance of 50.00 and 20
 * coins at 1%. Codes "sent by SMS" are read from the stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {
    private String mobile;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final PayChecks payChecks = new PayChecks();

    /** Counts the answers to the pay request (the order number is set before the event is posted). */
    public static class PayChecks {
        volatile int count;

        public void onEvent(PayCheckEvent event) {
            count++;
        }
    }

    @Before
    public void login() throws Exception {
        register();
        loan("12000", "12");
        EventBus.getDefault().register(payChecks);
    }

    private void register() throws Exception {
        mobile = "139" + String.format("%08d", new Random().nextInt(100000000));
        final String[] verifyId = new String[1];
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, null, callback(verifyId));
        NetServiceLocator.getAccountService().registerAccount(mobile, "abc12345", code(mobile, "register"), verifyId[0], callback(null));
        CreditPersonApplication.getInstance().setLoggedIn();
    }

    /** The back office sets the user's application repaying: a loan of the amount over the months. */
    private static void loan(String amount, String months) throws Exception {
        new URL("https://app.normal.lender.example/backoffice/application?state=E_0&amount=" + amount + "&period=" + months
                + "&name=" + URLEncoder.encode("王小明", "UTF-8") + "&token=" + CreditPersonApplication.getInstance().getAccountInfo().getToken())
                .openStream().close();
    }

    /** The screens subscribe to the one EventBus: end them so they don't answer the next test's events. */
    @After
    public void finishScreens() {
        EventBus.getDefault().unregister(payChecks);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The next activity the screen started, skipping others (e.g. the pickers it started for a result). */
    private static Intent startedOf(Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(type.getName())) {
        }
        return next;
    }

    /** Job 1: the repay tab shows the current bill, its date, status and the balance. */
    @Test
    public void showsCurrentBill() throws Exception {
        Activity home = start(RepaymentActivity.class, null);
        final TextView amount = home.findViewById(R.id.repayment_amount);
        final TextView autoRepay = home.findViewById(R.id.auto_repayment_status);
        assertTrue(waitFor(() -> amount.length() > 0 && autoRepay.length() > 0));
        assertEquals("1,058.80", amount.getText().toString());
        assertEquals("未还款", text(home, R.id.repayment_status));
        assertEquals("账户余额50.00元", text(home, R.id.repayment_remain));
        assertEquals("未开启", autoRepay.getText().toString());
        assertTrue(home.findViewById(R.id.repayment_online).isEnabled());
    }

    /** Job 1: after a configuration change the repay tab holds one bill page, the restored one. */
    @Test
    public void keepsOneBillPageAfterRecreate() throws Exception {
        ActivityController<RepaymentActivity> controller = Robolectric.buildActivity(RepaymentActivity.class).setup();
        started.add(controller);
        controller.recreate();
        RepaymentActivity home = controller.get();
        assertTrue(waitFor(() -> text(home, R.id.repayment_amount).length() > 0));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildCount());
    }

    /** Job 1, not allowed: while a payment is processing the tip shows and online repay is off; refresh brings the new bill. */
    @Test
    public void refreshesWhenRepaymentIsNotAllowed() throws Exception {
        Activity before = start(RepaymentActivity.class, null);
        assertTrue(waitFor(() -> text(before, R.id.repayment_amount).length() > 0));
        // paid from the balance, then the repay tab is shown again within the 5 s the stand-in takes to settle
        String orderNo = pay("50.00", "0.00", "50.00");
        Activity home = start(RepaymentActivity.class, null);
        assertTrue(waitFor(() -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE));
        assertEquals("您有一笔还款正在处理中，请稍后刷新", text(home, R.id.tip));
        assertTrue(!home.findViewById(R.id.repayment_online).isEnabled());
        result(orderNo);
        result(orderNo); // the second ask settles the order
        home.findViewById(R.id.repayment_status_action).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.repayment_online).isEnabled()));
        assertEquals("1,008.80", text(home, R.id.repayment_amount));
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
    }

    /** Job 1: the plan is the user's repaying loan: none without one; 6000 over 6 months pays 1,029.40 a month. */
    @Test
    public void billComesFromTheRepayingLoan() throws Exception {
        register();
        Activity none = start(RepaymentActivity.class, null);
        assertTrue(waitFor(() -> none.findViewById(R.id.auto_repayment_set_btn).isEnabled()));
        assertEquals("", text(none, R.id.repayment_amount));
        assertTrue(!none.findViewById(R.id.repayment_online).isEnabled());
        loan("6000", "6");
        Activity home = start(RepaymentActivity.class, null);
        assertTrue(waitFor(() -> text(home, R.id.repayment_amount).length() > 0));
        assertEquals("1,029.40", text(home, R.id.repayment_amount));
    }

    /** Job 2: the records button opens the repayment records with every period; the first partly repaid. */
    @Test
    public void showsRepaymentRecords() throws Exception {
        String orderNo = pay("50.00", "0.00", "50.00");
        result(orderNo);
        result(orderNo);
        Activity home = start(RepaymentActivity.class, null);
        assertTrue(waitFor(() -> home.findViewById(R.id.auto_repayment_set_btn).isEnabled()));
        home.findViewById(R.id.auto_repayment_set_btn).performClick();
        Intent next = waitForStarted(home);
        assertEquals(RepaymentDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity records = start(RepaymentDetailActivity.class, next);
        ListView list = records.findViewById(R.id.repayment_detail_list);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("未还清", ((Map<?, ?>) list.getAdapter().getItem(0)).get("status"));
        assertEquals("未还款", ((Map<?, ?>) list.getAdapter().getItem(1)).get("status"));
    }

    /** Job 3: card set in PaymentBankSetActivity, coin deduction, SMS code, result polling, success page. */
    @Test
    public void paysOnline() throws Exception {
        PaymentActivity pay = payment();
        assertEquals("可用10个示例币抵扣10.00元", text(pay, R.id.interest_text));
        pay.findViewById(R.id.add_bank_row).performClick();
        Intent setIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PaymentBankSetActivity.class.getName(), setIntent.getComponent().getClassName());
        Activity set = start(PaymentBankSetActivity.class, setIntent);
        assertTrue(waitFor(() -> "王小明".equals(text(set, R.id.payment_bank_account_name))
                && text(set, R.id.payment_bank_supported).contains("招商银行")));
        ((EditText) set.findViewById(R.id.payment_bank_card_input)).setText("6222020000000000001");
        ((EditText) set.findViewById(R.id.payment_bank_name_input)).setText("中国工商银行");
        ((EditText) set.findViewById(R.id.payment_bank_phone_input)).setText(mobile);
        set.findViewById(R.id.payment_bank_submit).performClick();
        assertTrue(waitFor(set::isFinishing));
        shadowOf(pay).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.bank_card_row).getVisibility());
        assertEquals("本次银行卡需支付998.80元", text(pay, R.id.overpay_text));

        pay.findViewById(R.id.sure_repay_button).performClick();
        assertTrue(waitFor(() -> payChecks.count == 1));
        pay.onVerifyCodeSubmitted(code(mobile, "repay:"));
        final Intent[] resultIntent = new Intent[1];
        assertTrue(waitFor(() -> (resultIntent[0] = startedOf(pay, PayKuaiqianSuccessActivity.class)) != null));
        ActivityController<PayKuaiqianSuccessActivity> result = Robolectric.buildActivity(PayKuaiqianSuccessActivity.class, resultIntent[0]).setup();
        started.add(result);
        assertEquals("还款处理中", text(result.get(), R.id.tv_result_message));

        // RepaymentCheckService polls: processing, then (by the alarm it set) the result
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RepaymentCheckService.class, check).create().handleIntent();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        Intent again = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildIntentService(RepaymentCheckService.class, again).create().handleIntent();
        result.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("还款成功", text(result.get(), R.id.tv_result_message));
        assertEquals("您已成功还款1,058.80元", text(result.get(), R.id.tv_error_message));
    }

    /** Job 4 and 5: auto-repay opened with a new card (account name, card check, region, sub-branch picker, protocol, SMS), then closed. */
    @Test
    public void opensAndClosesAutoRepay() throws Exception {
        Activity auto = start(AutoRepayActivity.class, null);
        assertTrue(waitFor(() -> "未开启".equals(text(auto, R.id.auto_repay_status_text))));
        ((CheckBox) auto.findViewById(R.id.auto_repay_switch)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_repay_add_bank).performClick();
        AutoRepayAddBankCardActivity add = start(AutoRepayAddBankCardActivity.class, startedOf(auto, AutoRepayAddBankCardActivity.class));
        assertTrue(waitFor(() -> "王小明".equals(text(add, R.id.activity_add_bankcard_account_name))
                && text(add, R.id.activity_add_bankcard_bank_supported).length() > 0));
        ((EditText) add.findViewById(R.id.activity_add_bankcard_bankcard_input)).setText("6222020000000000001");
        ((EditText) add.findViewById(R.id.activity_add_bankcard_phone_input)).setText(mobile);
        add.findViewById(R.id.activity_add_bankcard_next_btn).performClick();
        assertTrue(waitFor(() -> add.findViewById(R.id.bank_name_tv) != null));
        assertEquals("中国工商银行", text(add, R.id.bank_name_tv));

        // the city picker's answer (CityActivity with onlyProvinceCity), then the sub-branch picker
        add.findViewById(R.id.rlayout_address).performClick();
        Intent cityRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(cityRequest, Activity.RESULT_OK, new Intent().putExtra("provinceName", "北京")
                .putExtra("cityName", "北京市").putExtra("areaOrCountryName", "").putExtra("areaOrCountryCode", "110100"));
        add.findViewById(R.id.rlayout_sub_bank).performClick();
        Intent subRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CashSubBankSelectActivity.class.getName(), subRequest.getComponent().getClassName());
        Activity sub = start(CashSubBankSelectActivity.class, subRequest);
        final ListView branches = sub.findViewById(R.id.sub_bank_list_view);
        assertTrue(waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() > 1));
        ((EditText) sub.findViewById(R.id.et_sub_bank_name_filter)).setText("中关村");
        ShadowLooper.idleMainLooper();
        assertEquals(2, branches.getAdapter().getCount()); // one branch and the footer
        branches.performItemClick(branches.getAdapter().getView(0, null, branches), 0, 0);
        shadowOf(add).receiveResult(subRequest, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals("中国工商银行北京中关村支行", text(add, R.id.input_sub_bank));

        add.findViewById(R.id.next_step_btn).performClick();
        Activity protocol = start(AutoRepayProtocolActivity.class, startedOf(add, AutoRepayProtocolActivity.class));
        protocol.findViewById(R.id.auto_repay_protocol_agree).performClick();
        assertTrue(waitFor(() -> protocol.findViewById(R.id.auto_repay_sms_layout).getVisibility() == View.VISIBLE));
        ((EditText) protocol.findViewById(R.id.auto_repay_sms_input)).setText(code(mobile, "autorepay"));
        protocol.findViewById(R.id.auto_repay_sms_submit).performClick();
        assertTrue(waitFor(() -> "已开启".equals(text(auto, R.id.auto_repay_status_text))));
        assertTrue(protocol.isFinishing());
        assertTrue(add.isFinishing()); // the flow ends back on the auto-repay page
        assertTrue(((CheckBox) auto.findViewById(R.id.auto_repay_switch)).isChecked());
        assertTrue(text(auto, R.id.auto_repay_bank_text).startsWith("中国工商银行"));

        ((CheckBox) auto.findViewById(R.id.auto_repay_switch)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        assertTrue(waitFor(() -> "未开启".equals(text(auto, R.id.auto_repay_status_text))));
    }

    /** Amount limits: under 100 is refused, over the bill asks to adjust, and the server refuses more than is owed. */
    @Test
    public void refusesAmountsOutsideTheLimits() throws Exception {
        PaymentActivity pay = withCard(payment());
        ((EditText) pay.findViewById(R.id.repay_amount_input)).setText("50");
        pay.findViewById(R.id.sure_repay_button).performClick();
        assertEquals("还款金额不能小于100元", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.repay_amount_input)).setText("2000");
        pay.findViewById(R.id.sure_repay_button).performClick();
        assertEquals(pay.getString(R.string.confirm_payment), text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
        final String[] error = new String[1];
        NetServiceLocator.getDataService().submitApplyFull("4", "0.00", "2000.00", "2000.00", "true", mobile,
                "中国工商银行", "6222020000000000001", "false", "0", errorCallback(null, error));
        assertEquals("还款金额不能超过应还金额1058.80元", error[0]);
    }

    /** A wrong SMS code: status 200 with an errorCode other than "000" is an error, shown in the dialog. */
    @Test
    public void refusesWrongSmsCode() throws Exception {
        PaymentActivity pay = withCard(payment());
        pay.findViewById(R.id.sure_repay_button).performClick();
        assertTrue(waitFor(() -> payChecks.count == 1));
        pay.onVerifyCodeSubmitted("000000");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && "验证码错误，请重新输入".equals(text(ShadowDialog.getLatestDialog(), R.id.dialog_message))));
    }

    // ------------------------------------------------------------------ helpers

    /** The pay screen as the repay tab opens it (bill 1058.80, balance 50.00), once its card list and coins are loaded. */
    private PaymentActivity payment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("extra_amount", new BigDecimal("1058.80")).putExtra("extra_remain", new BigDecimal("50.00"))
                .putExtra("extra_pay_type", "4").putExtra("extra_pay_flag", "0");
        PaymentActivity pay = start(PaymentActivity.class, intent);
        assertTrue(waitFor(() -> pay.findViewById(R.id.pay_interest_row).getVisibility() == View.VISIBLE));
        return pay;
    }

    /** The card PaymentBankSetActivity hands back (see paysOnline). */
    private PaymentActivity withCard(PaymentActivity pay) {
        pay.findViewById(R.id.add_bank_row).performClick();
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bank_card_name", "中国工商银行").putExtra("bank_card_num", "6222020000000000001")
                        .putExtra("phone_num", mobile).putExtra("bank_limit", "50000.00"));
        return pay;
    }

    /** Pays through the app's service with the balance only; returns the order number. */
    private String pay(String balance, String card, String total) throws Exception {
        final String[] order = new String[1];
        NetServiceLocator.getDataService().submitApplyFull("4", balance, card, total, "true", mobile, "", "", "false", "0",
                errorCallback(order, null));
        assertNotNull(order[0]);
        return order[0];
    }

    private void result(String orderNo) throws Exception {
        NetServiceLocator.getDataService().getDetail(orderNo, null);
    }

    private static RespErrorCallback errorCallback(final String[] order, final String[] error) {
        return new RespErrorCallback() {
            public void onRespSuccess(BaseResp resp) {
                order[0] = ((VerifyCodeData) ((BaseEncryResp) resp).getData()).getOrderNo();
            }

            public void onRespError(int code, String message) {
                error[0] = message;
            }
        };
    }

    private static RespCallback callback(final String[] verifyId) {
        return new RespCallback() {
            public void onResp(BaseResp resp) {
                if (verifyId != null) {
                    verifyId[0] = ((RegistVerifyCodeResp) resp).getData().getVerifyId();
                }
            }

            public void onValues(String type, String value) {
                throw new AssertionError(value);
            }

            public void onUpdate(String type, String value) {
                throw new AssertionError(value);
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while the app's worker threads talk to the stand-in (at most 10 s). */
    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static Intent waitForStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The latest code the stand-in "sent" to the mobile for a purpose, from its log. */
    private static String code(String mobile, String purpose) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/server/server.log"));
        Pattern p = Pattern.compile("\\*\\*\\* sms CODE to " + mobile + " \\(" + Pattern.quote(purpose) + "[^)]*\\): (\\d+)");
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }
}
