package com.melmevio.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.CreditCodeResp;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.StepStatusResp;
import com.melmevio.entity.normalentry.StepStutasInfo;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.event.CardStatusEvent;
import com.melmevio.event.StepEvent;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.netservice.LoanApplyServiceImpl;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.applynormal.NormalApplyActivity;
import com.melmevio.ui.applynormal.RangeSeekbar;
import com.melmevio.ui.applynormal.bankcard.NormalApplyBankCardActivity;
import com.melmevio.ui.applynormal.bankcard.OverDueForeCastActivity;
import com.melmevio.ui.applynormal.bankcard.OverDueNormalCreditActivity;
import com.melmevio.ui.applynormal.creditcard.NormalCreditActivity;
import com.melmevio.ui.applynormal.creditcard.NormalCreditIntroduceActivity;
import com.melmevio.ui.applynormal.personalcard.PersonPassActivity;
import com.melmevio.ui.applynormal.personalcard.UserApplyInfoActivity;
import com.melmevio.ui.applynormal.picturecard.NormalApplyPictureActivity;
import com.melmevio.ui.applynormal.workcard.ContactAndWorkInfoActivity;
import com.melmevio.ui.applynormal.workcard.ContactInfoActivity;
import com.melmevio.ui.applynormal.workcard.WorkInfoActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.FeeRowView;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/**
 * The normal loan against the backend stand-in: each test registers a new user (the SMS code is read
 * from the stand-in's log, as are the credit centre's image codes); the steps a job needs before it
 * are done through the app's own services.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalLoanTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final LoanApplyServiceImpl service = new LoanApplyServiceImpl();

    @Before
    public void login() throws Exception {
        String mobile = "137" + String.format("%08d", new Random().nextInt(100000000));
        final String[] verifyId = new String[1];
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, null, new Answer() {
            public void onResp(BaseResp resp) {
                verifyId[0] = ((RegistVerifyCodeResp) resp).getData().getVerifyId();
            }
        });
        NetServiceLocator.getAccountService().registerAccount(mobile, "abc12345", code("sms", mobile, "register"), verifyId[0], new Answer());
        CreditPersonApplication.getInstance().setLoggedIn();
        CacheUtil.clear(RuntimeEnvironment.getApplication());
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("NORMAL_APPLY_AMOUNT", "");
    }

    /**
     * The screens subscribe to the one EventBus: end them so they don't answer the next test's events.
     * Answers of requests still under way are let in while this test's main looper runs, or the bus
     * would wait for a delivery the next test's looper never makes.
     */
    @After
    public void finishScreens() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Thread-")); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    /** Job 1: a user without a loan gets the five steps, the first open, and its card opens the amount page. */
    @Test
    public void entryShowsTheFiveStepsAndTheFirstOpensTheAmountPage() throws Exception {
        NormalApplyActivity entry = start(new Intent(app(), NormalApplyActivity.class));
        waitFor(() -> stepsShown(entry));
        Button first = stepButton(entry, R.id.step_personal);
        assertEquals("我要借款", first.getText().toString());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.step_credit)
                .findViewById(R.id.information_status_container_relativelayout).getVisibility());
        first.performClick();
        assertEquals(UserApplyInfoActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 1: with a loan in audit (the lender's back office has it) the entry shows the not-applied page, whose banner opens the introduction. */
    @Test
    public void entryWithALoanInAuditShowsTheLoanPage() throws Exception {
        post("https://app.normal.lender.example/backoffice/application", "token=" + token() + "&state=AUDITING&source=0");
        NormalApplyActivity entry = start(new Intent(app(), NormalApplyActivity.class));
        waitFor(() -> entry.getSupportFragmentManager().findFragmentByTag("tag_not_normal_apply") != null);
        assertNotNull(entry.findViewById(R.id.btn_repay));
        assertEquals(null, entry.getSupportFragmentManager().findFragmentByTag("tag_normal_apply"));
        View banner = entry.findViewById(R.id.normal_banner_iv); // the banner opens the introduction
        assertTrue(banner.isShown());
        banner.performClick();
        idle();
        assertNotNull(entry.getSupportFragmentManager().findFragmentByTag("normalflag"));
    }

    /** Job 2: amount and term with the fee table, personal information with the dictionary and city picker, a draft, submit. */
    @Test
    public void amountFeesPersonalInformationDraftAndSubmit() throws Exception {
        NormalApplyActivity entry = start(new Intent(app(), NormalApplyActivity.class));
        waitFor(() -> stepsShown(entry) && cached("normal_fee_data") && cached("init_dirtionary"));
        stepButton(entry, R.id.step_personal).performClick();
        UserApplyInfoActivity amountPage = start(shadowOf(entry).getNextStartedActivity());
        ((EditText) amountPage.findViewById(R.id.et_amount)).setText("10");
        amountPage.findViewById(R.id.tv_view_fee).performClick();
        Intent fees = shadowOf(amountPage).getNextStartedActivity();
        assertEquals("100000", fees.getStringExtra("money"));
        assertEquals("24", fees.getStringExtra("period"));
        assertEquals(4, count(start(fees).getWindow().getDecorView(), FeeRowView.class));

        amountPage.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals("您申请的借款金额：100,000元", text(amountPage, R.id.amount_text));
        choose(amountPage, R.id.education_row, 2); // 本科
        choose(amountPage, R.id.marriage_row, 1);
        stop(amountPage); // leaving the page keeps a draft
        UserApplyInfoActivity personal = start(new Intent(app(), UserApplyInfoActivity.class));
        assertEquals("本科", text(personal, R.id.education_text));
        choose(personal, R.id.real_row, 2);
        choose(personal, R.id.position_row, 1);
        choose(personal, R.id.industry_row, 0);
        choose(personal, R.id.purpose_row, 0);
        ((EditText) personal.findViewById(R.id.annualincome_input)).setText("20");
        ((EditText) personal.findViewById(R.id.monthly_input)).setText("5000");
        personal.findViewById(R.id.city_row).performClick();
        pickCity(personal, "110105");
        assertEquals("北京市朝阳区", text(personal, R.id.city_text));
        for (int radio : new int[] { R.id.male_radio, R.id.creditcard_yes, R.id.incomecard_yes }) {
            personal.findViewById(radio).performClick();
        }
        assertTrue(personal.findViewById(R.id.submit_btn).isEnabled());
        personal.findViewById(R.id.submit_btn).performClick();
        clickDialog(R.id.dialog_right_button);
        waitFor(personal::isFinishing);
        stop(personal); // once accepted, closing the page leaves no draft behind
        assertEquals(null, CacheUtil.getObject("USER_INFO", NormalApplyUserInfo.class));
        assertEquals("2", steps().getStepOne());
        assertEquals("1", steps().getStepTwo());
    }

    /** Job 3: captcha, log-in at the credit centre, the waiting page, the result, confirm. */
    @Test
    public void creditReportLogInWaitResultAndConfirm() throws Exception {
        personal("10");
        NormalCreditIntroduceActivity intro = start(new Intent(app(), NormalCreditIntroduceActivity.class).putExtra("status", 1));
        intro.findViewById(R.id.btn_ensure).performClick();
        NormalCreditActivity credit = start(shadowOf(intro).getNextStartedActivity());
        waitFor(() -> ((ImageView) credit.findViewById(R.id.bg_creditimage)).getDrawable() != null);
        fillCreditForm(credit, R.id.et_creditinfo_username, R.id.et_creditinfo_password, R.id.et_creditinfo_imagecode,
                R.id.et_creditinfo_identifycode, "k7m2p9");
        credit.findViewById(R.id.confirm_data_btn).performClick();
        waitFor(() -> credit.findViewById(R.id.loading_msg_layer).getVisibility() == View.GONE); // the waiting page
        waitFor(() -> credit.findViewById(R.id.tv_content_amount) != null && text(credit, R.id.tv_content_amount).equals("80,000.00"));
        assertEquals("24", text(credit, R.id.tv_content_period));
        credit.findViewById(R.id.btn_commit).performClick();
        waitFor(credit::isFinishing);
        assertEquals("2", steps().getStepTwo());
        assertEquals("1", steps().getStepFive());
    }

    /** Job 3, error 20501: a credit estimate under 20,000 yuan refuses the loan and shows the reject page. */
    @Test
    public void creditRefusalShowsTheRejectPage() throws Exception {
        personal("2");
        NormalCreditActivity credit = start(new Intent(app(), NormalCreditActivity.class).putExtra("status", 1));
        waitFor(() -> ((ImageView) credit.findViewById(R.id.bg_creditimage)).getDrawable() != null);
        fillCreditForm(credit, R.id.et_creditinfo_username, R.id.et_creditinfo_password, R.id.et_creditinfo_imagecode,
                R.id.et_creditinfo_identifycode, "k7m2p9");
        credit.findViewById(R.id.confirm_data_btn).performClick();
        waitFor(() -> credit.findViewById(R.id.reject_deal_button) != null);
    }

    /** Job 3: a verified result that the user gives up closes the application; the next one starts anew. */
    @Test
    public void creditResultAbandoned() throws Exception {
        personal("10");
        creditLogIn("k7m2p9", false);
        NormalCreditActivity result = start(new Intent(app(), NormalCreditActivity.class).putExtra("status", 4));
        waitFor(() -> text(result, R.id.tv_content_amount).equals("80,000.00"));
        result.findViewById(R.id.btn_cancel).performClick();
        clickDialog(R.id.dialog_right_button);
        waitFor(result::isFinishing);
        assertEquals("1", steps().getStepOne());
    }

    /** Job 4 (after skipping the credit report): work and contacts loaded, filled (a contact from the phone book), saved, submitted. */
    @Test
    public void skipCreditThenWorkAndContactsSubmitted() throws Exception {
        personal("10");
        dictionary();
        NormalCreditIntroduceActivity intro = start(new Intent(app(), NormalCreditIntroduceActivity.class).putExtra("status", 1));
        intro.findViewById(R.id.btn_left).performClick();
        clickDialog(R.id.dialog_left_button); // 直接上传征信图片: skip the log-in
        waitFor(intro::isFinishing);
        assertEquals("3", steps().getStepTwo());

        ActivityController<ContactAndWorkInfoActivity> hubController = Robolectric.buildActivity(ContactAndWorkInfoActivity.class).setup();
        started.add(hubController);
        ContactAndWorkInfoActivity hub = hubController.get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        hub.findViewById(R.id.work_item).performClick();
        WorkInfoActivity work = start(shadowOf(hub).getNextStartedActivity());
        type(work, R.id.work_info_company_name, "示例科技有限公司");
        type(work, R.id.work_info_company_tel, "01065001234");
        type(work, R.id.work_info_company_address, "建国路88号");
        type(work, R.id.work_info_department, "研发部");
        type(work, R.id.work_info_qq, "12345678");
        type(work, R.id.work_info_livingAddress, "建国路1号院");
        type(work, R.id.work_info_register_address, "中关村大街1号");
        for (int area : new int[] { R.id.work_info_company_area, R.id.work_info_living_area, R.id.work_info_register_area }) {
            work.findViewById(area).performClick();
            pickCity(work, "110105");
        }
        choose(work, R.id.work_info_duration, 3);
        work.findViewById(R.id.save).performClick();
        waitFor(work::isFinishing);

        hub.findViewById(R.id.contact_item).performClick();
        ContactInfoActivity contacts = start(shadowOf(hub).getNextStartedActivity());
        contacts.findViewById(R.id.relation_warn_layout).performClick();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        contacts.findViewById(R.id.family_tel_picker).performClick();
        Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("李四", text(contacts, R.id.family_contact_name));
        assertEquals("13800138000", text(contacts, R.id.family_contact_tel));
        type(contacts, R.id.work_contact_name, "王五");
        type(contacts, R.id.work_contact_tel, "13900139000");
        type(contacts, R.id.other_contact_name, "赵六");
        type(contacts, R.id.other_contact_tel, "13700137000");
        choose(contacts, R.id.family_relation_view, 0);
        choose(contacts, R.id.work_relation_view, 0);
        choose(contacts, R.id.other_relation_view, 1);
        contacts.findViewById(R.id.save_button).performClick();
        waitFor(contacts::isFinishing);

        hubController.pause().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        hub.findViewById(R.id.submit_button).performClick();
        waitFor(hub::isFinishing);
        assertEquals("2", steps().getStepFour().getStatus());
    }

    /** Job 3, pictures: the page submits until the picture step is submitted; the bank card still to fill doesn't close it. */
    @Test
    public void picturePageClosesOnlyOnceThePicturesAreSubmitted() throws Exception {
        personal("10");
        creditLogIn("k7m2p9", true);
        assertEquals("1", steps().getStepFive());
        StepAnswers answers = new StepAnswers();
        EventBus.getDefault().register(answers);
        NormalApplyPictureActivity page = start(new Intent(app(), NormalApplyPictureActivity.class));
        waitFor(() -> answers.received);
        idle();
        assertTrue(page.findViewById(R.id.picture_submit).isEnabled());

        pictures();
        NormalApplyPictureActivity again = start(new Intent(app(), NormalApplyPictureActivity.class));
        waitFor(() -> !again.findViewById(R.id.picture_submit).isEnabled());
        assertEquals("资料已提交", text(again, R.id.picture_submit));
        EventBus.getDefault().unregister(answers);
    }

    /** Tells when the picture page's step query has answered (the answer goes to every subscriber). */
    public static class StepAnswers {
        volatile boolean received;

        public void onEventMainThread(StepEvent event) {
            received |= event.getCode() == 200;
        }
    }

    /** Job 5: name and ID from the credit report, card, bank, city; all steps done, so confirm and final submit. */
    @Test
    public void bankCardThenFinalSubmit() throws Exception {
        personal("10");
        creditLogIn("k7m2p9", true);
        workAndContacts();
        pictures();
        dictionary();
        NormalApplyBankCardActivity bank = start(new Intent(app(), NormalApplyBankCardActivity.class).putExtra("status", 1));
        waitFor(() -> text(bank, R.id.aged_user_name).equals("张三"));
        assertEquals("110101199003071233", text(bank, R.id.aged_card_no));
        type(bank, R.id.aged_card_num, "6222020200112230");
        choose(bank, R.id.aged_bank_name, 0); // 工商银行
        type(bank, R.id.aged_branch_name, "北京分行营业部");
        bank.findViewById(R.id.aged_area_edit).performClick();
        pickCity(bank, "110105");
        bank.findViewById(R.id.aged_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString().contains("是否确认提交"));
        clickDialog(R.id.dialog_right_button);
        waitFor(bank::isFinishing);

        NormalApplyActivity entry = start(new Intent(app(), NormalApplyActivity.class));
        waitFor(() -> entry.getSupportFragmentManager().findFragmentByTag("tag_not_normal_apply") != null);
    }

    /** Job 5: the card page opened on a submitted card shows masked data, and leaving it keeps the masks out of the draft. */
    @Test
    public void maskedCardPageLeavesNoDraft() throws Exception {
        NormalApplyBankCardActivity masked = start(new Intent(app(), NormalApplyBankCardActivity.class).putExtra("status", 3));
        assertEquals("***分行***支行", text(masked, R.id.aged_branch_name));
        masked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(masked.isFinishing());
        NormalApplyBankCardActivity bank = start(new Intent(app(), NormalApplyBankCardActivity.class).putExtra("status", 1));
        assertEquals("", text(bank, R.id.aged_branch_name));
        assertEquals("", text(bank, R.id.aged_card_no));
    }

    /** Job 5: a credit report that expired sends the card page to a new log-in and its result, then submits. */
    @Test
    public void expiredCreditRefreshedThenSubmitted() throws Exception {
        personal("10");
        creditLogIn("x4q8t3", true); // issued 40 days ago
        workAndContacts();
        pictures();
        BankInfo card = new Gson().fromJson("{userName:'张三',cardNo:'110101199003071233',bankId:'1',bankCardNum:'6222020200112230',"
                + "accountBankName:'北京分行营业部',accountBankProvince:'110000',accountBankCity:'110100'}", BankInfo.class);
        service.submitBankInfo(card, new Answer());
        assertEquals("4", steps().getStepFive());

        NormalApplyBankCardActivity bank = start(new Intent(app(), NormalApplyBankCardActivity.class).putExtra("status", 4));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString().contains("过期"));
        clickDialog(R.id.dialog_right_button);
        OverDueNormalCreditActivity refresh = start(shadowOf(bank).getNextStartedActivity());
        waitFor(() -> ((ImageView) refresh.findViewById(R.id.captchaImage)).getDrawable() != null);
        fillCreditForm(refresh, R.id.usernameEdit, R.id.passwordEdit, R.id.imagecodeEdit, R.id.identityCodeEdit, "k7m2p9");
        refresh.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(refresh).peekNextStartedActivity() != null);
        OverDueForeCastActivity result = start(shadowOf(refresh).getNextStartedActivity());
        waitFor(() -> text(result, R.id.amountTV).equals("80,000.00"));
        result.findViewById(R.id.submit).performClick();
        waitFor(result::isFinishing);
        assertEquals("完成借款申请", ShadowToast.getTextOfLatestToast());
    }

    /** The step card of each server status: its look and the page it opens. */
    @Test
    public void stepCardsFollowTheStepStatus() throws Exception {
        NormalApplyActivity entry = start(new Intent(app(), NormalApplyActivity.class));
        waitFor(() -> stepsShown(entry));
        StepStutasInfo info = new Gson().fromJson("{stepOne:'2',stepTwo:'4',stepThree:{status:'3'},stepFour:{status:'0'},stepFive:'4'}",
                StepStutasInfo.class);
        CardStatusEvent event = new CardStatusEvent();
        event.setStepState(100);
        event.setData(info);
        EventBus.getDefault().post(event);
        idle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.step_personal).findViewById(R.id.fragment_information_badge_imageview).getVisibility());
        assertEquals("确认结果", stepButton(entry, R.id.step_credit).getText().toString());
        assertEquals("继续提交", stepButton(entry, R.id.step_picture).getText().toString());
        assertEquals(null, stepButton(entry, R.id.step_work));
        assertEquals("征信过期", text(entry.findViewById(R.id.step_bank), R.id.information_notice_textview));
        int[][] opens = { { R.id.step_personal }, { R.id.step_credit, 4 }, { R.id.step_bank, 4 } };
        Class<?>[] pages = { PersonPassActivity.class, NormalCreditActivity.class, NormalApplyBankCardActivity.class };
        for (int i = 0; i < opens.length; i++) {
            entry.findViewById(opens[i][0]).findViewById(R.id.fragment_information_container_relativelayout).performClick();
            Intent next = shadowOf(entry).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            if (opens[i].length > 1) {
                assertEquals(opens[i][1], next.getIntExtra("status", 0));
            }
        }
        entry.findViewById(R.id.step_work).findViewById(R.id.fragment_information_container_relativelayout).performClick();
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
    }

    /** Job 2: dragging the term's thumb past the last term selects the last term (36 months). */
    @Test
    public void termThumbDraggedPastTheEndSelectsTheLastTerm() throws Exception {
        PreferenceStore.getInstance(app()).putString("NORMAL_APPLY_TERM", "24");
        UserApplyInfoActivity page = start(new Intent(app(), UserApplyInfoActivity.class));
        RangeSeekbar bar = (RangeSeekbar) page.findViewById(R.id.seekBarTerm);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the thumb has slid to 24
        View screen = page.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // four terms (12 18 24 36) on the track between the thumb's half widths; 24 is the third
        int thumb = page.getResources().getDrawable(R.drawable.fragment_normalapply_first_np_icon).getIntrinsicWidth();
        int step = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - thumb) / 3;
        float x = bar.getPaddingLeft() + thumb / 2 + 2 * step;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + bar.getWidth(), y, 0));
        idle();
        assertEquals("36", text(page, R.id.tv_term));
        assertEquals("36", bar.getSelectedLabel());
    }

    /** The amount is 2 to 50 (ten thousand yuan): the page refuses others, and so does the server. */
    @Test
    public void amountOutsideTheLimitsIsRefused() throws Exception {
        UserApplyInfoActivity page = start(new Intent(app(), UserApplyInfoActivity.class));
        for (String amount : new String[] { "1", "51" }) {
            ((EditText) page.findViewById(R.id.et_amount)).setText(amount);
            page.findViewById(R.id.btn_apply).performClick();
            assertEquals("申请金额只能在2万到50万之间", ShadowToast.getTextOfLatestToast());
        }
        assertNotNull(page.findViewById(R.id.et_amount));
        NormalApplyUserInfo info = userInfo("20");
        info.setAmount("600000");
        assertEquals("20305", fails(callback -> service.submitPersonalInfo(info, callback)));
    }

    /** A form with an empty field is not sent: the contacts' save stays off, and the server refuses one. */
    @Test
    public void formWithAnEmptyFieldIsRefused() throws Exception {
        personal("10");
        service.skipCreditRequest(new Answer());
        dictionary();
        ContactInfoActivity contacts = start(new Intent(app(), ContactInfoActivity.class).putExtra("status", "0"));
        for (int field : new int[] { R.id.family_contact_name, R.id.work_contact_name, R.id.other_contact_name }) {
            type(contacts, field, "李四");
        }
        type(contacts, R.id.family_contact_tel, "13800138000");
        type(contacts, R.id.work_contact_tel, "13900139000");
        choose(contacts, R.id.family_relation_view, 0);
        choose(contacts, R.id.work_relation_view, 0);
        choose(contacts, R.id.other_relation_view, 0);
        assertFalse(contacts.findViewById(R.id.save_button).isEnabled());
        type(contacts, R.id.other_contact_tel, "13700137000");
        assertTrue(contacts.findViewById(R.id.save_button).isEnabled());
        WorkInfo work = new Gson().fromJson("{companyName:''}", WorkInfo.class);
        assertEquals("20602", fails(callback -> service.submitWorkInfo(work, callback)));
    }

    // ------------------------------------------------------------------ steps done through the services

    private NormalApplyUserInfo userInfo(String annualIncome) {
        return new Gson().fromJson("{amount:'100000',period:'24',gender:'0',education:'c3',marriage:'2',realEstate:'1',"
                + "creditCardIs:'1',companyCity:'110105',incomeCardIs:'1',annualIncome:'" + annualIncome + "',purpose:'20',"
                + "acceptableMonthRepay:'5000',position:'管理人员',industry:'a15'}", NormalApplyUserInfo.class);
    }

    private void personal(String annualIncome) throws Exception {
        service.submitPersonalInfo(userInfo(annualIncome), new Answer());
    }

    private void creditLogIn(String identityCode, boolean confirm) throws Exception {
        final CreditInfoEntry entry = new CreditInfoEntry();
        service.getCreditReportCheckCode(new Answer() {
            public void onResp(BaseResp resp) {
                entry.setSid(((CreditCodeResp) resp).getData().getSid());
            }
        });
        entry.setImageCode(code("image", entry.getSid(), "normal-credit-captcha"));
        entry.setUserName("zhangsan01");
        entry.setPassWord("Credit123");
        entry.setCreditIdentitySeccode(identityCode);
        service.submitCreditLogin(entry, new Answer());
        if (confirm) {
            service.confirmCreditResult(new Answer());
        }
    }

    private void workAndContacts() throws Exception {
        service.submitWorkInfo(new Gson().fromJson("{companyName:'示例科技有限公司',companyTel:'01065001234',department:'研发部',"
                + "employedDuration:'4',qq:'12345678',livingProvince:'110000',livingCity:'110100',livingDistrict:'110105',"
                + "livingAddress:'建国路1号院',companyProvince:'110000',companyCity:'110100',companyDistrict:'110105',"
                + "companyAddress:'建国路88号',registerProvince:'110000',registerCity:'110100',registerDistrict:'110108',"
                + "registerAddress:'中关村大街1号'}", WorkInfo.class), new Answer());
        service.submitContactInfo(new Gson().fromJson("{familyContactRelation:'1',familyContactName:'李四',familyContactTel:'13800138000',"
                + "workerContactRelation:'4',workerContactName:'王五',workerContactTel:'13900139000',otherContactRelation:'7',"
                + "otherContactName:'赵六',otherContactTel:'13700137000'}", ContractInfo.class), new Answer());
        service.submitWorkContactTotal(new Answer());
    }

    /** The ID card's front and back uploaded (as the picture pages do) and committed. */
    private void pictures() throws Exception {
        service.downloadMaterials("0", new Answer()); // the uploads go to the user who last listed pictures
        for (String type : new String[] { "0", "13" }) {
            String boundary = "normal" + type;
            HttpURLConnection c = (HttpURLConnection) new URL("https://app.lender.example/service/Loan/data").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
                for (String[] field : new String[][] { { "system", "android" }, { "type", type }, { "imgFlag", type } }) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n" + field[1] + "\r\n").getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"id" + type
                        + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                out.write(new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9 });
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            assertEquals(200, c.getResponseCode());
        }
        service.commitMaterials(new Answer());
        assertEquals("2", steps().getStepThree().getStatus());
    }

    private StepStutasInfo steps() throws Exception {
        final StepStutasInfo[] info = new StepStutasInfo[1];
        service.getStepAndStatus(new Answer() {
            public void onResp(BaseResp resp) {
                info[0] = ((StepStatusResp) resp).getData();
            }
        });
        return info[0];
    }

    /** Answers that must succeed. */
    static class Answer implements RespCallback {
        public void onResp(BaseResp resp) {
        }

        public void onValues(String code, String message) {
            throw new AssertionError(code + " " + message);
        }

        public void onUpdate(String code, String message) {
            throw new AssertionError(code + " " + message);
        }
    }

    interface Call {
        void run(RespCallback callback) throws Exception;
    }

    /** The error code of a call that the server refuses. */
    private static String fails(Call call) throws Exception {
        final String[] code = new String[1];
        call.run(new Answer() {
            public void onResp(BaseResp resp) {
                throw new AssertionError("accepted");
            }

            public void onValues(String c, String message) {
                code[0] = c;
            }

            public void onUpdate(String c, String message) {
                code[0] = c;
            }
        });
        return code[0];
    }

    // ------------------------------------------------------------------ the user's part

    private <T extends Activity> T start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private void stop(Activity activity) {
        for (ActivityController<?> controller : new ArrayList<>(started)) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
            }
        }
    }

    /** The five step cards are shown and their loading is over. */
    private static boolean stepsShown(Activity entry) {
        return ((ViewGroup) entry.findViewById(R.id.step_bank)).getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing();
    }

    /** The dictionary of the normal loan (relations, banks, durations) in the data cache, as the entry page loads it. */
    private static void dictionary() throws Exception {
        CreditInfoUploader.getInstance(app()).uploadPhoto();
        waitFor(() -> cached("init_dirtionary"));
    }

    /** The button of a step card, or null while it has none shown. */
    private static Button stepButton(Activity activity, int step) {
        View button = activity.findViewById(step).findViewById(R.id.btn_job_info_confirm);
        return button != null && button.getVisibility() == View.VISIBLE ? (Button) button : null;
    }

    /** Opens an option list (row click) and picks its item. */
    private static void choose(Activity activity, int row, int item) {
        activity.findViewById(row).performClick();
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.bank_listview);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(item), item, item);
        idle();
    }

    /** Answers the city picker the screen just opened with 北京市 市辖区 (the given district). */
    private static void pickCity(Activity activity, String district) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), picker.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("provinceName", "北京市").putExtra("cityName", "市辖区")
                .putExtra("areaOrCountryName", "朝阳区").putExtra("areaOrCountryCode", district);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, chosen);
        idle();
    }

    private void fillCreditForm(Activity page, int user, int password, int imageCode, int identity, String identityCode) throws Exception {
        type(page, user, "zhangsan01");
        type(page, password, "Credit123");
        type(page, imageCode, code("image", null, "normal-credit-captcha"));
        type(page, identity, identityCode);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        idle();
    }

    private static void clickDialog(int button) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(View view, Class<?> type) {
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    private static boolean cached(String key) {
        return AppController.getInstance().getDataCache().get(key) != null;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String token() {
        return CreditPersonApplication.getInstance().getAccountInfo().getToken();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException e) {
                // the screen is not there yet
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The last code the stand-in "sent" on this channel (to this target, when given), from its log. */
    private static String code(String channel, String target, String purpose) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/server/server.log"));
        Pattern p = Pattern.compile("\\*\\*\\* " + channel + " CODE to " + (target == null ? "\\S+" : Pattern.quote(target))
                + " \\(" + Pattern.quote(purpose) + "\\): (\\d+)");
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** The phone book: contact 7, 李四, with a mobile number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] { "data1", "data2" });
                phones.addRow(new Object[] { "+86 138 0013 8000", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE });
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] { "display_name", "has_phone_number", "_id" });
            contact.addRow(new Object[] { "李四", 1, "7" });
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
