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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.ui.WebActivity;
import com.melmevio.ui.loanfast.BankCardValidateAvtivity;
import com.melmevio.ui.loanfast.CreditReportLoginFragment;
import com.melmevio.ui.loanfast.CreditReportRegisterRefuseActivity;
import com.melmevio.ui.loanfast.FastCardActivity;
import com.melmevio.ui.loanfast.FastCreditReportActivity;
import com.melmevio.ui.loanfast.FastCreditReportQuestionActivity;
import com.melmevio.ui.loanfast.FastCreditReportRegisterStep1Activity;
import com.melmevio.ui.loanfast.FastCreditReportRegisterStep2Activity;
import com.melmevio.ui.loanfast.FastCreditReportVerifyFragment;
import com.melmevio.ui.loanfast.FastCreditVerifyFragment;
import com.melmevio.ui.loanfast.FastPhoneActivity;
import com.melmevio.ui.loanfast.FastTaobaoActivity;

import com.google.gson.Gson;
import com.melmevio.entity.hpf.CreditReportQuestionData;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The fast loan, part 2: the checks of the checklist (ID card, Taobao, carrier phone), the UnionPay
 * card and the credit report, through their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FastVerifyTest {
    private final FastTestSupport s = new FastTestSupport();
    private static int serial = (int) (System.nanoTime() % 100000);

    @Before
    public void login() throws Exception {
        ApplyNavigator.reset(app());
        CreditPersonApplication.getInstance().logout();
        s.register();
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    /** A valid ID card number (born 1990) whose check character is, or is not, X. */
    public static String idCard(boolean endsWithX) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        while (true) {
            String first = "1101011990" + String.format("%07d", serial++);
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (first.charAt(i) - '0') * weights[i];
            }
            char check = "10X98765432".charAt(sum % 11);
            if ((check == 'X') == endsWithX) {
                return first + check;
            }
        }
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code into the latest code dialog (carrier SMS, or image) and confirms it. */
    private static void enterCode(int inputId, int confirmId, String value) {
        ((EditText) latest().findViewById(inputId)).setText(value);
        latest().findViewById(confirmId).performClick();
    }

    private FastCardActivity idCardPage() throws Exception {
        FastCardActivity card = s.start(FastCardActivity.class, null);
        assertTrue(waitFor(() -> "zhang".equals(text(card.getWindow().getDecorView(), R.id.tv_creditcard_name))));
        card.findViewById(R.id.cb_idcard_agreement).performClick();
        return card;
    }

    /** Job 1: the ID card is checked against the name of the bills; one ending in X goes by the Sesame page; a bound one is refused. */
    @Test
    public void checksTheIdCard() throws Exception {
        s.flowStatus(30, "accountName=zhang");
        String id = idCard(false);
        FastCardActivity card = idCardPage();
        type(card.getWindow().getDecorView(), R.id.et_idcard, id);
        card.findViewById(R.id.btn_idcard_next).performClick();
        assertTrue(waitFor(card::isFinishing));
        assertTrue(s.backOffice("").contains("\"flowStatus\":40"));

        FastCardActivity sesame = idCardPage();
        type(sesame.getWindow().getDecorView(), R.id.et_idcard, idCard(true));
        sesame.findViewById(R.id.btn_idcard_next).performClick();
        s.startNext(sesame, WebActivity.class);

        s.register();
        s.flowStatus(30, "accountName=zhang");
        FastCardActivity bound = idCardPage();
        type(bound.getWindow().getDecorView(), R.id.et_idcard, id);
        bound.findViewById(R.id.btn_idcard_next).performClick();
        assertTrue(waitFor(() -> latest() != null && latest().findViewById(R.id.dialog_title) != null
                && "身份被绑定".equals(text(latest().findViewById(R.id.dialog_title).getRootView(), R.id.dialog_title))));
    }

    /** Polls the check as the system would run TaobaoVerifyStatusService: started, then again by its alarm. */
    private static void pollTaobao() throws Exception {
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        assertTrue(fireAlarm());
    }

    /** Job 2: Taobao login with its SMS code (a wrong one first), the check polled until it passes; an e-mail account logs in with an image code, refreshed, and fails with its message. */
    @Test
    public void checksTaobao() throws Exception {
        s.flowStatus(40, "accountName=zhang");
        FastTaobaoActivity taobao = s.start(FastTaobaoActivity.class, null);
        View v = taobao.getWindow().getDecorView();
        type(v, R.id.taobao_account_edit, s.mobile);
        type(v, R.id.taobao_psw_edit, "taobao123");
        v.findViewById(R.id.taobao_next_button).performClick();
        assertTrue(waitFor(() -> latest().findViewById(R.id.message_verify_code) != null && latest().isShowing()));
        enterCode(R.id.message_verify_code, R.id.message_verify_confirm, "000000");
        assertTrue(waitFor(() -> ShadowToast.showedToast("验证码错误，请重新输入")));
        enterCode(R.id.message_verify_code, R.id.message_verify_confirm, code("sms", s.mobile, "taobao"));
        pollTaobao();
        assertTrue(waitFor(() -> {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return taobao.isFinishing();
        }));
        assertTrue(ShadowToast.showedToast("电商信息验证成功"));

        FastTaobaoActivity failing = s.start(FastTaobaoActivity.class, null);
        View f = failing.getWindow().getDecorView();
        String account = "fail" + s.mobile + "@example.com";
        type(f, R.id.taobao_account_edit, account);
        type(f, R.id.taobao_psw_edit, "taobao123");
        f.findViewById(R.id.taobao_next_button).performClick();
        assertTrue(waitFor(() -> latest().findViewById(R.id.login_code_image) != null && latest().isShowing()));
        String first = code("image", account, "taobao image code");
        latest().findViewById(R.id.login_code_image).performClick();
        assertTrue(waitFor(() -> latest().findViewById(R.id.login_code_image) != null && latest().isShowing()));
        String refreshed = code("image", account, "taobao image code");
        assertTrue(!first.equals(refreshed));
        enterCode(R.id.login_code_input, R.id.login_code_confirm, refreshed);
        pollTaobao();
        assertTrue(waitFor(() -> {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return "您的淘宝账号近期没有交易记录".equals(dialogMessage());
        }));
    }

    /** Job 3: carrier login with its SMS code (a wrong code first), the check polled by PhoneVerifyStatusService; forgot password shows the carrier's ways. */
    @Test
    public void checksTheCarrierPhone() throws Exception {
        s.flowStatus(50, "accountName=zhang");
        FastPhoneActivity phone = s.start(FastPhoneActivity.class, null);
        View v = phone.getWindow().getDecorView();
        type(v, R.id.fast_phone_account, "13800138000");
        v.findViewById(R.id.forgetpassword).performClick();
        assertTrue(waitFor(() -> latest() != null && latest().findViewById(R.id.carrier_10086_txt) != null));
        assertEquals("拨打10086", text(latest().findViewById(R.id.carrier_10086_txt).getRootView(), R.id.carrier_10086_txt));
        latest().dismiss();

        type(v, R.id.fast_phone_password, "123456");
        v.findViewById(R.id.loan_fast_submit).performClick();
        assertTrue(waitFor(() -> latest() != null && latest().findViewById(R.id.message_verify_code) != null && latest().isShowing()));
        Dialog codeDialog = latest();
        ((EditText) codeDialog.findViewById(R.id.message_verify_code)).setText("000000");
        codeDialog.findViewById(R.id.message_verify_confirm).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("验证码错误，请重新输入")));
        ((EditText) codeDialog.findViewById(R.id.message_verify_code)).setText(code("sms", "13800138000", "carrier"));
        codeDialog.findViewById(R.id.message_verify_confirm).performClick();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        assertTrue(fireAlarm());
        assertTrue(waitFor(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return phone.isFinishing();
        }));
        assertTrue(s.backOffice("").contains("\"flowStatus\":60"));
    }

    private BankCardValidateAvtivity unionPayPage(String times) throws Exception {
        BankCardValidateAvtivity card = s.start(BankCardValidateAvtivity.class, null);
        View v = card.getWindow().getDecorView();
        assertTrue(text(v, R.id.bank_remaining_times_view), waitFor(() -> text(v, R.id.bank_remaining_times_view).contains(times)));
        type(v, R.id.bank_ultra_fast_edit_holder_identity, idCard(false));
        type(v, R.id.bank_ultra_fast_edit_bank_card, "4111111111111111");
        v.findViewById(R.id.loading_holder_button).performClick();
        return card;
    }

    /** Job 4: the UnionPay card: checks left, submit, the check polled until it passes; no check left is refused. */
    @Test
    public void checksTheUnionPayCard() throws Exception {
        s.flowStatus(3, "accountName=zhang&limitStyle=1");
        BankCardValidateAvtivity card = unionPayPage("您还有3次");
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        runStartedServices();
        assertTrue(fireAlarm());
        assertTrue(waitFor(card::isFinishing));
        assertTrue(s.backOffice("").contains("\"flowStatus\":6"));

        s.flowStatus(3, "cardTimes=0");
        BankCardValidateAvtivity none = unionPayPage("您还有0次");
        assertTrue(waitFor(() -> ShadowToast.showedToast("验证次数已用完，请联系客服")));
        assertTrue(!none.isFinishing());
        assertEquals(View.GONE, none.findViewById(R.id.loading_container).getVisibility());
    }

    /** Registers a credit report account through the two register steps; returns its login name. */
    private String registerCreditAccount(String name) throws Exception {
        FastCreditReportRegisterStep1Activity step1 = s.start(FastCreditReportRegisterStep1Activity.class, null);
        View v = step1.getWindow().getDecorView();
        assertTrue(waitFor(() -> step1.findViewById(R.id.fcr_refresh_btn).getVisibility() == View.GONE));
        type(v, R.id.fcr_name_input, "张三");
        type(v, R.id.fcr_id_input, idCard(false));
        type(v, R.id.fcr_captcha_input, code("image", "credit report", "credit report captcha"));
        v.findViewById(R.id.fcr_next_btn).performClick();
        FastCreditReportRegisterStep2Activity step2 = s.startNext(step1, FastCreditReportRegisterStep2Activity.class);
        View w = step2.getWindow().getDecorView();
        type(w, R.id.fcr2_name_input, name);
        type(w, R.id.fcr2_password_input, "report123");
        type(w, R.id.fcr2_phone_input, s.mobile);
        w.findViewById(R.id.fcr2_submit_btn).performClick();
        assertTrue(waitFor(() -> latest() != null && latest().findViewById(R.id.login_code_input) != null && latest().isShowing()));
        enterCode(R.id.login_code_input, R.id.login_code_confirm, code("sms", s.mobile, "credit-register"));
        s.startNext(step2, FastCreditReportActivity.class);
        return name;
    }

    /** Job 5: register, log in, answer the security questions, enter the identity code; the report is fetched (flow 3) in the registered name. */
    @Test
    public void fetchesTheCreditReport() throws Exception {
        String name = registerCreditAccount("cr" + s.mobile);
        FastCreditReportActivity report = s.start(FastCreditReportActivity.class, null);
        View login = pageOf(report, R.id.credit_report_container, CreditReportLoginFragment.class).getView();
        assertTrue(waitFor(() -> login.findViewById(R.id.cr_refresh_text).getVisibility() == View.GONE));
        type(login, R.id.cr_account_input, name);
        type(login, R.id.cr_password_input, "report123");
        type(login, R.id.cr_captcha_text, code("image", "credit report", "credit report captcha"));
        login.findViewById(R.id.cr_login_button).performClick();
        View verify = pageOf(report, R.id.credit_report_container, FastCreditReportVerifyFragment.class).getView();
        verify.findViewById(R.id.bt_fast_creditreport_verify_confirm).performClick();
        FastCreditReportQuestionActivity questions = s.startNext(report, FastCreditReportQuestionActivity.class);
        ListView list = questions.findViewById(R.id.question_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ((RadioGroup) ((View) list.getAdapter().getView(i, null, list)).findViewById(1).getParent()).check(1);
        }
        questions.findViewById(R.id.question_submit).performClick();
        View code = pageOf(report, R.id.credit_report_container, FastCreditVerifyFragment.class).getView();
        type(code, R.id.loan_credit_report_verify_code, code("sms", name, "credit report identity code"));
        code.findViewById(R.id.loan_credit_report_query).performClick();
        assertTrue(waitFor(report::isFinishing));
        assertEquals(3, ApplyNavigator.getFlowStatus(app()));
        assertTrue(s.backOffice("").contains("\"accountName\":\"张三\""));
    }

    /** Job 5: an applicant under 18 is refused the registration and sees the refusal page. */
    @Test
    public void refusedRegistrationShowsTheRefusalPage() throws Exception {
        FastCreditReportRegisterStep1Activity step1 = s.start(FastCreditReportRegisterStep1Activity.class, null);
        View v = step1.getWindow().getDecorView();
        assertTrue(waitFor(() -> step1.findViewById(R.id.fcr_refresh_btn).getVisibility() == View.GONE));
        type(v, R.id.fcr_name_input, "李小");
        type(v, R.id.fcr_id_input, "110101201501010000".substring(0, 17) + checkChar("11010120150101000"));
        type(v, R.id.fcr_captcha_input, code("image", "credit report", "credit report captcha"));
        v.findViewById(R.id.fcr_next_btn).performClick();
        CreditReportRegisterRefuseActivity refused = s.startNext(step1, CreditReportRegisterRefuseActivity.class);
        assertEquals("未满18周岁，不能注册征信中心账号", text(refused.getWindow().getDecorView(), R.id.credit_refuse_desc));
    }

    /** Job 5: the security questions time out: the countdown ends in its dialog. */
    @Test
    public void questionsTimeOut() throws Exception {
        CreditReportQuestionData data = new Gson().fromJson("{\"sid\":\"s1\",\"crawlProcStatus\":\"504\",\"creditQuestions\":"
                + "[{\"questionId\":\"1\",\"question\":\"您的信用卡发卡行是？\",\"options\":[\"选项A\",\"选项B\"]}]}",
                CreditReportQuestionData.class);
        FastCreditReportQuestionActivity questions = s.start(FastCreditReportQuestionActivity.class,
                new Intent(app(), FastCreditReportQuestionActivity.class).putExtra("data", data));
        Field remaining = FastCreditReportQuestionActivity.class.getDeclaredField("remainingSeconds");
        remaining.setAccessible(true);
        remaining.setInt(questions, 1);
        assertTrue(waitFor(() -> "抱歉，答题已超过规定时间，请重新答题".equals(dialogMessage())));
    }

    private static char checkChar(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }
}
