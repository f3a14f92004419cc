package com.melmevio.hpf;

import static com.melmevio.hpf.HpfTestSupport.call;
import static com.melmevio.hpf.HpfTestSupport.codes;
import static com.melmevio.hpf.HpfTestSupport.confirmDialog;
import static com.melmevio.hpf.HpfTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.hpf.CreditReportVerifyFragment;
import com.melmevio.ui.hpf.HPFCreditReportActivity;
import com.melmevio.ui.hpf.HPFCreditReportIntroduceActivity;
import com.melmevio.ui.hpf.HPFCreditReportLoginFragment;
import com.melmevio.ui.hpf.HPFCreditReportQuestionActivity;
import com.melmevio.ui.hpf.HPFCreditReportRegisterRefuseActivity;
import com.melmevio.ui.hpf.HPFCreditReportRegisterStep1Activity;
import com.melmevio.ui.hpf.HPFCreditReportRegisterStep2Activity;
import com.melmevio.ui.hpf.IdentityFailedFragment;
import com.melmevio.ui.hpf.ReportStepTwoAltFragment;
import com.melmevio.ui.hpf.ReportStepTwoFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

/**
 * The housing-fund loan, part 2: the credit report (register, log in, questions, identity code)
 * against the backend stand-in, for a new user whose fund account has been estimated.
 */
@RunWith(RobolectricTestRunner.class)
public class HpfCreditReportTest {
    private final HpfTestSupport s = new HpfTestSupport();

    @Before
    public void login() throws Exception {
        s.register();
        s.estimate();
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment step(HPFCreditReportActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.report_container);
    }

    private static String latest(String purpose) throws Exception {
        List<String> all = codes(purpose);
        return all.get(all.size() - 1);
    }

    /** Waits for a new code of the purpose (the screen asked for one) and returns it. */
    private static String newCode(String purpose, int before) throws Exception {
        assertTrue(waitFor(() -> codes(purpose).size() > before));
        ShadowLooper.idleMainLooper();
        return latest(purpose);
    }

    /** The credit-report host, logged in with the image code on screen. */
    private HPFCreditReportActivity loggedIn(String loginName) throws Exception {
        int before = codes("hpf-report-login").size();
        HPFCreditReportActivity host = s.start(HPFCreditReportActivity.class, null);
        String code = newCode("hpf-report-login", before);
        assertTrue(waitFor(() -> host.findViewById(R.id.hpf_login_captcha_refresh_tv).getVisibility() == View.GONE));
        ((EditText) host.findViewById(R.id.hpf_login_account)).setText(loginName);
        ((EditText) host.findViewById(R.id.hpf_login_password)).setText("pass1234");
        ((EditText) host.findViewById(R.id.hpf_login_captcha)).setText(code);
        host.findViewById(R.id.hpf_login_login_btn).performClick();
        return host;
    }

    /** Job 1: register step 1 from the intro: the name and ID card of the fund account, the image code, on to step 2. */
    @Test
    public void registerStep1GoesOnToStep2() throws Exception {
        HPFCreditReportIntroduceActivity intro = s.start(HPFCreditReportIntroduceActivity.class, null);
        int before = codes("hpf-report-register").size();
        intro.findViewById(R.id.btn_get_credit_report).performClick();
        HPFCreditReportRegisterStep1Activity step1 = s.startNext(intro, HPFCreditReportRegisterStep1Activity.class);
        String code = newCode("hpf-report-register", before);
        assertTrue(waitFor(() -> text(step1, R.id.tv_account_name).equals(s.name)
                && step1.findViewById(R.id.tv_captcha_retry).getVisibility() == View.GONE));
        assertEquals(s.idCard, text(step1, R.id.et_id_card));
        ((EditText) step1.findViewById(R.id.et_verify_code)).setText(code);
        step1.findViewById(R.id.btn_next).performClick();
        s.startNext(step1, HPFCreditReportRegisterStep2Activity.class);
    }

