/*
 * Fast-loan entry page: onCreate binds the views, then setupContent fills in fixed texts and, for
 * a logged-in user, disables the apply button unless getApplyState returns 0 or 3. getApplyState
 * loads the cached "fastloan_apply_status" entry into applyStatus, and toButtonState reads that
 * field. toButtonState is therefore only meaningful after getApplyState has stored a non-null
 * status. submitApply repeats the check when tapped and either shows the already-applied dialog or
 * records the choice and closes.
 */
package com.melmevio.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.slidingmenu.SlidingMenu;
import com.melmevio.util.EventTracker;

/**
 * Entry page for the fast loan. Applying records the fast choice (speed mode) and finishes
 * with result 1, and the compute button opens the calculator with FLAG_FIRST.
 */
public class FastApplyModelActivity extends BasicActivity implements
        OnClickListener {
    public static final String EXTRA_FLAG = "flag";
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 2;
    protected static SlidingMenu slidingMenu;
    private TextView timeView;
    private TextView amountView;
    private TextView descriptionView;
    private Button computeButton;
    private Button applyButton;
    private RelativeLayout hintLayout;
    private FastLoanApplyStatus applyStatus;

    /**
     * Switches on getApply_status, a different getter from the getApplyStatus used in
     * getApplyState. Code 1 gives 2, the eight listed codes give 1, and any other code gives 0.
     * Only 0 leaves the apply button enabled; for example, apply_status 5 yields 0.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_model_one;
    }

    private void showAppliedDialog() {
        final CommonDialog dialog = CommonDialog.newInstance();
        // The dialog is shown before its text and button are set, so messageText and the confirm
        // button must already exist once show returns.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(this).inflate(R.layout.activity_fast_model_one, null);
        setContentView(mainView);
        initHeadViews(mainView);
        setTitle(R.string.fast_apply_title);
        bindViews(mainView);
        setupContent();
    }

    public void setupContent() {
        // On this page only the completion time is highlighted.
        timeView.setTextColor(getResources().getColor(R.color.dark_extra_warning));
        timeView.setText("10分钟");
        amountView.setText("1万-10万");
        descriptionView.setText(getResources().getString(R.string.fast_apply_description));
        computeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        hintLayout.setVisibility(View.GONE);
        // Logged-out users keep the apply button enabled.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            int applyState = getApplyState();
            // Because the user is logged in here, a 3 can only come from a missing cached status.
            if (applyState == 3 || applyState == 0) {
            } else {
                applyButton.setEnabled(false);
            }
        }
    }

    public void bindViews(View container) {
        timeView = (TextView) container.findViewById(R.id.fast_apply_finish_time);
        computeButton = (Button) container.findViewById(R.id.compute_button);
        applyButton = (Button) container.findViewById(R.id.apply_button);
        hintLayout = (RelativeLayout) container.findViewById(R.id.bottom_hint);
        amountView = (TextView) container.findViewById(R.id.apply_amount);
        descriptionView = (TextView) container.findViewById(R.id.apply_description);
    }

    @Override
    public void onClick(View v) {
        // A fresh intent is built on every click, but only the compute branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.compute_button:
            intent.setClass(this, ApplyComputeActivity.class);
            // FLAG_FIRST makes the calculator show the 1万-10万 hint, which matches the amount shown
            // on this page.
            intent.putExtra(EXTRA_FLAG, FLAG_FIRST);
            startActivity(intent);
            break;

        case R.id.apply_button:
            submitApply();
            break;
        }
    }

    public void submitApply() {
        // Event 124 is logged on every tap, before any check; event 125 additionally marks a
        // blocked attempt.
        EventTracker.trackEvent(this, String.valueOf(124));
        // A logged-out user skips the status check and goes straight to recording the choice.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            int applyState = getApplyState();
            if (applyState == 3 || applyState == 0) {
            } else {
                EventTracker.trackEvent(this, String.valueOf(125));
                showAppliedDialog();
                return;
            }
        }
        // Saved before setResult and finish, so the flag is already stored when the caller
        // receives result 1.
        PreferenceStore.getInstance(this).setSpeedMode(true);
        setResult(1);
        finish();
    }

    // 0 and 3 leave the apply button enabled
    public int getApplyState() {
        // Reloads the field from the cache on every call; toButtonState depends on this
        // assignment.
        applyStatus = (FastLoanApplyStatus) AppController.getInstance().getDataCache().get(
                "fastloan_apply_status");

        int state = 0;
        // Being logged out or having nothing cached gives 3, one of the two states that allow
        // applying.
        if (!CreditPersonApplication.getInstance().isLoggedIn() || applyStatus == null) {
            state = 3;
        } else {
            // Status flags 1 and 3 branch on getApplyStatus, flag 2 defers entirely to
            // toButtonState, and any other flag gives 0.
            if (applyStatus.getStatusFlag() == 1
                    || applyStatus.getStatusFlag() == 3) {
                switch (applyStatus.getApplyStatus()) {
                case 1:
                case 2:
                case 3:
                    // For codes 1 to 3, flag 1 always allows applying, while flag 3 consults
                    // apply_status. For example, flag 3 with apply_status 1 yields 2, which
                    // disables the button.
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
                    // These codes give 4 and code 8 gives 2; both values block applying.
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
                state = toButtonState();
            } else {
                state = 0;
            }
        }

        return state;
    }
}
