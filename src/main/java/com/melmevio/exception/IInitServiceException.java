/*
 * Business exception for initialization. Its handler passes the carried ErrorMessage to an
 * InitErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 初始化相关的异常
 * 
 */
public class IInitServiceException extends BusinessException {

	private static final String TAG = "IInitServiceException";

	private static final long serialVersionUID = 1371135589641065108L;
	
	public IInitServiceException() {
	}

	public IInitServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the InitErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new InitErrorTask(this, errorMessage, context));
	}

}
