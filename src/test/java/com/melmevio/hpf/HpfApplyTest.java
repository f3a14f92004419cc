package com.melmevio.hpf;

import static com.melmevio.hpf.HpfTestSupport.call;
import static com.melmevio.hpf.HpfTestSupport.confirmDialog;
import static com.melmevio.hpf.HpfTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.hpf.HpfFeeResp;
import com.melmevio.event.EmailFetchEvent;
import com.melmevio.ui.hpf.AmountConfirmFragment;
import com.melmevio.ui.hpf.ApplyInputFragment;
import com.melmevio.ui.hpf.ApplyMessageFragment;
import com.melmevio.ui.hpf.ApplyResultFragment;
import com.melmevio.ui.hpf.ApplyStepSixFragment;
import com.melmevio.ui.hpf.ApplyStepTwoFragment;
import com.melmevio.ui.hpf.BankCardFragment;
import com.melmevio.ui.hpf.FlowStatusFragment;
import com.melmevio.ui.hpf.HPFAnalysisActivity;
import com.melmevio.ui.hpf.HPFApplyActivity;
import com.melmevio.ui.hpf.HPFApplyEnterActivity;
import com.melmevio.ui.hpf.HPFCitySelectActivity;
import com.melmevio.ui.hpf.HPFIDActivity;
import com.melmevio.ui.hpf.HPFIntroduceActivity;
import com.melmevio.ui.hpf.HPFMoneyPeriodActivity;
import com.melmevio.ui.hpf.HpfDataLoader;
import com.melmevio.ui.hpf.NotHpfApplyFragment;
import com.melmevio.ui.loanstatus.LoanStatusActivity;
import com.melmevio.ui.loanstatus.LoanStatusFragment2;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.login.ProtocolActivity;
import com.melmevio.ui.widget.HPFArgItem;
import com.melmevio.ui.widget.SpinnerButton;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The housing-fund loan, part 1, from its entry to the final submit, against the backend stand-in:
 * a new user with a fund account of its own in each test.
 */
@RunWith(RobolectricTestRunner.class)
public class HpfApplyTest {
    private final HpfTestSupport s = new HpfTestSupport();

    @Before
    public void login() throws Exception {
        s.register();
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment page(HPFApplyActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private HPFApplyActivity applyAt(int flowStatus, String msg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPFApplyActivity.class);
        intent.putExtra("detail_flow_status", flowStatus);
        intent.putExtra("detail_flow_msg", msg);
        return s.start(HPFApplyActivity.class, intent);
    }

    /** Job 1: status, then the loader with the cities and the fee; the intro page (JS name yrd); apply. */
    @Test
    public void entryLoadsThenIntroAndApply() throws Exception {
        HPFApplyEnterActivity enter = s.start(HPFApplyEnterActivity.class, null);
        assertTrue(waitFor(() -> enter.getSupportFragmentManager().findFragmentByTag("tag_hpf_apply_enter") instanceof HpfDataLoader
                && text(enter, R.id.hpf_support_cities).contains("北京")));
        assertTrue(waitFor(() -> AppController.getInstance().getDataCache().get("hpf_fee_data") != null));

        enter.findViewById(R.id.start_btn).performClick();
        HPFIntroduceActivity intro = s.startNext(enter, HPFIntroduceActivity.class);
        WebView web = (WebView) intro.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("hpf-intro"));
        assertTrue(shadowOf(web).getJavascriptInterface("yrd") != null);
        intro.findViewById(R.id.apply_button).performClick();
        assertTrue(intro.isFinishing());

        enter.findViewById(R.id.hpf_apply_btn).performClick();
        s.startNext(enter, HPFMoneyPeriodActivity.class);
    }

    /** Job 1, branch: a user with another loan under way gets the not-applicable page. */
    @Test
    public void entryRefusesUserWithLoanUnderWay() throws Exception {
        String token = com.melmevio.CreditPersonApplication.getInstance().getAccountInfo().getToken();
        try (InputStream in = new URL("https://app.normal.lender.example/backoffice/application?token=" + token
                + "&state=B_2&source=0&amount=50000&period=12").openStream()) {
            in.readAllBytes();
        }
        HPFApplyEnterActivity enter = s.start(HPFApplyEnterActivity.class, null);
        assertTrue(waitFor(() -> enter.getSupportFragmentManager().findFragmentByTag("tag_not_hpf_apply") instanceof NotHpfApplyFragment));
    }

