/*
 * Starts question verification for a credit report session identified by the sid argument and
 * reacts to the result. A button tap or a TYPE_REQUEST_QUESTION event runs QuestionValidateTask.
 * QuestionValidateCallback sets waiting under lock and posts a TYPE_QUESTION event, handled here
 * on the main thread. crawlProcStatus then routes to the question activity, a reusable retry
 * dialog, an error dialog or a toast. EventBus registration in setupPage and removal in onDestroy
 * bound when events are received.
 */
package com.melmevio.ui.hpf;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.event.CreditReportEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ReportStepTwoFragment extends BaseFragment implements View.OnClickListener {

    private Button confirmButton;

    /**
     * Read from the "sid" argument in setupPage. getArguments() must be non-null, or that call
     * throws NullPointerException.
     */
    String sid = null;

    /**
     * Set to true only by QuestionValidateCallback.onResp and cleared in the event handler. A
     * code-0 event that arrives while it is false only runs end().
     */
    boolean waiting = false;
    final Object lock = new Object();

    /**
     * Created lazily by showRetryDialog and then reused for later retry messages.
     */
    CommonDialog validateDialog = null;

    @Override
    protected void createHandler() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        // Reports a null page name to BaseFragment.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root view's XML layout parameters are not applied
        // here.
        View rootView = inflater.inflate(R.layout.hpf_creditreport_getreport, null);

        findViews(rootView);
        setupPage();

        return rootView;
    }

    private void findViews(View rootView) {
        confirmButton = (Button) rootView.findViewById(R.id.jrd_hpf_report_question_btn);
    }

    private void setupPage() {
        confirmButton.setOnClickListener(this);

        // sid is stored before registering, so a TYPE_REQUEST_QUESTION event delivered right away
        // already has it.
        sid = getArguments().getString("sid");
        EventBus.getDefault().register(this);
        // When a view still has focus from the previous screen, its keyboard is hidden. With
        // nothing focused there is nothing to hide.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CreditReportEvent evt) {
        Log.i("TestEvent", "Validate接收到的时间戳是" + System.currentTimeMillis());
        if (evt.getType().equals(CreditReportEvent.TYPE_QUESTION)) {
            // end() runs for every TYPE_QUESTION result, including ones ignored because waiting is
            // false.
            end();

            if (evt.getResultCode() == 0) {
                if (waiting) {
                    synchronized (lock) {
                        waiting = false;
                    }
                    // Compared as strings. "504" opens HPFCreditReportQuestionActivity with the
                    // data, "617" shows the retry dialog only while none exists, "111" shows the
                    // error dialog, and any other value shows errorMsg as a toast.
                    if (evt.getData().getCrawlProcStatus().equals("504")) {
                        HPFCreditReportQuestionActivity.start(getActivity(), evt.getData());
                    } else if (evt.getData().getCrawlProcStatus().equals("617")) {
                        if (validateDialog == null) {
                            showRetryDialog(evt.getData().getErrorMsg());
                        }
                    } else if (evt.getData().getCrawlProcStatus().equals("111")) {
                        showErrorDialog(evt.getData().getErrorMsg());
                    } else {
                        ToastUtil.showText(getActivity(), evt.getData().getErrorMsg(), Toast.LENGTH_SHORT);

                    }
                }
            } else {
                // Result codes 1 and 2 both show the event's message.
                ToastUtil.showText(getActivity(), evt.getMessage(), Toast.LENGTH_SHORT);
            }

        } else if (evt.getType().equals(CreditReportEvent.TYPE_REQUEST_QUESTION)) {
            // TYPE_REQUEST_QUESTION restarts the request without a user tap.
            startValidation();
        }
    }

    /**
     * Builds a new dialog on every call and does not store it. Its confirm listener dismisses it
     * and posts a CloseDialogEvent.
     */
    public void showErrorDialog(String errorMsg) {
        CommonDialog errorDialog = CommonDialog.newInstance();
        errorDialog.show(getActivity());
        errorDialog.messageText.setText(errorMsg);
        errorDialog.getConfirmButton().setText("我知道了");
        // A non-cancelable dialog ignores back presses and outside taps, so only the confirm
        // button closes it.
        errorDialog.getDialog().setCancelable(false);
        errorDialog.getConfirmButton().setOnClickListener(new QuestionDialogOkListener(this, errorDialog));
    }


    /**
     * Reuses validateDialog when it exists and updates only the message, button text,
     * cancelability and listener.
     */
    public void showRetryDialog(String errorMsg) {
        if (validateDialog == null) {
            validateDialog = CommonDialog.newInstance();
            validateDialog.show(getActivity());
        }
        validateDialog.messageText.setText(errorMsg);
        // getString throws IllegalStateException when the fragment is not attached. When detached,
        // the button keeps its previous text.
        if (isAdded()) {
            validateDialog.getConfirmButton().setText(getString(R.string.hpf_confirm_to_retry));
        }
        validateDialog.getDialog().setCancelable(false);
        // Each call sets a new listener, which replaces the previous one.
        validateDialog.getConfirmButton().setOnClickListener(new QuestionDialogRetryListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jrd_hpf_report_question_btn:
                EventTracker.trackEvent(getActivity(), "登录后进行问题验证-问题验证");

                startValidation();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike ApplyStepSixFragment, there is no in-progress flag, so every call while online starts
     * another worker thread.
     */
    private void startValidation() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.processing);
            new Thread(new QuestionValidateTask(this)).start();
        } else {
            // Offline, only a toast is shown, and neither begin() nor the task runs.
            ToastUtil.showText(getActivity(), getActivity().getString(R.string.network_is_unavailable),
                    ToastUtil.DURATION_SHORT);

        }
    }
}
