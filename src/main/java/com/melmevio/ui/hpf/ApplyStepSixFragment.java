/*
 * Collects the email address for this form step and checks it with the server before moving on.
 * onCreateView registers on EventBus, then fetchEmail runs EmailFetchTask on a worker thread. Its
 * EmailFetchEvent comes back in onEventMainThread, which either fills in and locks the field or
 * swaps the form for a retry layout. Submit validates the text locally, then checkEmail runs
 * EmailCheckTask. The resulting EmailCheckEvent either switches to BankCardFragment or shows a
 * message. The fetchingEmail and checkingEmail flags are set here and cleared by the tasks and
 * callbacks, so a second request of the same kind is not started while one is running.
 */
package com.melmevio.ui.hpf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melmevio.R;
import com.melmevio.event.EmailCheckEvent;
import com.melmevio.event.EmailFetchEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.adapter.EmailSuggestAdapter;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ApplyStepSixFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it. It is assigned in initView and used by the submit
     * branch of onClick, so a submit depends on initView having run.
     */
    private static InputMethodManager inputMethodManager = null;
    /**
     * Package-private so that EmailSuggestWatcher and EmailSuggestItemClickListener can read the
     * field and open its dropdown.
     */
    AutoCompleteClearEditText emailInput;

    private Button submitButton;

    private RelativeLayout errorLayout;
    private LinearLayout formLayout;

    /**
     * EmailCheckTask reads this field on its worker thread, so onClick assigns it before
     * checkEmail starts that thread.
     */
    String email;

    /**
     * Set under checkLock in checkEmail and cleared in the finally block of EmailCheckTask. The
     * guard in checkEmail reads it without taking the lock.
     */
    boolean checkingEmail = false;
    final Object checkLock = new Object();
    /**
     * Cleared both by EmailFetchCallback and by the finally block of EmailFetchTask, whichever
     * runs.
     */
    boolean fetchingEmail = false;
    Object fetchLock = new Object();

    // 可选的邮箱后缀
    String[] emailSuffixes = {"@163.com",
            "@126.com",
            "@qq.com",
            "@sina.com",
            "@sohu.com",
            "@gmail.com",
            "@hotmail.com"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.hpf_email_fragment_layout, container, false);
        // Registration comes before initView starts the fetch, so the EmailFetchEvent always has
        // this subscriber. onDestroyView removes it.
        EventBus.getDefault().register(this);
        findViews(view);
        initView();
        return view;
    }

    private void findViews(View view) {
        emailInput = (AutoCompleteClearEditText) view.findViewById(R.id.jrd_email_input);
        submitButton = (Button) view.findViewById(R.id.jrd_auth_submit);

        errorLayout = (RelativeLayout) view.findViewById(R.id.jrd_email_error);
        formLayout = (LinearLayout) view.findViewById(R.id.jrd_email_form);

    }

    private void initView() {

        // Every new view starts in the form state. Only the fetch result handler switches to
        // errorLayout.
        errorLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);

        emailInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);

        // Starts the first address fetch as soon as the listeners are attached. A failure leaves
        // errorLayout visible, and tapping it retries.
        fetchEmail();

        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // 自动弹出输入法
        emailInput.setFocusable(true);
        emailInput.setFocusableInTouchMode(true);
        emailInput.requestFocus();
        emailInput.setCursorVisible(true);
        inputMethodManager
                .showSoftInputFromInputMethod(emailInput.getWindowToken(), 0);

    }

    @Override
    public void onClick(View v) {
        // The same listener serves three views: errorLayout retries the fetch, the field installs
        // suggestions, and the button submits.
        switch (v.getId()) {
            // 邮箱错误布局
            case R.id.jrd_email_error:
                fetchEmail();
                break;
            case R.id.jrd_email_input: // 邮箱下拉框
                // Each tap on the field builds a fresh EmailSuggestAdapter and attaches a new
                // watcher and item listener.
                setupEmailSuggest();
                break;
            case R.id.jrd_auth_submit: // 验证后提交

                // Trimmed, so surrounding spaces never reach the validator or the server.
                email = emailInput.getText().toString().trim();

                inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
                // FieldValidator returns an error message. Because TextUtils.isEmpty treats null
                // and "" alike, only a non-empty result blocks the submit. It then shows a toast
                // and returns before the check and the tracking call.
                String valid = FieldValidator.validateEmail(email);

                if (!TextUtils.isEmpty(valid)) {
                    ToastUtil.showText(mApplicationContext,
                            valid,
                            ToastUtil.DURATION_SHORT);
                    return;
                }
                checkEmail();

                // Tracked once checkEmail has been called, even if checkEmail did nothing because
                // it was offline or a check was already running.
                EventTracker.trackEvent(mApplicationContext, "公积金-合同邮箱填写-确认");
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing while a fetch is running. When offline it only shows a toast and leaves the
     * layouts as they are. It is called from initView and from taps on errorLayout.
     */
    public void fetchEmail() {
        if (!fetchingEmail) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
                synchronized (fetchLock) {
                    this.fetchingEmail = true;
                }
                // Paired with end(), which the fetch result handler and EmailFetchTask's finally
                // block call.
                begin(true, R.string.processing);
                new Thread(new EmailFetchTask(this)).start();

            } else {
                ToastUtil.showResource(
                        mApplicationContext,
                        R.string.network_is_unavailable,
                        ToastUtil.DURATION_SHORT);

            }

        }

    }

    /**
     * Status 0 comes from EmailFetchCallback.onResp, 1 from onUpdate and 2 from an AppException in
     * EmailFetchTask. Any other value only runs end().
     */
    public void onEventMainThread(EmailFetchEvent evt) {
        end();
        switch (evt.getStatus()) {
            case 0:
                // A retry from errorLayout that succeeds brings the form back.
                errorLayout.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
                if (evt.getResp().getData() != null) {
                    this.email = evt.getResp().getData().getEmail();
                    // Only a non-empty address from the server is filled in and the field
                    // disabled. With null data or an empty address the field stays editable.
                    if (!TextUtils.isEmpty(this.email)) {
                        emailInput.setText(this.email);
                        emailInput.setClearIconVisible(false);
                        emailInput.setEnabled(false);
                    }
                }

                break;
            case 1:
            case 2:
                // Failure replaces the form with errorLayout, whose click handler calls fetchEmail
                // again.
                formLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                ToastUtil.showText(mApplicationContext, evt.getMessage(), ToastUtil.DURATION_SHORT);

                break;

            default:
                break;
        }
    }

    /**
     * 设置自动提示邮箱后缀
     */
    private void setupEmailSuggest() {
        // Built with mContext. The watcher below fills this adapter's suggestions list.
        final EmailSuggestAdapter adapter = new EmailSuggestAdapter(mContext);

        emailInput.setAdapter(adapter);
        emailInput.setDropDownVerticalOffset(0);

        // 该监听器的作用于提供邮箱后缀的自动提示
        final TextWatcher tw = new EmailSuggestWatcher(this, adapter);

        emailInput.addTextChangedListener(tw);

        // Threshold of three characters for the widget's own filtering. EmailSuggestWatcher also
        // calls showDropDown directly.
        emailInput.setThreshold(3);

        emailInput.setOnItemClickListener(new EmailSuggestItemClickListener(this));

    }

    /**
     * Same guard as fetchEmail: the flag is set under checkLock, the progress is shown, then the
     * worker thread starts.
     */
    private void checkEmail() {
        if (!checkingEmail) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
                synchronized (checkLock) {
                    this.checkingEmail = true;
                }
                begin(true, R.string.processing);
                new Thread(new EmailCheckTask(this)).start();

            } else {
                ToastUtil.showResource(mApplicationContext, R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);

            }

        }

    }

    /**
     * Only status 0 can advance the flow. Statuses 1 and 2 show the event's message in a long
     * toast.
     */
    public void onEventMainThread(EmailCheckEvent event) {
        end();
        switch (event.getStatus()) {
            case 0:
                // Defaults to 1, so a response without data counts as usable. parseInt throws
                // NumberFormatException on a non-numeric notUsed value.
                int useAble = 1;
                if (event.getResp().getData() != null) {
                    useAble = Integer.parseInt(event.getResp().getData().getNotUsed());
                }
                // Only the value 1 proceeds. For example, "0" keeps the user here with the toast.
                if (useAble == 1) {
                    // The cast requires the host activity to be HPFApplyActivity.
                    BankCardFragment fragment = new BankCardFragment();
                    ((HPFApplyActivity) getActivity()).switchFragment(this, fragment);
                } else {
                    ToastUtil.showText(getActivity(), "邮箱在示例金融系统中已存在，请更换邮箱", ToastUtil.DURATION_LONG);
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(getActivity(), event.getMessage(), ToastUtil.DURATION_LONG);
                break;

            default:
                break;
        }

    }

    @Override
    protected void createHandler() {

    }

    @Override
    public boolean onBackPressed() {

        // Returns false for every back press.
        return false;
    }

    @Override
    protected String getPageName() {
        return "公积金模式-邮箱";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
