/*
 * Receives the trimmed, non-empty password from PasswordInputDialog.
 */
package com.melmevio.ui.loanfast;

/**
 * 密码输入回调
 *
 */
interface PasswordInputListener {
	public void onPasswordEntered(String password);
}
