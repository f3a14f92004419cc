/*
 * Normal-loan entry page that uses the same layout and status logic as FastApplyModelActivity,
 * plus a link that opens InformationActivity. setupContent disables the apply button for a
 * logged-in user whose getApplyState is neither 0 nor 3. submitApply checks again when tapped,
 * then stores speed mode false and finishes with result 1. getApplyState loads the cached status
 * into applyStatus, which toButtonState then reads, so toButtonState depends on a prior non-null
 * load.
 */
package com.melmevio.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.loannormal.report.InformationActivity;
import com.melmevio.ui.dialog.CommonDialog;

public class NormalApplyModelActivity extends BasicActivity implements
        OnClickListener {
    private FastLoanApplyStatus applyStatus;
    private TextView amountView;
    private TextView timeView;
    private Button computeButton;
    private Button applyButton;
    private TextView informationView;
    private TextView descriptionView;

    /**
     * Code 1 gives 2, the eight listed codes give 1, and any other code gives 0; only 0 lets the
     * button stay enabled.
     */
    private int toButtonState() {
        int state = 0;
        switch (applyStatus.getApply_status()) {
        case 1:
            state = 2;
            break;

        case -1:
        case 0:
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
            state = 1;
            break;
        default:
            state = 0;
            break;
        }
        return state;
    }

    private void showAppliedDialog() {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText("您已申请借款了");
        dialog.getConfirmButton().setText("知道了");
        dialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shares the fast page's layout; setupContent replaces its time, amount and description
        // texts.
        return R.layout.activity_fast_model_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(this).inflate(R.layout.activity_fast_model_one, null);
        setContentView(mainView);
        initHeadViews(mainView);
        setTitle(R.string.normal_apply_title);
        bindViews(mainView);
        setupContent();
    }

    public void setupContent() {
        // Here the amount, not the time, is highlighted.
        amountView.setTextColor(getResources().getColor(R.color.dark_extra_warning));
        timeView.setText("1天");
        amountView.setText("1万-50万");
        descriptionView.setText(getResources().getString(R.string.normal_apply_description));
        computeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        informationView.setOnClickListener(this);
        // Buttons stay enabled for logged-out users; a logged-in user with a cached status other
        // than 0 or 3 finds the apply button disabled.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            int applyState = getApplyState();
            if (applyState == 3 || applyState == 0) {
            } else {
                applyButton.setEnabled(false);
            }
        }
    }

    public void bindViews(View container) {
        amountView = (TextView) container.findViewById(R.id.apply_amount);
        computeButton = (Button) container.findViewById(R.id.compute_button);
        applyButton = (Button) container.findViewById(R.id.apply_button);
        informationView = (TextView) container.findViewById(R.id.fill_information);
        timeView = (TextView) container.findViewById(R.id.fast_apply_finish_time);
        descriptionView = (TextView) container.findViewById(R.id.apply_description);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.compute_button:
            intent.setClass(this, ApplyComputeActivity.class);
            // FLAG_SECOND makes the calculator show the 1万-50万 hint, which matches the amount
            // shown on this page.
            intent.putExtra(FastApplyModelActivity.EXTRA_FLAG,
                    FastApplyModelActivity.FLAG_SECOND);
            startActivity(intent);
            break;

        case R.id.apply_button:
            submitApply();
            break;

        // Opens the information page without any status check.
        case R.id.fill_information:
            intent.setClass(this, InformationActivity.class);
            startActivity(intent);
            break;

        default:
            break;
        }

    }

    public void submitApply() {
        // No events are tracked here, and a logged-out user goes straight to recording the choice.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            int applyState = getApplyState();
            if (applyState == 3 || applyState == 0) {
            } else {
                showAppliedDialog();
                return;
            }
        }
        // Speed mode false marks the normal path; it is saved before the result is set and the
        // page closes.
        PreferenceStore.getInstance(this).setSpeedMode(false);
        setResult(1);
        finish();
    }

    // 0 and 3 leave the apply button enabled
    public int getApplyState() {
        // Reloaded on every call, so toButtonState sees the latest cached status.
        applyStatus = (FastLoanApplyStatus) AppController.getInstance().getDataCache().get(
                "fastloan_apply_status");

        int state = 0;
        // A missing login or a missing cached status yields 3, which allows applying.
        if (!CreditPersonApplication.getInstance().isLoggedIn() || applyStatus == null) {
            state = 3;
        } else {
            if (applyStatus.getStatusFlag() == 1
                    || applyStatus.getStatusFlag() == 3) {
                switch (applyStatus.getApplyStatus()) {
                case 1:
                case 2:
                case 3:
                    // For codes 1 to 3, flag 1 allows applying and flag 3 defers to toButtonState.
                    // For example, flag 3 with apply_status 0 gives 1, which blocks applying.
                    state = applyStatus.getStatusFlag() == 1 ? 0
                            : toButtonState();
                    break;
                case -5:
                case -4:
                case -3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 9:
                case 10:
                    // These codes give 4 and code 8 gives 2, both of which block applying;
                    // unlisted codes fall back to 0.
                    state = 4;
                    break;
                case 8:
                    state = 2;
                    break;
                default:
                    state = 0;
                    break;
                }
            } else if (applyStatus.getStatusFlag() == 2) {
                // Flag 2 relies on apply_status alone; any flag other than 1, 2 or 3 gives 0.
                state = toButtonState();
            } else {
                state = 0;
            }
        }

        return state;
    }
}