    /** Job 2: amount and term give the monthly range; apply locates, confirms (also after logging in from it), and opens a new application. */
    @Test
    public void amountAndTermApply() throws Exception {
        AppController.getInstance().getDataCache().put("hpf_fee_data", ((HpfFeeResp) call(c -> s.service.getFundFee(c))).getData());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        HPFMoneyPeriodActivity page = s.start(HPFMoneyPeriodActivity.class, null);
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.tv_money_num)).setText("10");
        assertTrue(text(page, R.id.tv_month_avg).matches("[\\d,]+\\.\\d\\d~[\\d,]+\\.\\d\\d"));

        page.findViewById(R.id.bt_apply).performClick();
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().contains("确认提交")));
        // cancelled, then logged out: apply goes to log in, and back from it the same confirm comes up
        HpfTestSupport.messageDialog().findViewById(R.id.dialog_left_button).performClick();
        CreditPersonApplication.getInstance().logout();
        page.findViewById(R.id.bt_apply).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ActivityController<?> screen = s.started.get(s.started.size() - 1);
        screen.pause().stop();
        CreditPersonApplication.getInstance().setLoggedIn();
        screen.restart().resume();
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().contains("确认提交")));
        confirmDialog();
        HPFApplyActivity apply = s.startNext(page, HPFApplyActivity.class);
        assertEquals("100000", apply.getApplyMoney());
        assertEquals("24", apply.getApplyTime());
        assertTrue(page(apply) instanceof ApplyInputFragment);
    }

    /** Job 3: the apply host opens the page of the flow status (the pre-audit refusal with its message). */
    @Test
    public void applyHostRoutesByFlowStatus() throws Exception {
        HPFApplyActivity refused = applyAt(51, "连续缴存不足6个月");
        assertTrue(page(refused) instanceof ApplyMessageFragment);
        assertEquals("连续缴存不足6个月", text(refused, R.id.hpf_pre_audit_msg));
        int[] statuses = {0, 10, 30, 50, 60, 70, 80};
        Class<?>[] pages = {ApplyInputFragment.class, ApplyResultFragment.class, ApplyStepTwoFragment.class,
                AmountConfirmFragment.class, ApplyStepSixFragment.class, BankCardFragment.class, FlowStatusFragment.class};
        for (int i = 0; i < statuses.length; i++) {
            assertEquals(pages[i], page(applyAt(statuses[i], "")).getClass());
        }
    }

    /** Job 4: the fund log-in form (centre, tabs, image code), then the analysis: log-in, task status, limit. */
    @Test
    public void fundLoginAnalysesAndEstimates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPFApplyActivity.class);
        intent.putExtra("apply_money", "100000");
        intent.putExtra("apply_time", "12");
        HPFApplyActivity apply = s.start(HPFApplyActivity.class, intent);
        LinearLayout tabs = (LinearLayout) apply.findViewById(R.id.hpf_methods_layout);
        assertTrue(waitFor(() -> tabs.getChildCount() == 2 && text(apply, R.id.hpf_input_city_text).startsWith("北京")));

        apply.findViewById(R.id.hpf_input_city_text).performClick();
        HPFCitySelectActivity picker = s.startNext(apply, HPFCitySelectActivity.class);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("广州");
        ListView found = (ListView) picker.findViewById(R.id.search_list);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        assertEquals("16", shadowOf(picker).getResultIntent().getStringExtra("result_hpf_location_cid"));

        LinearLayout args = (LinearLayout) apply.findViewById(R.id.hpf_args_layout);
        ((HPFArgItem) args.getChildAt(0)).getInputView().setText(s.idCard);
        ((HPFArgItem) args.getChildAt(1)).getInputView().setText(s.fundPassword);
        HPFArgItem code = (HPFArgItem) args.getChildAt(2);
        final int codes = HpfTestSupport.fundCodes().size();
        code.getTypeIcon().performClick();
        assertTrue(waitFor(() -> HpfTestSupport.fundCodes().size() > codes));
        ShadowLooper.idleMainLooper();
        java.util.List<String> all = HpfTestSupport.fundCodes();
        code.getInputView().setText(all.get(all.size() - 1));
        apply.findViewById(R.id.hpf_input_submit).performClick();

        HPFAnalysisActivity analysis = s.startNext(apply, HPFAnalysisActivity.class);
        for (int i = 0; i < 60 && !analysis.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertTrue(waitFor(() -> page(apply) instanceof ApplyResultFragment));
        assertEquals("100,000", text(apply, R.id.result_money));
        assertTrue(text(apply, R.id.result_name).startsWith(s.name));
    }

    /** Job 4, branch: a wrong image code ends the analysis and the form asks for a new code. */
    @Test
    public void wrongImageCodeAsksForANewOne() throws Exception {
        HPFApplyActivity apply = s.start(HPFApplyActivity.class, null);
        LinearLayout args = (LinearLayout) apply.findViewById(R.id.hpf_args_layout);
        assertTrue(waitFor(() -> args.getChildCount() == 3));
        ((HPFArgItem) args.getChildAt(0)).getInputView().setText(s.idCard);
        ((HPFArgItem) args.getChildAt(1)).getInputView().setText(s.fundPassword);
        ((HPFArgItem) args.getChildAt(2)).getInputView().setText("000000x");
        apply.findViewById(R.id.hpf_input_submit).performClick();
        HPFAnalysisActivity analysis = s.startNext(apply, HPFAnalysisActivity.class);
        for (int i = 0; i < 30 && !analysis.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertEquals("图片验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> ((HPFArgItem) args.getChildAt(2)).getInputView().getText().length() == 0));
        assertTrue(page(apply) instanceof ApplyInputFragment);
    }

    /** Job 5: the estimated limit, the qualification check (identity after the credit report), the first trial. */
    @Test
    public void limitIdentityAndFirstTrial() throws Exception {
        s.estimate();
        HPFApplyActivity apply = applyAt(10, "");
        assertTrue(waitFor(() -> text(apply, R.id.result_money).equals("100,000")));
        apply.findViewById(R.id.apply_result_next).performClick();
        assertTrue(waitFor(() -> page(apply) instanceof ApplyStepTwoFragment));
        assertTrue(waitFor(() -> text(apply, R.id.hpf_credit_report_state).equals("去授权")));
        assertFalse(apply.findViewById(R.id.hpf_first_trial_submit).isEnabled());

        s.creditReport();
        page(apply).onResume();
        assertTrue(waitFor(() -> apply.findViewById(R.id.hpf_identity_item).isEnabled()));
        apply.findViewById(R.id.hpf_identity_item).performClick();
        HPFIDActivity id = s.startNext(apply, HPFIDActivity.class);
        ((EditText) id.findViewById(R.id.hpf_id_name)).setText(s.name);
        ((EditText) id.findViewById(R.id.hpf_id_number)).setText(s.idCard);
        id.findViewById(R.id.hpf_id_submit).performClick();
        assertTrue(waitFor(id::isFinishing));

        page(apply).onResume();
        assertTrue(waitFor(() -> apply.findViewById(R.id.hpf_first_trial_submit).isEnabled()));
        apply.findViewById(R.id.hpf_first_trial_submit).performClick();
        assertTrue(waitFor(() -> page(apply) instanceof AmountConfirmFragment));
    }

    /** Job 5, branches: an identity bound to another account shows the conflict page; three wrong tries end the check. */
    @Test
    public void identityConflictAndTriesUsedUp() throws Exception {
        s.estimate();
        call(c -> s.service.confirmLimitValue(c));
        s.creditReport();
        HPFIDActivity id = s.start(HPFIDActivity.class, null);
        EditText number = (EditText) id.findViewById(R.id.hpf_id_number);
        ((EditText) id.findViewById(R.id.hpf_id_name)).setText(s.name);
        number.setText("110101198001010010");
        id.findViewById(R.id.hpf_id_submit).performClick();
        assertTrue(waitFor(() -> id.findViewById(R.id.idcard_conflict_message) != null));
        assertTrue(text(id, R.id.idcard_conflict_message).contains("已与其他账号绑定"));
        id.findViewById(R.id.idcard_conflict_retry).performClick();
        ShadowLooper.idleMainLooper();

        number.setText(HpfTestSupport.newIdCard());
        for (int i = 1; i <= 3; i++) {
            final int toast = ShadowToast.shownToastCount();
            id.findViewById(R.id.hpf_id_submit).performClick();
            if (i < 3) {
                assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toast));
                assertTrue(ShadowToast.getTextOfLatestToast().contains("还有" + (3 - i) + "次机会"));
            }
        }
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().contains("3次验证机会已用完")));
    }

    /** Job 6: the amount confirm with the fees of each amount, the contract e-mail, the bank card and the final submit;
     * the loan then shows under 我的借款. */
    @Test
    public void amountEmailCardAndSubmit() throws Exception {
        s.firstTrial();
        HPFApplyActivity apply = applyAt(50, "");
        assertTrue(waitFor(() -> text(apply, R.id.greeting_text).startsWith(s.name)));
        ((SpinnerButton) apply.findViewById(R.id.amount_button)).onClick(null, 1);
        assertTrue(waitFor(() -> text(apply, R.id.contract_amount_text).contains("实际打到您卡上90000元")));
        apply.findViewById(R.id.confirm_button).performClick();
        confirmDialog();
        assertTrue(waitFor(() -> page(apply) instanceof ApplyStepSixFragment));

        ShadowLooper.idleMainLooper();
        // a failed fetch swaps the form for the error layout; a tap retries, and the retry's answer brings the form back
        EventBus.getDefault().post(new EmailFetchEvent(1, "", "网络错误"));
        apply.findViewById(R.id.jrd_email_error).performClick();
        assertTrue(waitFor(() -> apply.findViewById(R.id.jrd_email_form).getVisibility() == View.VISIBLE));
        AutoCompleteTextView input = (AutoCompleteTextView) apply.findViewById(R.id.jrd_email_input);
        input.performClick();
        // deleting the "@" empties the suggestions, and the list is told at once
        int[] listed = {-1};
        input.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                listed[0] = input.getAdapter().getCount();
            }
        });
        input.setText("hpf@");
        input.setText("hpf");
        assertEquals(0, listed[0]);
        input.setText("hpf" + s.idCard.substring(6) + "@example.com");
        apply.findViewById(R.id.jrd_auth_submit).performClick();
        assertTrue(waitFor(() -> page(apply) instanceof BankCardFragment));

        SpinnerButton bank = (SpinnerButton) apply.findViewById(R.id.bank_spinner);
        assertTrue(waitFor(() -> bank.getSelectedIndex() == 0));
        apply.findViewById(R.id.hpf_loan_auth).performClick();
        ProtocolActivity letter = s.startNext(apply, ProtocolActivity.class);
        assertEquals("授权书", text(letter, R.id.tv_register_title));
        String shown = shadowOf((WebView) letter.findViewById(R.id.wv_usr_protocol)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.startsWith("本人" + s.name + "（身份证号：" + s.idCard + "）"));
        ((EditText) apply.findViewById(R.id.hpf_card_number)).setText(HpfTestSupport.luhnCard());
        apply.findViewById(R.id.hpf_bank_city).performClick();
        Intent city = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("provinceName", "北京市")
                .putExtra("cityName", "北京市").putExtra("areaOrCountryCode", "110100"));
        ((EditText) apply.findViewById(R.id.hpf_bank_branch)).setText("北京朝阳支行");
        apply.findViewById(R.id.submit_bank_card).performClick();
        confirmDialog();
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().startsWith("借款申请提交成功")));
        // 我的借款 shows it as a housing-fund loan
        LoanStatusActivity myLoan = s.start(LoanStatusActivity.class, null);
        assertTrue(waitFor(() -> myLoan.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoanStatusFragment2));
        assertTrue(waitFor(() -> text(myLoan, R.id.loan_status_repayment_hint).startsWith("您的合同金额为91837元")));
        assertEquals("B/0.49%", text(myLoan, R.id.risk_level));
        assertEquals("90,000.00元/12个月", text(myLoan, R.id.borrow_amount));
    }
}