    /** Job 1, outcomes: another person's ID card is refused; an account already registered offers the log-in. */
    @Test
    public void registerStep1RefusesOrOffersLogin() throws Exception {
        int before = codes("hpf-report-register").size();
        HPFCreditReportRegisterStep1Activity step1 = s.start(HPFCreditReportRegisterStep1Activity.class, null);
        String code = newCode("hpf-report-register", before);
        assertTrue(waitFor(() -> text(step1, R.id.tv_account_name).equals(s.name)
                && step1.findViewById(R.id.tv_captcha_retry).getVisibility() == View.GONE));
        ((EditText) step1.findViewById(R.id.et_id_card)).setText(HpfTestSupport.newIdCard());
        ((EditText) step1.findViewById(R.id.et_verify_code)).setText(code);
        step1.findViewById(R.id.btn_next).performClick();
        HPFCreditReportRegisterRefuseActivity refused = s.startNext(step1, HPFCreditReportRegisterRefuseActivity.class);
        assertTrue(text(refused, R.id.hpf_exception_desc).contains("未通过"));

        s.reportAccount();
        int again = codes("hpf-report-register").size();
        HPFCreditReportRegisterStep1Activity step1b = s.start(HPFCreditReportRegisterStep1Activity.class, null);
        String code2 = newCode("hpf-report-register", again);
        assertTrue(waitFor(() -> text(step1b, R.id.et_id_card).equals(s.idCard)
                && step1b.findViewById(R.id.tv_captcha_retry).getVisibility() == View.GONE));
        ((EditText) step1b.findViewById(R.id.et_verify_code)).setText(code2);
        step1b.findViewById(R.id.btn_next).performClick();
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().contains("请直接登录")));
        confirmDialog();
        s.startNext(step1b, HPFCreditReportActivity.class);
    }

    /** Job 2: register step 2: activation code by SMS, login name and password; then the log-in. */
    @Test
    public void registerStep2CreatesTheAccount() throws Exception {
        String sid = ((HPFRegisterResp) call(c -> s.service.registerCheckCode(c))).getData().getSid();
        call(c -> s.service.checkIdentity(s.name, s.idCard, HpfTestSupport.code("image", sid, "hpf-report-register"), sid, c));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPFCreditReportRegisterStep2Activity.class);
        intent.putExtra("sid", sid);
        HPFCreditReportRegisterStep2Activity step2 = s.start(HPFCreditReportRegisterStep2Activity.class, intent);
        String mobile = "136" + s.idCard.substring(9, 17);
        ((EditText) step2.findViewById(R.id.et_login_name)).setText("hpf" + s.idCard.substring(10, 17));
        ((EditText) step2.findViewById(R.id.et_password)).setText("pass1234");
        ((EditText) step2.findViewById(R.id.et_mobile)).setText(mobile);
        step2.findViewById(R.id.btn_get_active_code).performClick();
        assertTrue(waitFor(() -> !step2.findViewById(R.id.btn_get_active_code).isEnabled()));
        ((EditText) step2.findViewById(R.id.et_active_code)).setText(HpfTestSupport.code("sms", mobile, "hpf-report-activate"));
        step2.findViewById(R.id.btn_register).performClick();
        assertTrue(waitFor(() -> HpfTestSupport.dialogMessage().contains("注册成功")));
        confirmDialog();
        s.startNext(step2, HPFCreditReportActivity.class);
    }

    /** Jobs 3 and 4: log in (504: questions), the questions with their ten-minute timer answered right (505: submitted). */
    @Test
    public void loginThenQuestionsAnsweredRight() throws Exception {
        String loginName = s.reportAccount();
        HPFCreditReportActivity host = loggedIn(loginName);
        assertTrue(waitFor(() -> step(host) instanceof ReportStepTwoFragment));
        host.findViewById(R.id.jrd_hpf_report_question_btn).performClick();
        HPFCreditReportQuestionActivity questions = s.startNext(host, HPFCreditReportQuestionActivity.class);
        Thread.sleep(1200);
        assertTrue(waitFor(() -> text(questions, R.id.timer).startsWith("9分5")));
        answer(questions, "132");
        questions.findViewById(R.id.btn_submit_answers).performClick();
        assertTrue(waitFor(() -> step(host) instanceof ReportStepTwoAltFragment));
        assertTrue(questions.isFinishing());
    }

    /** Job 4, branch: wrong answers lead back to the log-in, which then reports the failed identity (620). */
    @Test
    public void wrongAnswersFailTheIdentity() throws Exception {
        String loginName = s.reportAccount();
        String sid = s.reportLogin(loginName).getData().getSid();
        call(c -> s.service.getQuestion(sid, c));
        call(c -> s.service.submitAnswers(sid, "555", c));
        HPFCreditReportActivity host = loggedIn(loginName);
        assertTrue(waitFor(() -> step(host) instanceof IdentityFailedFragment));
    }

    /** Job 5: the identity code (613): submitted, the crawl status asked until done; the report is in (flow 30). */
    @Test
    public void identityCodeFetchesTheReport() throws Exception {
        call(c -> s.service.confirmLimitValue(c));
        String loginName = s.reportAccount();
        String sid = s.reportLogin(loginName).getData().getSid();
        call(c -> s.service.getQuestion(sid, c));
        call(c -> s.service.submitAnswers(sid, "132", c));
        HPFCreditReportActivity host = loggedIn(loginName);
        assertTrue(waitFor(() -> step(host) instanceof CreditReportVerifyFragment));
        ((EditText) host.findViewById(R.id.edt_verify_code)).setText(HpfTestSupport.code("sms", s.reportMobile, "hpf-report-identity"));
        host.findViewById(R.id.btn_submit_verify_code).performClick();
        assertTrue(waitFor(host::isFinishing));
        assertEquals(30, ((HPFFlowStatusResp) call(c -> s.service.getFundFlowStatus(c))).getData().getFlowStatus());
    }

    /** Job 3, branches: each result code of the host shows its step, replacing the one before. */
    @Test
    public void hostShowsTheStepOfEachCode() throws Exception {
        HPFCreditReportActivity host = s.start(HPFCreditReportActivity.class, null);
        int[] codes = {20, 21, 22, 30, 10};
        Class<?>[] steps = {ReportStepTwoFragment.class, ReportStepTwoAltFragment.class, IdentityFailedFragment.class,
                CreditReportVerifyFragment.class, HPFCreditReportLoginFragment.class};
        for (int i = 0; i < codes.length; i++) {
            CloseDialogEvent event = new CloseDialogEvent();
            event.setCode(codes[i]);
            event.setSid("sid" + i);
            EventBus.getDefault().post(event);
            ShadowLooper.idleMainLooper();
            assertEquals(steps[i], step(host).getClass());
            assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        }
        assertEquals("sid4", HPFCreditReportActivity.reportSid);
    }

    /** Answers the questions on screen with the given options, one digit a question. */
    private static void answer(HPFCreditReportQuestionActivity questions, String options) {
        ListView list = (ListView) questions.findViewById(R.id.lv_credit_questions);
        for (int i = 0; i < options.length(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            RadioGroup group = (RadioGroup) ((ViewGroup) row).getChildAt(1);
            group.check(options.charAt(i) - '0');
        }
        ShadowLooper.idleMainLooper();
    }
}
