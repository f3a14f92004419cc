/*
 * Shows the current repayment amount, date, status, remaining amount and repay method, plus the
 * auto-repay status and buttons for online repay, details and auto-repay settings. Debt info and
 * auto-repay info load as two independent streams, each on a new thread started from refreshData
 * and finished by messages to RepaymentHandler. Each stream has three flags. A loading flag under
 * its own lock blocks duplicate requests. A loaded flag stops refreshData from repeating a
 * successful load. A finished flag lets dismissLoading close the shared loading dialog once both
 * streams report back. A third request fetches records for the detail screen.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.autorepay.AutoRepayInfo;
import com.melmevio.entity.repay.Debt;
import com.melmevio.entity.repay.DebtData;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.event.AutoRepayEvent;
import com.melmevio.event.RepayResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.dialog.PraiseDialog;
import com.melmevio.ui.launcher.LauncherHelper;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.PraiseStorage;
import com.melmevio.util.ToastUtil;

import java.math.BigDecimal;

public class RepaymentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * App-wide controller whose data cache holds the "nowDebt" DebtDataResp read by updateDebtView
     * and OnlineRepayClickListener; it is assigned in onCreateView.
     */
    AppController cacheManager;

    /**
     * 自动还款入口布局
     */
    private View autoRepayEntry;

    /**
     * 显示自动还款状态
     */
    private TextView autoRepayStatusText;

    /**
     * 待还金额
     */
    private TextView repayAmountText;

    /**
     * 剩余金额所在的布局
     */
    private View remainLayout;

    /**
     * 剩余金额
     */
    private TextView remainText;

    /**
     * 显示待还日期
     */
    private TextView repayDateText;

    /**
     * 待还金额的箭头按钮
     */
    ImageView repayDetailIcon;

    /**
     * 显示还款状态
     */
    private TextView repayStatusText;

    /**
     * 在线还款按钮
     */
    private Button repayButton;

    /**
     * 显示还款方式
     */
    private TextView repayTypeText;

    /**
     * 显示还款方式的提示文字
     */
    private TextView repayTypeHint;

    /**
     * 如果不能在线还款,需要在页面上显示的文字
     */
    private TextView tipText;

    /**
     * 提示文字的布局容器
     */
    private View tipLayout;

    /**
     * 不能在线还款时，刷新按钮
     */
    private ImageView tipAction;

    /**
     * 自动还款按钮
     */
    Button autoRepayButton;

    /**
     * 头部宣传
     */
    private ImageView headerImage;

    private InputMethodManager inputMethodManager;
    /**
     * 自动还款信息
     */
    AutoRepayInfo autoRepayInfo;
    /**
     * Passed to PaymentActivity. It starts as "0" and becomes "1" when cached debt data has a
     * non-zero repay type; nothing here sets it back to "0".
     */
    String repayType = "0";

    private String remainFormat = null;
    /**
     * True while a debt request is pending, and requestDebtData returns early while it is set.
     * Worker and callback threads clear it under debtLock.
     */
    boolean debtLoading = false;
    final Object debtLock = new Object();
    boolean autoRepayLoading = false;
    final Object autoRepayLock = new Object();
    /**
     * Guards requestRepaymentDetail the same way. This request has no loaded or finished flag, so
     * dismissLoading never waits for it.
     */
    boolean closeLoading = false;
    final Object closeLock = new Object();

    /**
     * Set true by the handler on a successful load and read by refreshData to skip that request.
     * debtLoaded is also cleared by PaySuccessReceiver and when the server returns canRepay 2, so
     * the next refresh reloads it.
     */
    boolean debtLoaded = false;
    boolean autoRepayLoaded = false;

    /**
     * Both start true so dismissLoading can close the dialog when nothing is pending. Each request
     * method sets its flag false, and the handler sets it true on success or error.
     */
    boolean debtFinished = true;
    boolean autoRepayFinished = true;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Worker and callback code post codes 80000 to 80005 here, so views change inside
     * handleMessage.
     */
    final Handler handler = new RepaymentHandler(this);

    View.OnClickListener refreshListener = new RefreshClickListener(this);

    View.OnClickListener detailListener = new DebtDetailClickListener(this);

    View.OnClickListener settingsListener = new SettingsClickListener(this);

    View.OnClickListener payClickListener = new OnlineRepayClickListener(this);

    BroadcastReceiver paySuccessReceiver = new PaySuccessReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the onEventMainThread methods receive AutoRepayEvent
        // and RepayResultEvent only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        repayDateText.setFocusable(true);
        repayDateText.setFocusableInTouchMode(true);
        repayDateText.requestFocus();
        showPraiseDialogIfNeeded();
        super.onResume();
    }

    @Override
    protected String getPageName() {
        return "我的还款界面";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_repay_new, container, false);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("PAY_SUCCESS_BACK_REPAYMENT");
        getActivity().registerReceiver(paySuccessReceiver, myIntentFilter);
        cacheManager = AppController.getInstance();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        remainFormat = getResources().getString(R.string.x_repay_by_p2p_kongxiang_left);

        initViews(view);

        setupViews(view);

        // Views must be bound before this call, because the handler and showError touch these
        // fields as soon as a request reports back.
        refreshData();

        return view;
    }

    private void initViews(View view) {
        autoRepayButton = (Button) view.findViewById(R.id.auto_repayment_set_btn);
        tipText = (TextView) view.findViewById(R.id.tip);
        tipLayout = view.findViewById(R.id.tip_layout);
        tipAction = (ImageView) view.findViewById(R.id.repayment_status_action);
        repayAmountText = (TextView) view.findViewById(R.id.repayment_amount);
        repayDetailIcon = (ImageView) view.findViewById(R.id.repay_detail_icon);
        repayDateText = (TextView) view.findViewById(R.id.repayment_date);
        repayStatusText = (TextView) view.findViewById(R.id.repayment_status);
        repayButton = (Button) view.findViewById(R.id.repayment_online);
        repayTypeText = (TextView) view.findViewById(R.id.repayment_type_text);
        repayTypeHint = (TextView) view.findViewById(R.id.repayment_type_hint);
        remainLayout = view.findViewById(R.id.repayment_remain_layout);
        remainText = (TextView) view.findViewById(R.id.repayment_remain);
        autoRepayEntry = view.findViewById(R.id.auto_repayment_entry);
        autoRepayStatusText = (TextView) view.findViewById(R.id.auto_repayment_status);
        headerImage = (ImageView) view.findViewById(R.id.auto_repayment_head_image);
        LauncherHelper.showLauncherImage(headerImage, getActivity(), 2);
    }

    private void setupViews(View view) {
        repayDateText.setFocusable(true);
        repayDateText.setFocusableInTouchMode(true);
        // 设置详情箭头的点击事件和触摸区域
        repayDetailIcon.post(new TouchAreaExpander(this));
        // Until debt data arrives, the remaining-amount row stays hidden but keeps its space, and
        // online repay stays disabled.
        remainLayout.setVisibility(View.INVISIBLE);
        repayButton.setEnabled(false);
        repayButton.setOnClickListener(payClickListener);
        autoRepayEntry.setOnClickListener(this);
    }

    /**
     * Shows the praise dialog at most once per stored flag, because the flag is cleared and saved
     * before the dialog opens. When no PraiseInfo is stored, nothing happens.
     */
    public void showPraiseDialogIfNeeded() {
        PraiseInfo info = PraiseStorage.getPraiseInfo();
        if (info != null && info.isRepaymentShow()) {
            info.setRepaymentShow(false);
            PraiseStorage.savePraiseInfo(info);
            new PraiseDialog(mActivity, 4).create().show();
        }
    }

    /**
     * Fills amount, date and status from the first debt in the list. With a null or empty list,
     * every field is blanked and the detail arrow is disabled.
     */
    private void bindDebtData(DebtData debtData) {
        if (debtData.getDebt_list() != null && debtData.getDebt_list().size() > 0) {
            repayAmountText.setText(AppUtils.formatAmount(debtData.getRepayAmt()));
            repayDetailIcon.setEnabled(true);
            String repayDate = debtData.getRepayDate();
            if (TextUtils.isEmpty(repayDate)) {
                repayDate = "";
            } else {
                // Dates longer than ten characters are cut to their first ten; shorter values are
                // shown unchanged.
                if (repayDate.length() >= 10) repayDate = repayDate.substring(0, 10);
            }
            repayDateText.setText(repayDate);
            // The status text comes from the first debt's pay status and overdue flag. Its colour
            // is picked by comparing the text against two known labels, and any other label gets
            // the state_blue colour.
            String statusTxt = AppUtils.getRepayStatusText(((Debt) debtData.getDebt_list().get(0)).getActual_pay_status(),
                    ((Debt) debtData.getDebt_list().get(0)).getIs_overdue());
            if ("逾期".equals(statusTxt)) {
                repayStatusText.setTextColor(getResources().getColor(R.color.state_red));
            } else if ("已还款".equals(statusTxt)) {
                repayStatusText.setTextColor(getResources().getColor(R.color.state_faded_blue_in_nowdebit));
            } else {
                repayStatusText.setTextColor(getResources().getColor(R.color.state_blue));
            }
            repayStatusText.setText(statusTxt);
        } else {
            repayAmountText.setText("");
            repayDetailIcon.setEnabled(false);
            repayDateText.setText("");
            repayStatusText.setText("");
        }
    }

    /**
     * Starts only the streams whose loaded flag is false; each request method also returns early
     * while its own loading flag is set.
     */
    public void refreshData() {
        if (!autoRepayLoaded) {
            requestAutoRepayInfo();
        }
        if (!debtLoaded) {
            requestDebtData();
        }
    }

    /**
     * Returns early while a request is loading. With no network, only a toast is shown and
     * debtFinished keeps its value. Otherwise, loading is set before the thread starts so that a
     * second call is blocked. debtFinished is cleared so dismissLoading keeps the dialog open
     * until the handler reports back.
     */
    private void requestDebtData() {
        if (debtLoading) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
            synchronized (debtLock) {
                debtLoading = true;
            }
            debtFinished = false;
            begin(false, R.string.txt_loading);
            new Thread(new DebtDataTask(this)).start();
        } else {
            if (getActivity() != null) {
                ToastUtil.showResource(getActivity().getApplicationContext(), R.string.toast_network_off, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * Shows the error in the tip area with a retry action. It disables only the controls whose
     * data has not loaded, so a failure in one stream leaves the other stream's controls usable.
     */
    public void showError(String errorMsg) {
        setTipVisible(true, errorMsg, refreshListener);
        if (!debtLoaded) {
            repayButton.setEnabled(false);
            autoRepayButton.setEnabled(false);
        }
        if (!autoRepayLoaded) {
            autoRepayEntry.setEnabled(false);
        }
    }

    /**
     * Redraws the debt views from the cached "nowDebt" response; when that entry is missing,
     * nothing changes.
     */
    public void updateDebtView() {
        DebtDataResp debtDataResp = (DebtDataResp) cacheManager.getDataCache().get("nowDebt");
        if (debtDataResp != null) {
            DebtData debtData = debtDataResp.getData();

            if (debtData != null) {
                // Repay type 0 shows the detail arrow and its hint. Any other type hides the arrow
                // and switches repayType to "1" for PaymentActivity.
                if (debtData.getRepayType() == 0) {
                    repayTypeText.setText(R.string.month_repay_principal);
                    repayTypeHint.setText(R.string.repayment_detail_hint);
                    repayDetailIcon.setVisibility(View.VISIBLE);
                } else {
                    repayType = "1";
                    repayTypeText.setText(R.string.per_month_pay_principal);
                    repayTypeHint.setText(R.string.charge_method_hint);
                    repayDetailIcon.setVisibility(View.GONE);
                }
            }

            // 设置还款提示、在线还款是否可点
            if (debtData != null) {
                // With canRepay 2, the server's descContent is shown as a tip with a refresh
                // action and online repay is disabled. debtLoaded is reset so that refresh
                // requests debt data again.
                if (debtData.getCanRepay() == 2) {
                    debtLoaded = false;
                    setTipVisible(true, debtData.getDescContent(), refreshListener);
                    repayButton.setEnabled(false);
                } else {
                    setTipVisible(false, null, null);
                    // Enabled only when the summed outstanding amount is above zero; for example,
                    // a total of "0.00" gives 0.0 and leaves the button disabled.
                    boolean canRepay = new BigDecimal(AppUtils.sumOutstandingAmount(debtData.getDebt_list())).doubleValue() > 0;
                    if (canRepay) {
                        repayButton.setEnabled(true);
                        repayButton.setTextColor(Color.WHITE);
                    } else {
                        repayButton.setEnabled(false);
                    }
                }
            }

            if (debtData != null) {
                bindDebtData(debtData);
            }
            // Remain is rounded half-up to two places before the check. So "0.004" becomes 0.00
            // and hides the row, while "0.005" becomes 0.01 and shows it.
            if (debtData != null && new BigDecimal(debtData.getRemain()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
                remainText.setVisibility(View.VISIBLE);
                remainLayout.setVisibility(View.VISIBLE);
                String remainStr = String.format(remainFormat, AppUtils.formatAmount(debtData.getRemain()));
                remainText.setText(remainStr);
            } else {
                remainText.setVisibility(View.GONE);
                remainLayout.setVisibility(View.INVISIBLE);
            }
            autoRepayButton.setEnabled(true);
        }
    }

    /**
     * Showing the tip always happens, but hiding it is skipped unless both streams have loaded.
     * This way a tip from one failed stream is not cleared by the other stream's success.
     */
    private void setTipVisible(boolean isVisible, String tip, View.OnClickListener listener) {
        if (isVisible) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(tip);
            tipAction.setOnClickListener(listener);
        } else {
            // 两个接口都加载成功后才隐藏提示布局
            if (autoRepayLoaded && debtLoaded) {
                tipLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The auto-repay entry opens AutoRepayActivity with autoRepayInfo, which stays null until
        // the auto-repay stream has loaded.
        switch (v.getId()) {
            case R.id.fragment_container:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.auto_repayment_entry:
                EventTracker.trackEvent(getActivity(), "我的还款-自动还款");
                AutoRepayActivity.start(getActivity(), autoRepayInfo);
                break;
        }
    }

    /**
     * 请求还款详情
     */
    final void requestRepaymentDetail() {
        // Same guard pattern as requestDebtData, but with no finished flag, so dismissLoading does
        // not wait for this request. DebtCloseTask closes the dialog itself through end() in its
        // finally block.
        if (closeLoading) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
            synchronized (closeLock) {
                closeLoading = true;
            }
            begin(false, R.string.txt_loading);
            new Thread(new DebtCloseTask(this)).start();
        } else {
            if (getActivity() != null) ToastUtil.showResource(getActivity().getApplicationContext(), R.string.toast_network_off, ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    protected void createHandler() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(paySuccessReceiver);
    }

    /**
     * 显示自动还款引导页
     */
    final void showAutoRepayGuide() {
        // The guide appears at most once. It shows only when no "auto_repay_first_guide"
        // preference is stored and the bank list is null or empty, and the preference is then
        // written as "1". For example, a bank list with one entry never triggers it.
        if (autoRepayInfo != null) {
            String firstGuide = PreferenceStore.getInstance(getActivity()).getString("auto_repay_first_guide");
            boolean hasBank = autoRepayInfo.getBankList() != null && autoRepayInfo.getBankList().size() > 0 ? true : false;
            if (TextUtils.isEmpty(firstGuide) && !hasBank) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.show(getActivity());
                dialog.messageText.setText(R.string.auto_repayment_guide);
                dialog.getLeftButton().setText("取消");
                dialog.getConfirmButton().setText("去设置");
                PreferenceStore.getInstance(getActivity()).putString("auto_repay_first_guide", "1");
                dialog.getLeftButton().setOnClickListener(new GuideCancelListener(this, dialog));
                dialog.getConfirmButton().setOnClickListener(new GuideSettingListener(this, dialog));
            }
        }
    }

    /**
     * 请求自动还款信息
     */
    private void requestAutoRepayInfo() {
        // Same pattern as requestDebtData for the auto-repay stream. autoRepayFinished is cleared
        // so the shared dialog waits for this stream too.
        if (autoRepayLoading) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
            synchronized (autoRepayLock) {
                autoRepayLoading = true;
            }
            autoRepayFinished = false;
            begin(false, R.string.txt_loading);
            new Thread(new AutoRepayInfoTask(this)).start();
        } else {
            ToastUtil.showResource(getActivity().getApplicationContext(), R.string.toast_network_off, ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 更新自动还款视图
     */
    final void updateAutoRepayStatus() {
        // Called after a successful auto-repay load, but the tip hides only if debt data has also
        // loaded. Status codes 0 to 3 each set a text and colour; other codes or null info leave
        // the previous text.
        setTipVisible(false, null, null);
        autoRepayEntry.setEnabled(true);
        if (autoRepayInfo != null) {
            switch (autoRepayInfo.getOpenStatus()) {
                case 0:
                    autoRepayStatusText.setText(R.string.not_auth);
                    autoRepayStatusText.setTextColor(getResources().getColor(R.color.product_state_red));
                    break;
                case 1:
                    autoRepayStatusText.setText(R.string.not_open);
                    autoRepayStatusText.setTextColor(getResources().getColor(R.color.product_state_green));
                    break;
                case 2:
                    autoRepayStatusText.setText(R.string.opening);
                    autoRepayStatusText.setTextColor(getResources().getColor(R.color.product_state_green));
                    break;
                case 3:
                    autoRepayStatusText.setText(R.string.open_failed);
                    autoRepayStatusText.setTextColor(getResources().getColor(R.color.product_state_red));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消Dialog
     */
    final void dismissLoading() {
        // Called after every handler message, and the dialog closes only when neither tracked
        // stream is pending. For example, with debt done and auto-repay still loading,
        // autoRepayFinished is false and the dialog stays open.
        if (autoRepayFinished && debtFinished) {
            end();
        }
    }

    /**
     * EventBus delivers this on the main thread. Status 0 reloads auto-repay info even if it has
     * loaded before, because it calls requestAutoRepayInfo directly rather than refreshData; other
     * statuses are ignored.
     */
    public void onEventMainThread(AutoRepayEvent event) {
        switch (event.getStatus()) {
            case 0:
                requestAutoRepayInfo();
                break;
        }
    }

    public void onEventMainThread(RepayResultEvent event) {
        switch (event.getStatus()) {
            case 0:
                requestAutoRepayInfo();
                break;
        }
    }
}
