/*
 * A modal password prompt sized to the screen width less 40dp, which opens the soft keyboard as
 * soon as it is built. Instances come only from create, which also records the newest one in the
 * static current. Confirm trims the input and, if it is not empty, hands it to the
 * PasswordInputListener and dismisses the dialog. Cancel only dismisses it.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.DeviceInfo;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.util.UiUtil;

/**
 * 密码输入对话框
 */
public class PasswordInputDialog extends Dialog implements View.OnClickListener{

	private Activity activity;					//保存上下文
	private EditText passwordInput;				//密码输入框
	private Button cancelButton;				//取消按钮
	private Button confirmButton;				//确认按钮
	private TextView errorText;					//错误显示信息
	private PasswordInputListener listener;		
	/**
	 * Static, so all instances share it. Each constructor replaces it with the manager of its own
	 * activity.
	 */
	private static InputMethodManager inputMethodManager = null;
	private static PasswordInputDialog current;
	private String password;

	/**
	 * Touches outside the dialog do not close it, so the user must press a button.
	 */
	public static PasswordInputDialog create(Activity activity,
			PasswordInputListener listener){
		current = new PasswordInputDialog(activity, listener);
		current.setCanceledOnTouchOutside(false);
		return current;
	}

	private PasswordInputDialog(Activity activity,
			PasswordInputListener listener) {
		super(activity, R.style.fast_password_dialog);
		this.listener = listener;
		this.activity = activity;
		View contentView = LayoutInflater.from(activity).inflate(2130903319, null);
		passwordInput = (EditText)contentView.findViewById(R.id.tran_pwd);
		cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
		confirmButton = (Button)contentView.findViewById(R.id.btn_ok);
		errorText = (TextView)contentView.findViewById(R.id.warn);
		passwordInput.setCursorVisible(true);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		setContentView(contentView);
		clearInput();
        // The activity must be a BaseFragmentActivity, or this cast throws. For example, a 1080px
        // screen where 40dp is 120px gives a dialog 960px wide.
        int screenWidth = DeviceInfo.loadScreenWidth((BaseFragmentActivity) activity) - UiUtil.dpToPx(activity, 40.0F);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = screenWidth;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up while the dialog is being built, before show is called.
        inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        passwordInput.setCursorVisible(true);
	}
	
	/**
	 * Empties the field, hides any error and requests focus with the keyboard visible, ready for a
	 * new attempt.
	 */
	public void clearInput() {
		passwordInput.setText("");
		errorText.setVisibility(View.INVISIBLE);
		passwordInput.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	/**
	 * A null or empty message hides the error line instead of showing a blank one.
	 */
	public void showError(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(errorMessage);
		} else {
			errorText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Lets a caller reopen a dismissed dialog with an error, for example after a wrong password.
	 */
	public void showErrorAndShow(String errorMessage) {
		showError(errorMessage);
		show();
	}

	@Override
	public void onClick(View view) {
		// Any button press clears the previous error first.
		errorText.setVisibility(View.INVISIBLE);
		switch (view.getId()) {
		case R.id.btn_cancel:
			inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
			PasswordInputDialog.this.dismiss();
			break;

		case R.id.btn_ok:
			password = passwordInput.getText().toString();
			if (password == null) {
				showError("密码不能为空");
				break;
			}
			// Input is trimmed, so input made only of spaces counts as empty and the dialog stays
			// open.
			password = password.trim();
			if (TextUtils.isEmpty(password)) {
				showError("密码不能为空");
				break;
			}
			
			// The listener is called before dismissal. A missing listener simply closes the
			// dialog.
			if (listener != null) {
				listener.onPasswordEntered(password);
			}
			inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
			PasswordInputDialog.this.dismiss();
			break;

		default:
			break;
		}
	}
}
