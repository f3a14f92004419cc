package com.melmevio.fast;

import static com.melmevio.fast.FastTestSupport.app;
import static com.melmevio.fast.FastTestSupport.code;
import static com.melmevio.fast.FastTestSupport.dialogMessage;
import static com.melmevio.fast.FastTestSupport.fireAlarm;
import static com.melmevio.fast.FastTestSupport.pageOf;
import static com.melmevio.fast.FastTestSupport.runStartedServices;
import static com.melmevio.fast.FastTestSupport.text;
import static com.melmevio.fast.FastTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.about.ApplyComputeActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.loanfast.ApplyRequest;
import com.melmevio.ui.loanfast.BillParsingFragment;
import com.melmevio.ui.loanfast.EmailAccountSelectFragment;
import com.melmevio.ui.loanfast.EmailFragment;
import com.melmevio.ui.loanfast.FastApplyActivity;
import com.melmevio.ui.loanfast.FastApplyGiveUpActivity;
import com.melmevio.ui.loanfast.FastLimitConfirmFragment;
import com.melmevio.ui.loanfast.FastLoanBankCardFragment;
import com.melmevio.ui.loanfast.FastLoanCreditLimitApplyActivity;
import com.melmevio.ui.loanfast.FastLoanForecastFragment;
import com.melmevio.ui.loanfast.FastLoanFragment;
import com.melmevio.ui.loanfast.FastLoanQualificationFragment;
import com.melmevio.ui.loanfast.LoanFastFragment;
import com.melmevio.ui.loanfast.LoanFastFragment2;
import com.melmevio.ui.loanfast.LoanSubmitFragment;
import com.melmevio.ui.loanfast.SpeedModeFragment;
import com.melmevio.ui.loanfast.SubBankSelectAvtivity;
import com.melmevio.ui.loanstatus.LoanStatusActivity;
import com.melmevio.ui.loanstatus.LoanStatusFragment;
import com.melmevio.ui.loanstatus.ModifyBankCardActivity;
import com.melmevio.ui.widget.SpinnerButton;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The fast loan, part 1 (entry, mode, e-mail bills, forecast, amount, checklist, payout card,
 * contract e-mail, limit confirm, give up), through its screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FastLoanTest {
    private final FastTestSupport s = new FastTestSupport();

    @Before
    public void setUp() throws Exception {
        ApplyNavigator.reset(app());
        CreditPersonApplication.getInstance().logout();
        s.backOffice("city=北京&open=SPEED_1");
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    private FastLoanCreditLimitApplyActivity steps() {
        return s.start(FastLoanCreditLimitApplyActivity.class, null);
    }

    /** Runs the animation timers of the progress pages (20 s per step, shortened once the result is in). */
    private static void passTime() {
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        }
    }

    /** Job 1: the entry locates the phone, finds its city supported and opens the steps. */
    @Test
    public void entryLocatesAndOpensTheSteps() throws Exception {
        ApplyNavigator.saveAccountName(app(), "zhang");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FastApplyActivity entry = s.start(FastApplyActivity.class, new Intent(app(), FastApplyActivity.class).putExtra("STATE_CODE", 0));
        FastLoanFragment page = pageOf(entry, R.id.fast_apply_container_layout, FastLoanFragment.class);
        assertTrue(waitFor(() -> text(page.getView(), R.id.fast_credit_status_text).contains("北京、上海")));
        // the loaded city list stays cached and leaves the account name of the later requests alone
        assertTrue(waitFor(() -> AppController.getInstance().getDataCache().get("fastloan_support_city") != null));
        assertEquals("zhang", ApplyNavigator.getAccountName(app()));
        page.getView().findViewById(R.id.btn_fast_apply_goto_next_btn).performClick();
        FastLoanCreditLimitApplyActivity steps = s.startNext(entry, FastLoanCreditLimitApplyActivity.class);
        pageOf(steps, R.id.pg_fix_framelayout, SpeedModeFragment.class);
    }

    /** Job 1: a city the fast loan doesn't serve gets its dialog. */
    @Test
    public void unsupportedCityShowsItsDialog() throws Exception {
        s.backOffice("city=拉萨");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FastApplyActivity entry = s.start(FastApplyActivity.class, new Intent(app(), FastApplyActivity.class).putExtra("STATE_CODE", 0));
        FastLoanFragment page = pageOf(entry, R.id.fast_apply_container_layout, FastLoanFragment.class);
        page.getView().findViewById(R.id.btn_fast_apply_goto_next_btn).performClick();
        assertTrue(waitFor(() -> dialogMessage().startsWith("抱歉，极速模式业务还未对您的城市进行开放")));
    }

    /** Job 2: the mode choice asks the server; a stopped mode shows its notice and leads to the other mode. */
    @Test
    public void modeChoiceFollowsTheServerStatus() throws Exception {
        FastLoanCreditLimitApplyActivity steps = steps();
        SpeedModeFragment mode = pageOf(steps, R.id.pg_fix_framelayout, SpeedModeFragment.class);
        s.backOffice("stop=SPEED_1");
        mode.getView().findViewById(R.id.speed1_button).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && "该业务正在维护中，请稍后再试".equals(dialogMessage())));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        pageOf(steps, R.id.pg_fix_framelayout, LoanFastFragment2.class);

        FastLoanCreditLimitApplyActivity again = steps();
        s.backOffice("open=SPEED_1");
        pageOf(again, R.id.pg_fix_framelayout, SpeedModeFragment.class).getView().findViewById(R.id.speed1_button).performClick();
        pageOf(again, R.id.pg_fix_framelayout, ApplyRequest.class);
    }

    /** Logs in to the mailbox on the bills page of a new steps screen. */
    private FastLoanCreditLimitApplyActivity mailboxLogin(String email) throws Exception {
        FastLoanCreditLimitApplyActivity steps = steps();
        pageOf(steps, R.id.pg_fix_framelayout, SpeedModeFragment.class).getView().findViewById(R.id.speed1_button).performClick();
        View login = pageOf(steps, R.id.pg_fix_framelayout, ApplyRequest.class).getView();
        ((EditText) login.findViewById(R.id.email_name)).setText(email);
        ((EditText) login.findViewById(R.id.email_password)).setText("abc12345");
        login.findViewById(R.id.email_login_button).performClick();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        return steps;
    }

    /** Job 3: mailbox login with its image code, the bills read, the account chosen; the forecast follows. */
    @Test
    public void importsTheBillsFromTheMailbox() throws Exception {
        FastLoanCreditLimitApplyActivity steps = mailboxLogin("zhang@163.com");
        assertTrue(fireAlarm());
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.image_verify_input)).setText(code("image", "zhang@163.com", "mailbox image code"));
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        pageOf(steps, R.id.pg_fix_framelayout, BillParsingFragment.class);
        runStartedServices();
        passTime();
        EmailAccountSelectFragment accounts = pageOf(steps, R.id.pg_fix_framelayout, EmailAccountSelectFragment.class);
        final LinearLayout list = accounts.getView().findViewById(R.id.account_container);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        pageOf(steps, R.id.pg_fix_framelayout, FastLoanForecastFragment.class);
        assertEquals("zhang", ApplyNavigator.getAccountName(app()));
    }

    /** Job 3, branch: a wrong image code of the mailbox shows the server's message. */
    @Test
    public void wrongMailboxImageCodeShowsTheServerMessage() throws Exception {
        mailboxLogin("zhang@163.com");
        assertTrue(fireAlarm());
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.image_verify_input)).setText("x");
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Job 3: a mailbox without bills: the parsing fails and offers another login. */
    @Test
    public void billParsingFailureOffersARetry() throws Exception {
        FastLoanCreditLimitApplyActivity steps = mailboxLogin("nobill@example.com");
        assertTrue(fireAlarm());
        BillParsingFragment parsing = pageOf(steps, R.id.pg_fix_framelayout, BillParsingFragment.class);
        runStartedServices();
        assertTrue(waitFor(() -> parsing.getView().findViewById(R.id.retry_getting_result).getVisibility() == View.VISIBLE));
        assertEquals("未在邮箱中找到信用卡账单", text(parsing.getView(), R.id.verify_message));
        parsing.getView().findViewById(R.id.retry_getting_result).performClick();
        pageOf(steps, R.id.pg_fix_framelayout, ApplyRequest.class);
    }

    /** Job 4: the forecast shows the limit after its animation; a refused account gets the result page. */
    @Test
    public void forecastShowsTheLimitOrTheRefusal() throws Exception {
        s.register();
        s.flowStatus(10, "accountName=zhang");
        ApplyNavigator.saveAccountName(app(), "zhang");
        FastLoanCreditLimitApplyActivity steps = steps();
        FastLoanForecastFragment forecast = pageOf(steps, R.id.pg_fix_framelayout, FastLoanForecastFragment.class);
        assertTrue(waitFor(() -> {
            passTime();
            return forecast.getView().findViewById(R.id.fragment_credit_limit_apply_result_layout).getVisibility() == View.VISIBLE;
        }));
        assertEquals("50,000", text(forecast.getView(), R.id.fragment_credit_limit_apply_limit));
        assertEquals("24", text(forecast.getView(), R.id.fragment_credit_limit_apply_term));

        s.flowStatus(10, "accountName=rejectme");
        ApplyNavigator.saveAccountName(app(), "rejectme");
        FastLoanCreditLimitApplyActivity again = steps();
        pageOf(again, R.id.pg_fix_framelayout, FastLoanForecastFragment.class);
        LoanFastFragment refused = null;
        for (int i = 0; i < 20 && refused == null; i++) {
            passTime();
            FastTestSupport.settle();
            if (FastTestSupport.page(again, R.id.pg_fix_framelayout) instanceof LoanFastFragment) {
                refused = (LoanFastFragment) FastTestSupport.page(again, R.id.pg_fix_framelayout);
            }
        }
        assertEquals("普通申请", text(refused.getView(), R.id.primary));
    }

    /** Job 5: amount and term chosen from the limit and submitted; the checklist follows, by flow status. */
    @Test
    public void submitsAmountAndTermThenShowsTheChecklist() throws Exception {
        s.register();
        FastTestSupport.loadFees();
        s.flowStatus(20, "accountName=zhang&limitValue=50000.00");
        ApplyNavigator.saveAccountName(app(), "zhang");
        FastLoanCreditLimitApplyActivity steps = steps();
        FastLoanForecastFragment forecast = pageOf(steps, R.id.pg_fix_framelayout, FastLoanForecastFragment.class);
        assertTrue(waitFor(() -> {
            passTime();
            return forecast.getView().findViewById(R.id.fragment_credit_limit_apply_button).isShown();
        }));
        forecast.getView().findViewById(R.id.fragment_credit_limit_apply_button).performClick();
        LoanSubmitFragment submit = pageOf(steps, R.id.pg_fix_framelayout, LoanSubmitFragment.class);
        assertEquals("50,000元", text(submit.getView(), R.id.sbtn_amount));
        assertEquals("24个月", text(submit.getView(), R.id.sbtn_term));
        // the fees of the chosen term (the popup reads the normal table too), then the calculator:
        // its terms stay in ascending order
        NetServiceLocator.getCardService().updateNormalFee(new RespCallback() {
            public void onResp(BaseResp resp) {
            }

            public void onValues(String type, String value) {
                throw new AssertionError(value);
            }

            public void onUpdate(String type, String value) {
                throw new AssertionError(value);
            }
        });
        submit.getView().findViewById(R.id.txt_submit).performClick();
        s.startNext(steps, MaskActivity.class);
        s.start(ApplyComputeActivity.class, null).findViewById(R.id.apply_period).performClick();
        ListAdapter terms = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < terms.getCount(); i++) {
            shown.append(terms.getItem(i)).append(' ');
        }
        assertEquals("3个月 6个月 12个月 24个月 36个月 ", shown.toString());
        submit.getView().findViewById(R.id.btn_submit).performClick();
        FastLoanQualificationFragment checklist = pageOf(steps, R.id.pg_fix_framelayout, FastLoanQualificationFragment.class);
        assertTrue(waitFor(() -> checklist.getView().findViewById(R.id.qualification_identity).isEnabled()
                && !checklist.getView().findViewById(R.id.qualification_taobao).isEnabled()));
        assertTrue(s.backOffice("").contains("\"flowStatus\":30"));
    }

    /** Job 6: the payout card: bank list, region, sub-branch, confirm; when the payout fails, the card is shown to correct. */
    @Test
    public void submitsThePayoutCard() throws Exception {
        s.register();
        s.backOffice("application", "source=1&name=zhang");
        s.flowStatus(75, "accountName=zhang&applyAmount=30000&applyTerm=12");
        FastLoanCreditLimitApplyActivity steps = steps();
        View card = pageOf(steps, R.id.pg_fix_framelayout, FastLoanBankCardFragment.class).getView();
        assertTrue(waitFor(() -> "中国工商银行".equals(text(card, R.id.fast_loan_apply_bankcard_bank))));
        ((SpinnerButton) card.findViewById(R.id.fast_loan_apply_bankcard_bank)).onClick(null, 1);
        ((EditText) card.findViewById(R.id.fast_loan_apply_bankcard_cardno)).setText("4111111111111111");
        card.findViewById(R.id.fast_loan_apply_bankcard_addr).performClick();
        Intent cityRequest = shadowOf(steps).getNextStartedActivityForResult().intent;
        shadowOf(steps).receiveResult(cityRequest, Activity.RESULT_OK, new Intent().putExtra("provinceName", "北京")
                .putExtra("cityName", "北京市").putExtra("areaOrCountryCode", "110100"));
        card.findViewById(R.id.fast_loan_apply_bankcard_branch_row).performClick();
        Intent subRequest = shadowOf(steps).getNextStartedActivityForResult().intent;
        SubBankSelectAvtivity sub = s.start(SubBankSelectAvtivity.class, subRequest);
        final ListView branches = sub.findViewById(R.id.id_sub_bank_list);
        assertTrue(waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 5));
        branches.performItemClick(branches.getAdapter().getView(1, null, branches), 1, 1);
        shadowOf(steps).receiveResult(subRequest, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertEquals("中国建设银行北京中关村支行", text(card, R.id.fast_loan_apply_bankcard_branch));
        card.findViewById(R.id.fast_loan_apply_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        pageOf(steps, R.id.pg_fix_framelayout, EmailFragment.class);

        s.backOffice("application", "state=D_1");
        LoanStatusActivity myLoan = s.start(LoanStatusActivity.class, null);
        View page = myLoan.getWindow().getDecorView();
        assertTrue(waitFor(() -> page.findViewById(R.id.tv_result_hint) != null && "修改银行卡信息".equals(text(page, R.id.tv_result_hint))));
        page.findViewById(R.id.tv_result_hint).performClick();
        View modify = s.startNext(myLoan, ModifyBankCardActivity.class).getWindow().getDecorView();
        assertEquals("4111111111111111", text(modify, R.id.bank_card_input).replace(" ", ""));
        assertEquals("中国建设银行", text(modify, R.id.banks_spinner));
        assertEquals("中国建设银行北京中关村支行", text(modify, R.id.loan_sub_bank_title));
    }

    /** Job 7: the checklist done, the loan is applied for; 我的借款 shows it as a fast loan. */
    @Test
    public void appliedLoanShowsUnderMyLoan() throws Exception {
        s.register();
        s.flowStatus(60, "accountName=zhang&applyAmount=30000&applyTerm=12");
        FastLoanCreditLimitApplyActivity steps = steps();
        View checklist = pageOf(steps, R.id.pg_fix_framelayout, FastLoanQualificationFragment.class).getView();
        assertTrue(waitFor(() -> checklist.findViewById(R.id.qualification_submit).isEnabled()));
        checklist.findViewById(R.id.qualification_submit).performClick();
        assertTrue(waitFor(() -> s.backOffice("").contains("\"flowStatus\":70")));
        LoanStatusActivity myLoan = s.start(LoanStatusActivity.class, null);
        assertTrue(waitFor(() -> myLoan.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoanStatusFragment));
    }

    /** Job 7: the first audit is polled until it passes; the limit is confirmed; the payout card follows. */
    @Test
    public void waitsForTheAuditThenConfirmsTheLimit() throws Exception {
        s.register();
        s.flowStatus(70, "accountName=zhang&applyAmount=30000&applyTerm=12");
        FastLoanCreditLimitApplyActivity steps = steps();
        FastLoanQualificationFragment checklist = pageOf(steps, R.id.pg_fix_framelayout, FastLoanQualificationFragment.class);
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        assertEquals("借款申请已提交，正在审核中...", text(checklist.getView(), R.id.qualification_message));
        assertTrue(fireAlarm());
        View confirm = pageOf(steps, R.id.pg_fix_framelayout, FastLimitConfirmFragment.class).getView();
        assertTrue(waitFor(() -> "29,400.00元".equals(text(confirm, R.id.apply_amount))));
        assertEquals("12个月", text(confirm, R.id.apply_term));
        confirm.findViewById(R.id.confirm_button).performClick();
        pageOf(steps, R.id.pg_fix_framelayout, FastLoanBankCardFragment.class);
    }

    /** Job 7: the contract e-mail, confirmed in its dialog; the application is in. */
    @Test
    public void submitsTheContractEmail() throws Exception {
        s.register();
        s.flowStatus(80, "accountName=zhang");
        FastLoanCreditLimitApplyActivity steps = steps();
        View email = pageOf(steps, R.id.pg_fix_framelayout, EmailFragment.class).getView();
        AutoCompleteTextView input = (AutoCompleteTextView) email.findViewById(R.id.et_email);
        // deleting the "@" empties the suggestions, and the list is told at once
        int[] listed = {-1};
        input.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                listed[0] = input.getAdapter().getCount();
            }
        });
        input.setText("zhang@");
        input.setText("zhang");
        assertEquals(0, listed[0]);
        input.setText(s.mobile + "@example.com");
        email.findViewById(R.id.email_next_button).performClick();
        assertEquals(s.mobile + "@example.com", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        assertTrue(waitFor(() -> dialogMessage().startsWith("提交成功！")));
        assertTrue(s.backOffice("").contains("\"flowStatus\":90"));
    }

    /** Job 8: giving up with a reason. */
    @Test
    public void givesUpWithAReason() throws Exception {
        s.register();
        s.flowStatus(71, "accountName=zhang");
        FastApplyGiveUpActivity giveUp = s.start(FastApplyGiveUpActivity.class, null);
        assertTrue(!giveUp.findViewById(R.id.submit_reason_btn).isEnabled());
        giveUp.findViewById(R.id.reason2).performClick();
        giveUp.findViewById(R.id.submit_reason_btn).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && "反馈成功".equals(dialogMessage())));
        assertTrue(s.backOffice("").contains("借款费用太高"));
    }

    /** The step host shows the page of each flow status. */
    @Test
    public void routesEachFlowStatusToItsPage() {
        int[] statuses = {-9999999, 3, 10, 21, 41, 70, 71, 75, 80, 92, 93};
        Class<?>[] pages = {SpeedModeFragment.class, FastLoanForecastFragment.class, FastLoanForecastFragment.class,
                LoanFastFragment.class, FastLoanQualificationFragment.class, FastLoanQualificationFragment.class,
                FastLimitConfirmFragment.class, FastLoanBankCardFragment.class, EmailFragment.class, LoanFastFragment.class,
                FastLoanBankCardFragment.class};
        for (int i = 0; i < statuses.length; i++) {
            ApplyNavigator.saveFlowStatus(app(), statuses[i], "");
            assertEquals(String.valueOf(statuses[i]), pages[i],
                    FastLoanCreditLimitApplyActivity.createFragment(app(), false).getClass());
        }
        ApplyNavigator.saveFlowStatus(app(), 90, "");
        assertEquals(null, FastLoanCreditLimitApplyActivity.createFragment(app(), false));
    }
}
