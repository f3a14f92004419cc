/*
 * Runs a sign-in screen. onCreate inflates the layout, binds the views, then wires the listeners,
 * restores the last used account and attaches auto-complete and text watchers. The login button
 * stays disabled until both accountFilled and passwordFilled are true. These flags and
 * updateLoginButton are package-visible, so the watcher and listener objects built with this
 * activity can reach them. A login tap hides the keyboard, checks the account and then the
 * password, and passes both to a LoginTask on a new thread with a progress dialog. The cancel
 * views and the back key all leave through closeAndReturn with RESULT_CANCELED.
 */
package com.melmevio.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.R;
import com.melmevio.core.account.AccountManager;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.ToastUtil;

public class LoginMainActivity
  extends BaseFragmentActivity
  implements View.OnClickListener, View.OnTouchListener
{

	private Button loginButton;
	private RelativeLayout registerLayout;
	private ImageView closeButton;
	private TextView titleView;
	private ImageView accountIcon;
	private ImageView passwordIcon;
	
	AutoCompleteClearEditText accountInput;
	/**
	 * Set directly when a saved account is restored; otherwise it changes only through the objects
	 * that receive this activity.
	 */
	boolean accountFilled = false;
	ClearEditText passwordInput;
	boolean passwordFilled = false;

	private InputMethodManager inputMethodManager;
	
	private TextView headerText;

	private int loginSource = -1;
	public static final int REQUEST_CODE = 10000;
	
	private void bindViews() {
		this.accountInput = ((AutoCompleteClearEditText)findViewById(R.id.main_email_et));
		this.passwordInput = ((ClearEditText)findViewById(R.id.main_pwd_et));
		this.loginButton = ((Button)findViewById(R.id.logon_btn));
		this.registerLayout = ((RelativeLayout)findViewById(R.id.register_layout));
		this.headerText = ((TextView)findViewById(R.id.header_text));
		this.closeButton = ((ImageView)findViewById(R.id.top_cancel));
		this.accountIcon = ((ImageView)findViewById(R.id.email_icon));
		this.passwordIcon = ((ImageView)findViewById(R.id.pwd_icon));
		this.titleView = ((TextView)findViewById(R.id.top_title_name));
		this.titleView.setText("示例金融登录");
	}

	/**
	 * 0 means the account field was tapped and 1 means the password field; any other value changes
	 * nothing. The tapped field's icon is always selected. The other icon stays selected only if
	 * its filled flag is true. For example, tapping the password field while the account is empty
	 * selects the password icon and clears the account icon.
	 */
	private void updateIconState(int focusedField)
	{
		switch (focusedField)
		{
		case 0:
			this.accountIcon.setSelected(true);
			if (this.passwordFilled) {
				this.passwordIcon.setSelected(true);
				return;
			}
			this.passwordIcon.setSelected(false);
			return;
		case 1:
			this.passwordIcon.setSelected(true);
			if (this.accountFilled) {
				this.accountIcon.setSelected(true);
				return;
			}
			this.accountIcon.setSelected(false);
			return;
		}
	}

	/**
	 * When the "point_login" attribute is set, an analytics event is sent with its text first.
	 * Without a network only a long toast is shown, so no dialog or thread is started. The
	 * remember flag is passed through unchanged to LoginTask.
	 */
	private void performLogin(String account, String password, boolean remember)
	{
		Object value = appc.getInstance().getAttribute("point_login");
		if (value != null)
		{
			// value is reassigned to its own String form, which makes the (String) casts below
			// valid.
			value = value.toString();
			TCAgent.onEvent(this, "登录" + (String)value + "-登录" + (String)value);
		}
		if (NetworkUtil.isNetworkAvailable(this))
		{
			// value is reused to hold the progress dialog, which is handed to the task together
			// with the credentials.
			value = DialogUtil.showProgress(this, 2131296312, true);
			new Thread(new LoginTask(this, account, password, remember, (Dialog)value)).start();
			return;
		}
		ToastUtil.showText(this, getString(2131296476), ToastUtil.DURATION_LONG);
	}
	
	private void initViews()
	{
		// Falls back to -1 when the starting intent has no "toLogin" extra.
		this.loginSource = getIntent().getIntExtra("toLogin", -1);
		this.loginButton.setOnClickListener(this);
		this.registerLayout.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		// setFilters replaces any filters the fields already had with the single filter from
		// FileUtil.
		this.accountInput.setFilters(new InputFilter[] { FileUtil.accountFilter(this) });
		this.passwordInput.setFilters(new InputFilter[] { FileUtil.passwordFilter(this) });
		this.accountInput.setOnTouchListener(this);
		this.passwordInput.setOnTouchListener(this);
		// The saved account is restored before setupAutoComplete attaches the text watchers, so no
		// watcher sees this text. That is why restoreSavedAccount sets accountFilled itself.
		restoreSavedAccount();
		setupAutoComplete();
	}

	private void restoreSavedAccount()
	{
		String savedAccount = AccountManager.getInstance(this).getLastAccount();
		if (!TextUtils.isEmpty(savedAccount))
		{
			this.accountInput.setText(savedAccount);
			this.accountIcon.setSelected(true);
			this.accountFilled = true;
		}
		// Runs even when an account was restored, because passwordFilled is still false at this
		// point.
		this.loginButton.setEnabled(false);
	}
	
	String[] emailSuffixes = { "@163.com", "@126.com", "@qq.com", "@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com" };

	private void setupAutoComplete()
	{
		EmailSuffixAdapter adapter = new EmailSuffixAdapter(this, this);
		this.accountInput.setAdapter(adapter);
		this.accountInput.setDropDownVerticalOffset(0);
		this.accountInput.addTextChangedListener(new AccountTextWatcher(this, adapter));
		// Suggestions drop down only after three characters have been typed.
		this.accountInput.setThreshold(3);
		this.accountInput.setOnItemClickListener(new AccountItemClickListener(this));
		this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * Both fields must be marked filled. Either flag being false disables the button again.
	 */
	final void updateLoginButton() {
		if ((this.accountFilled) && (this.passwordFilled)) {
			this.loginButton.setEnabled(true);
			return;
		}
		this.loginButton.setEnabled(false);
	}

	private void goToRegister()
	{
		Object value = appc.getInstance().getAttribute("point_login");
		if (value != null)
		{
			value = value.toString();
			TCAgent.onEvent(this, "登录" + (String)value + "-注册" + (String)value);
		}
		startActivity(new Intent(appc.getContext(), RegisterActivity.class));
		UiUtil.pushLeftTransition(this);
	}

	private void attemptLogin()
	{
		// Nothing is sent unless both fields pass validation.
		if (validateInput())
		{
			String account = this.accountInput.getText().toString();
			String password = this.passwordInput.getText().toString();
			performLogin(account, password, true);
		}
	}
	
	/**
	 * FieldValidator.showError returns true when it shows an error. The password is checked only
	 * after the account passes, so at most one error tip appears per attempt.
	 */
	private boolean validateInput() {
		String input = this.accountInput.getText().toString();
		String error = InputValidator.checkAccount(input, this);
		if (!FieldValidator.showError(this, this.accountInput, error, true)) {
			input = this.passwordInput.getText().toString();
			error = InputValidator.checkPassword(input, this);
			if (!FieldValidator.showError(this, this.passwordInput, error, true)) {
				return true;
			}
		}
		return false;
	}
	
	private void closeAndReturn()
	{
		// Callers that started this screen for a result get RESULT_CANCELED, then the right-slide
		// transition plays after finish.
		setResult(RESULT_CANCELED);
		finish();
		UiUtil.pushRightTransition(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.logon_btn:
			// Hides the keyboard for the button's window before validation runs.
			this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			attemptLogin();
			break;
		case R.id.top_cancel:
			closeAndReturn();break;
		case R.id.register_layout:
			goToRegister();
			break;
		// Closes the same way as top_cancel.
		case R.id.main_close_cancel:
			closeAndReturn();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_main);
		// Fetched before the views are bound. onClick relies on it being non-null.
		this.inputMethodManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
		bindViews();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag;
		switch (keyCode) {
		// Back is consumed here, so it always goes through closeAndReturn instead of the default
		// finish.
		case KeyEvent.KEYCODE_BACK:
			closeAndReturn();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	final Handler loginHandler = new LoginHandler(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removes any validation tip still showing when the screen loses the foreground.
		FieldValidator.dismissError();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Reacts only on finger release. Returning false lets the edit text still take focus and
		// place its cursor.
		if (event.getAction() == MotionEvent.ACTION_UP)
			switch (view.getId()) {
			case R.id.main_email_et:
				updateIconState(0);
				break;
			case R.id.main_pwd_et:
				updateIconState(1);
			break;
		}
		return false;
	}

}
