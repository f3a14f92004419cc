/*
 * Business exception for plain chat. Its handler passes the carried ErrorMessage to a
 * ChatErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 普通聊天异常
 * 
 */
public class IChatServiceException extends BusinessException {

	private static final String TAG = "IChatServiceException";

	private static final long serialVersionUID = 1319441585409572847L;
	
	public IChatServiceException() {
	}

	public IChatServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the ChatErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new ChatErrorTask(this, errorMessage, context));
	}

}
