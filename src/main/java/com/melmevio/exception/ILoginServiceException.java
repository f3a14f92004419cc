/*
 * Business exception for login. Its handler passes the carried ErrorMessage to a LoginErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 登录相关的异常
 * 
 */
public class ILoginServiceException extends BusinessException {

	private static final String TAG = "LoginException";

	private static final long serialVersionUID = 342367649679526727L;
	
	public ILoginServiceException() {
	}

	public ILoginServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the LoginErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new LoginErrorTask(this, errorMessage, context));
	}

}
