/*
 * Shows the estimated amount, term and account name, and submits confirmation of that estimate.
 * The values come from the fragment arguments or from a fetch that FetchEstimateTask runs on a
 * worker thread. Both the fetch and the submit report back through EventBus, and the
 * onEventMainThread handlers fill the views, show a retry dialog or switch to
 * ApplyStepTwoFragment. The submitting and fetching flags, each with its own lock object, are
 * shared with the task and callback classes so a request is skipped while one is flagged.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFIdCardNameInfo;
import com.melmevio.event.HpfFetchEvent;
import com.melmevio.event.SubmitApplyEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ApplyResultFragment extends BaseFragment implements
        View.OnClickListener {
    private Button nextButton;
    private TextView moneyView;
    private TextView periodView;
    /**
     * Set true by startSubmit and cleared by SubmitApplyCallback and SubmitApplyTask; it is
     * package-private so they can reset it.
     */
    boolean submitting;
    Object submitLock = new Object();
    private TextView nameView;
    private String userName, money, period;

    /**
     * FetchEstimateCallback writes this on the worker thread before posting its success event, and
     * the HpfFetchEvent handler reads it.
     */
    HPFIdCardNameInfo idCardNameInfo;
    boolean fetching = false;
    Object fetchLock = new Object();

    @Override
    protected void createHandler() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the handlers receive events from view
        // creation until destruction.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.hpf_estimated_result_fragment, container,
                false);
        bindViews(v);
        setListeners();
        return v;
    }

    private void bindViews(View v) {
        nextButton = (Button) v.findViewById(R.id.apply_result_next);
        moneyView = (TextView) v.findViewById(R.id.result_money);
        periodView = (TextView) v.findViewById(R.id.result_period);
        nameView = (TextView) v.findViewById(R.id.result_name);
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With arguments, all three values come from the bundle and no request is made; without
        // them the estimate is fetched.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userName = bundle.getString("result_user_name");
            money = bundle.getString("result_money");
            period = bundle.getString("result_period");

            fillViews();
        } else {
            loadEstimate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_result_next:
                EventTracker.trackEvent(getActivity(), "额度预估结果页-下一步，资格验证");
                startSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    private void startSubmit() {
        // Drops a repeat tap while a submit is flagged. When offline the flag stays false, so the
        // user can tap again.
        if (submitting)
            return;

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            synchronized (submitLock) {
                submitting = true;
            }
            // Paired with end(), which SubmitApplyTask calls in its finally block.
            begin(false, R.string.hpf_apply_submiting);
            new Thread(new SubmitApplyTask(this)).start();
        } else
            ToastUtil.showResource(getActivity(), R.string.network_is_unavailable,
                    ToastUtil.DURATION_SHORT);
    }

    /**
     * Status 0 comes from a successful response, 1 from a callback update and 2 from an exception
     * in SubmitApplyTask; other statuses are ignored.
     */
    public void onEventMainThread(SubmitApplyEvent e) {
        switch (e.getStatus()) {
            case 0:
                ApplyStepTwoFragment fragment2 = new ApplyStepTwoFragment();
                ((HPFApplyActivity) getActivity()).switchFragment(this,
                        fragment2);
                break;
            case 2:
            case 1:
                // Skips the toast when the fragment no longer has an activity.
                if (getActivity() != null)
                    ToastUtil.showText(getActivity().getApplicationContext(),
                            e.getMessage(), 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Final and package-private so RetryDialogListener can start the fetch again. It follows the
     * same skip-while-flagged pattern as startSubmit.
     */
    final void loadEstimate() {
        if (fetching)
            return;

        if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
            synchronized (fetchLock) {
                fetching = true;
            }
            begin(false, "正在获取额度预估结果...");
            new Thread(new FetchEstimateTask(this)).start();
        } else
            ToastUtil.showResource(getActivity(), R.string.network_is_unavailable,
                    ToastUtil.DURATION_SHORT);

    }


    public void onEventMainThread(HpfFetchEvent e) {
        // only the id card name request is handled here
        if (e.getType() != 1)
            return;
        // Status 0 means FetchEstimateCallback has already stored idCardNameInfo; status 1
        // (update) and status 2 (exception) both lead to the exit-or-retry dialog.
        switch (e.getStatus()) {
            case 0:
                userName = idCardNameInfo.getAccountName();
                money = idCardNameInfo.getLimitValue();
                period = idCardNameInfo.getApplyTerm();
                fillViews();
                break;
            case 1:
            case 2:
                showLoadError();
                break;
        }
    }

    private void showLoadError() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(getActivity());
        dialog.messageText.setText("获取数据失败，是否退出公积金模式？");
        dialog.getLeftButton().setText("退出");
        dialog.getConfirmButton().setText("再试一次");
        // The dialog is not cancelable, so the user must pick exit, which finishes the activity,
        // or retry, which calls loadEstimate again.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new RetryDialogListener(this, dialog));
        dialog.getLeftButton().setOnClickListener(new ExitDialogListener(this, dialog));
    }

    private void fillViews() {
        // Each value is written only when non-empty, so a null or empty field leaves that view's
        // layout text in place.
        if (!TextUtils.isEmpty(userName))
            nameView.setText(String.format(getString(R.string.hpf_apply_name),
                    userName));
        if (!TextUtils.isEmpty(money))
            moneyView.setText(AppUtils.formatAmountWithDigits(money, 0));
        if (!TextUtils.isEmpty(period))
            periodView.setText(String.format(
                    getString(R.string.hpf_apply_period), period));
    }

}
