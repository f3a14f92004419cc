package com.melmevio.status;

import static com.melmevio.status.StatusTestSupport.tap;
import static com.melmevio.status.StatusTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.status.ApplicationState;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.ui.loanstatus.LoanProgressFragment;
import com.melmevio.ui.loanstatus.LoanStatusActivity;
import com.melmevio.ui.loanstatus.LoanStatusFragment;
import com.melmevio.ui.loanstatus.LoanStatusFragment2;
import com.melmevio.ui.loanstatus.ModifyBankCardActivity;
import com.melmevio.ui.loanstatus.NormalLoanStatusFragment;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * My loan (LoanStatusActivity, the home's status tab) against the backend stand-in: a new user whose
 * application the stand-in's back office puts in the state each test needs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanStatusTest {
    private final StatusTestSupport s = new StatusTestSupport();

    @Before
    public void login() throws Exception {
        s.register();
    }

    @After
    public void finishScreens() {
        s.finishScreens();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ApplicationState cachedState() {
        return ((BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status")).getOrigState();
    }

    /** Job 1: a normal loan whose audit passed: amount, fee level, the message and the confirm actions. */
    @Test
    public void showsNormalLoanWithFees() throws Exception {
        s.backOffice("state=B_2&source=0&amount=50000&period=12");
        Fragment page = s.statusPage();
        assertTrue(page instanceof NormalLoanStatusFragment);
        View v = page.getView();
        assertTrue(waitFor(() -> shown(v, R.id.loanstatus_confirm_apply_btn)));
        assertEquals("49,000.00元/12个月", text(v, R.id.loan_rate_amount));
        assertEquals("A/0.49%", text(v, R.id.loan_rate));
        assertTrue(text(v, R.id.also_need).startsWith("您的合同金额为50000元，放款时一次性收取前期服务费1000元"));
        assertTrue(text(v, R.id.detail_indicator_text).contains("确认借款"));
        assertTrue(shown(v, R.id.loanstatus_giveup_layout));
    }

    /** Job 1, the routing: no application gives the normal page's apply offer; an unknown source the progress page. */
    @Test
    public void routesByApplySource() throws Exception {
        Fragment none = s.statusPage();
        assertTrue(none instanceof NormalLoanStatusFragment);
        assertTrue(waitFor(() -> shown(none.getView(), R.id.noloan_layout)));
        s.backOffice("state=B_0&source=9");
        Fragment other = s.statusPage();
        assertTrue(other instanceof LoanProgressFragment);
        assertEquals("审核中", text(other.getView(), R.id.loan_progress_state));
    }

    /** Job 1 offline: the empty view; its retry loads the page once the network is back. */
    @Test
    public void offlineShowsRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        LoanStatusActivity activity = s.start(LoanStatusActivity.class, null);
        assertTrue(activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.reload).performClick();
        assertTrue(waitFor(() -> StatusTestSupport.page(activity) != null));
    }

    /** Job 2 (normal): confirming the audit result moves the loan to fund raising, whose progress shows. */
    @Test
    public void confirmsAuditResult() throws Exception {
        s.backOffice("state=B_2&source=0");
        View v = s.statusPage().getView();
        assertTrue(waitFor(() -> shown(v, R.id.loanstatus_confirm_apply_btn)));
        v.findViewById(R.id.loanstatus_confirm_apply_btn).performClick();
        assertTrue(waitFor(() -> shown(v, R.id.target_progress_text)));
        assertEquals("投标进度：0%", text(v, R.id.target_progress_text));
        assertEquals(ApplicationState.AUDIT_PASSED, cachedState());
    }

    /** Job 2: a bid progress given as a whole number ("50") or a percent ("35%") shows as that percent, on the normal and the fast page. */
    @Test
    public void showsBidProgressAsGiven() throws Exception {
        s.backOffice("state=C_0&source=0&bidProgress=50");
        View normal = s.statusPage().getView();
        assertTrue(waitFor(() -> shown(normal, R.id.target_progress_text)));
        assertEquals("投标进度：50%", text(normal, R.id.target_progress_text));
        s.backOffice("state=C_0&source=1&bidProgress=" + URLEncoder.encode("35%", "UTF-8"));
        Fragment fast = s.statusPage();
        assertTrue(fast instanceof LoanStatusFragment);
        assertTrue(waitFor(() -> shown(fast.getView(), R.id.tv_bid_progress)));
        assertEquals("投标进度：35%", text(fast.getView(), R.id.tv_bid_progress));
    }

    /** Job 2 (normal): giving up ends the loan; applying again goes back to the tabs with a new application. */
    @Test
    public void givesUpThenAppliesAgain() throws Exception {
        s.backOffice("state=B_2&source=0");
        Fragment page = s.statusPage();
        View v = page.getView();
        assertTrue(waitFor(() -> shown(v, R.id.loanstatus_giveup_layout)));
        v.findViewById(R.id.loanstatus_giveup_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        assertTrue(waitFor(() -> shown(v, R.id.loanstatus_reapply_text)));
        assertEquals(ApplicationState.END_CONFIRM, cachedState());
        tap(v.findViewById(R.id.loanstatus_reapply_text));
        assertTrue(waitFor(() -> page.getActivity().isFinishing()));
        assertEquals(ApplicationState.APPLYING, cachedState());
    }

    /** Job 2 (fast): a refused fast loan is applied for again, and the page goes back to the tabs. */
    @Test
    public void fastLoanAppliesAgain() throws Exception {
        s.backOffice("state=Z_3&source=1");
        Fragment page = s.statusPage();
        assertTrue(page instanceof LoanStatusFragment);
        View v = page.getView();
        assertTrue(shown(v, R.id.tv_failed_reason));
        v.findViewById(R.id.tv_result_hint).performClick();
        assertTrue(waitFor(() -> page.getActivity().isFinishing()));
        s.statusPage();
        assertEquals(ApplicationState.APPLYING, cachedState());
        assertEquals("1", ((BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status")).getApplySource());
    }

    /** Job 2 (housing fund): a settled loan's "back home" resets the application and goes back to the tabs. */
    @Test
    public void housingFundLoanGoesBackHome() throws Exception {
        s.backOffice("state=Z_9&source=2");
        Fragment page = s.statusPage();
        assertTrue(page instanceof LoanStatusFragment2);
        View v = page.getView();
        assertTrue(shown(v, R.id.back_home_btn));
        v.findViewById(R.id.back_home_btn).performClick();
        assertTrue(waitFor(() -> page.getActivity().isFinishing()));
    }

    /** Job 3: a normal loan whose payout failed: the card is corrected and the payout starts again. */
    @Test
    public void normalPayoutFailureModifiesCard() throws Exception {
        s.backOffice("state=D_1&source=0&name=" + URLEncoder.encode("王小明", "UTF-8"));
        Fragment page = s.statusPage();
        View v = page.getView();
        assertTrue(waitFor(() -> "修改银行卡信息".equals(text(v, R.id.loanstatus_reapply_text))));
        tap(v.findViewById(R.id.loanstatus_reapply_text));
        modifyCard(s.startNext(page.getActivity(), ModifyBankCardActivity.class));
        assertTrue(waitFor(() -> shown(v, R.id.how_to_repay_text)));
        assertEquals(ApplicationState.LOANING, cachedState());
    }

    /** Job 3 and the fast page's retry: a failed account opening goes through its own endpoint (failed_code 1). */
    @Test
    public void fastAccountOpeningFailureModifiesCard() throws Exception {
        s.backOffice("state=D_2&source=1&name=" + URLEncoder.encode("王小明", "UTF-8"));
        Fragment page = s.statusPage();
        View v = page.getView();
        assertEquals("修改银行卡信息", text(v, R.id.tv_result_hint));
        v.findViewById(R.id.tv_result_hint).performClick();
        ModifyBankCardActivity card = s.startNext(page.getActivity(), ModifyBankCardActivity.class);
        assertEquals(1, card.getIntent().getIntExtra("failed_code", 0));
        modifyCard(card);
        s.statusPage();
        assertEquals(ApplicationState.LOANING, cachedState());
    }

    /** Picks the card's city (the city picker's answer), fills the sub-branch and submits; the screen closes. */
    private static void modifyCard(ModifyBankCardActivity card) throws Exception {
        assertEquals("王小明", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        StatusTestSupport.settle();
        card.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("provinceName", "广东省")
                .putExtra("cityName", "深圳市").putExtra("areaOrCountryCode", "440300"));
        ((EditText) card.findViewById(R.id.loan_sub_bank_title)).setText("中国工商银行深圳分行");
        assertTrue(card.findViewById(R.id.refresh).isEnabled());
        card.findViewById(R.id.refresh).performClick();
        assertTrue(waitFor(card::isFinishing));
    }
}
