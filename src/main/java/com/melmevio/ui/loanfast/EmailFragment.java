/*
 * Fast loan screen that collects the contract email address and shows the dialogs around it.
 * onCreateView builds the email field with suggestions and a watcher that controls the next
 * button. onActivityCreated then either switches straight to the next fragment or starts the email
 * info request. Network work runs on new threads in EmailInfoRunnable, EmailAuthRunnable and
 * AuthLetterRunnable, each given this fragment; mHandler is an EmailHandler made in createHandler.
 * Two flag-and-lock pairs stop requests from overlapping: requesting guards the info load, and
 * confirmed guards both the verification and the authorization submit.
 */
package com.melmevio.ui.loanfast;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.EmailData;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.PraiseInfoSave;
import com.melmevio.entity.SubmitEmail;
import com.melmevio.entity.normalentry.UserNameCardInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.adapter.EmailSuggestAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.PraiseStorage;
import com.melmevio.util.ToastUtil;

public class EmailFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * This is static, so every instance shares it. Each onCreateView reassigns it from the current
	 * activity, and onClick uses it to hide the keyboard.
	 */
	static InputMethodManager inputMethodManager = null;
	private TextView agreementText;
	/**
	 * Set in onActivityCreated by casting the hosting activity, so that activity must implement
	 * FragmentSwitchCallback or the cast throws ClassCastException.
	 */
	FragmentSwitchCallback listener = null;
	Button nextButton;
	EmailData emailData = null;
	AutoCompleteClearEditText emailInput;
	SubmitEmail emailSubmit;
	UserNameCardInfo userCard;

	/**
	 * Set under requestLock when the info request starts. While it is true, requestEmailInfo
	 * returns at once.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();

	/**
	 * One guard shared by requestEmailAuth and requestAuthSubmit: once either method sets it, both
	 * return early while it stays true.
	 */
	boolean confirmed = false;
	final Object confirmLock = new Object();
	/**
	 * Holds the trimmed address taken when the next button is pressed; it is the text shown in the
	 * confirmation dialog.
	 */
	String emailText = "";
	String[] emailSuffixes = {"@163.com", "@126.com", "@qq.com", "@sina.com",
			"@sohu.com", "@gmail.com", "@hotmail.com"};

	public EmailFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fastloan_fragment_email, container,
        false);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		agreementText = (TextView) view.findViewById(R.id.txt_auth_agree);
		emailInput = (AutoCompleteClearEditText) view.findViewById(R.id.et_email);
		nextButton = (Button) view.findViewById(R.id.email_next_button);
		emailInput.setFocusable(true);
		emailInput.setFocusableInTouchMode(true);
		emailInput.requestFocus();
		emailInput.setCursorVisible(true);
		inputMethodManager.showSoftInputFromInputMethod(emailInput.getWindowToken(), 0);
		nextButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		final Spanned text = Html
				.fromHtml("<font color='#777777'>点击提交终审代表您已阅读并同意</font><font color='#0094DD'><u>《授权书》</u></font>");
		agreementText.setText(text);
		// Enables the next button only while the email field is filled
		FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new ButtonEnableCallback(this));
		filledFormWatcher.addView(emailInput);
		// Pushes the current filled state at once, so the button matches the field before any
		// typing.
		filledFormWatcher.notifyFilledState();
		setupAutoComplete();
		return view;
	}
	String userEmail;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userEmail = ApplyNavigator.getAccountName(mApplicationContext);
		// The listener must be assigned before the status check, because showEmailResult(null)
		// uses it straight away.
		listener = (FragmentSwitchCallback) getActivity();
		// Status 92 skips the email request and moves straight on
		if (ApplyNavigator.getFlowStatus(mApplicationContext) == 92) {
			// A null text takes the empty branch of showEmailResult, which switches to the credit
			// limit fragment created with false.
			showEmailResult(null);
		} else {
			requestEmailInfo();
		}
	}
	/**
	 * Starts the info request on a new thread unless one is already in flight. With no network it
	 * only shows a toast and leaves requesting false, so a later call can try again.
	 */
	private void requestEmailInfo() {
		if (requesting)
			return;
		if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			synchronized (requestLock) {
				requesting = true;
			}
			begin(true, R.string.loading_info);
			new Thread(new EmailInfoRunnable(this)).start();
		} else {
			ToastUtil.showResource(mApplicationContext, R.string.UserReg_No_Action, ToastUtil.DURATION_SHORT);
		}
	}
	/**
	 * Package-visible email verification request. It is guarded by confirmed rather than
	 * requesting, so it does not wait on the info load.
	 */
	final void requestEmailAuth() {
		if (confirmed)
			return;
		if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			synchronized (confirmLock) {
				confirmed = true;
			}
			begin(true, R.string.loading_info);
			new Thread(new EmailAuthRunnable(this)).start();
		} else {
			ToastUtil.showResource(mApplicationContext, R.string.UserReg_No_Action, ToastUtil.DURATION_SHORT);
		}
	}
	/**
	 * Reached by tapping the agreement text. It sends the authorization submit on a new thread and
	 * shares the confirmed guard with requestEmailAuth, so only the first of the two ever starts.
	 */
	private void requestAuthSubmit() {
		if (confirmed)
			return;
		if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			synchronized (confirmLock) {
				confirmed = true;
			}
			begin(true, R.string.loading_info);
			new Thread(new AuthLetterRunnable(this)).start();
		} else {
			ToastUtil.showResource(mApplicationContext, R.string.UserReg_No_Action, ToastUtil.DURATION_SHORT);
		}
	}
	@Override
	protected void createHandler() {
		mHandler = new EmailHandler(this);
	}
	@Override
	public boolean onBackPressed() {
		return false;
	}
	@Override
	protected String getPageName() {
		return "极速/合同邮箱";
	}
	/**
	 * Shows a cancel/confirm dialog with the typed address as its message. Both button listeners
	 * receive this fragment and the dialog.
	 */
	private void confirmEmail(final String text) {
		EventTracker.trackEvent(mApplicationContext, "极速/银行卡信息-邮箱确认");
		final CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(getActivity());
		final TextView titleBar = dialog.titleView;
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setText("确认您的邮箱");
		titleBar.setTextSize(18);
		final TextView content = dialog.messageText;
		content.setTextSize(16);
		content.setText(text);
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(new EmailConfirmCancelListener(this, dialog));
		dialog.getConfirmButton().setText("确认");
		dialog.getConfirmButton().setOnClickListener(new EmailConfirmListener(this, dialog));
	}
	/**
	 * Shows a success dialog that cannot be cancelled; SubmitSuccessListener handles its only
	 * button. Before that it updates the stored praise settings, but only when fastShow and
	 * showNumber both equal 1. It then sets showNumber to 2 and fastShow to 0, so a later call no
	 * longer matches, and marks PraiseInfo.fastShow true.
	 */
	final void showSubmitSuccess() {
		final CommonDialog dialog = CommonDialog.newInstance();
		final PraiseInfoSave praiseInfoSave = PraiseStorage.getPraiseInfoSave();
		final PraiseInfo praiseInfo = PraiseStorage.getPraiseInfo();
		if (praiseInfoSave.getFastShow() == 1 && praiseInfoSave.getShowNumber() == 1) {
			praiseInfoSave.setShowNumber(2);
			praiseInfoSave.setFastShow(0);
			praiseInfo.setFastShow(true);
			PraiseStorage.savePraiseInfoSave(praiseInfoSave);
			PraiseStorage.savePraiseInfo(praiseInfo);
		}
		dialog.show(getActivity());
		dialog.messageText.setText("提交成功！请到“我-我的借款”的页面查看借款进度");
		dialog.getConfirmButton().setText("好的");
		// The dialog ignores back presses and outside taps, so the user has to press the button.
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new SubmitSuccessListener(this, dialog));
	}
	/**
	 * Null or empty text means there is nothing to report, so the screen moves on to the credit
	 * limit fragment created with false. Any other text is shown in a dialog whose buttons depend
	 * on emailSubmit.
	 */
	final void showEmailResult(final String text) {
		if (TextUtils.isEmpty(text)) {
			listener.onFragmentSwitch(
        EmailFragment.this,
        FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, false)
      );
		} else {
			final CommonDialog dialog = CommonDialog.newInstance();
			// With no verification attempts left, offer a call instead
			if (emailSubmit == null || emailSubmit.getRestAuthNum() != 0) {
				dialog.show(getActivity());
				dialog.messageText.setText(text);
				dialog.getConfirmButton().setText("好的");
				dialog.getDialog().setCancelable(false);
				dialog.getConfirmButton().setOnClickListener(new EmailResultListener(this, dialog));
			} else {
				// Reached only when emailSubmit is not null and its remaining count is exactly 0;
				// a negative count takes the first branch instead.
				dialog.show(getActivity());
				dialog.messageText.setText(text);
				dialog.getLeftButton().setText("取消");
				dialog.getLeftButton().setOnClickListener(new CallCancelListener(this, dialog));
				dialog.getConfirmButton().setText("拨打");
				dialog.getConfirmButton().setOnClickListener(new CallDialListener(this, dialog));
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the agreement text sends the authorization submit request.
		case R.id.txt_auth_agree:
			requestAuthSubmit();
			break;
		case R.id.email_next_button:
			// The keyboard is hidden before the empty check, so it closes even when a toast
			// reports a blank address.
			emailText = emailInput.getText().toString().trim();
			inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
			if (TextUtils.isEmpty(emailText)) {
				ToastUtil.showText(mApplicationContext, "邮箱不能为空", ToastUtil.DURATION_SHORT);
				return;
			}
			// Nothing is sent at this point; any request waits for the confirmation dialog's
			// buttons.
			confirmEmail(emailText);
			break;
		default:
			break;
		}
	}
	/**
	 * Connects the suggestion adapter and listeners to the email field. The text watcher gets the
	 * same adapter the field uses, so its changes reach the drop-down.
	 */
	private void setupAutoComplete() {
		final String preloadText = emailInput.getText().toString().trim();
		final EmailSuggestAdapter adapter = new EmailSuggestAdapter(mContext);
		emailInput.setAdapter(adapter);
		emailInput.setDropDownVerticalOffset(0);
		emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
		emailInput.addTextChangedListener(new EmailTextWatcher(this, adapter));
		// With a threshold of 3, suggestions appear only after three characters have been typed.
		emailInput.setThreshold(3);
		emailInput.setOnItemClickListener(new EmailItemClickListener(this));
	}
	int pendingInt;
}
