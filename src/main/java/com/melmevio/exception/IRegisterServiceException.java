/*
 * Business exception for the registration module. Its handler passes the carried ErrorMessage to a
 * RegisterErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 注册模块异常
 * 
 */
public class IRegisterServiceException extends BusinessException {

	private static final String TAG = "IRegisterServiceException";

	private static final long serialVersionUID = 5204899576836686421L;
	
	public IRegisterServiceException() {
	}

	public IRegisterServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the RegisterErrorTask to the handler's thread, so this method returns
		// before the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new RegisterErrorTask(this, errorMessage, context));
	}

}
