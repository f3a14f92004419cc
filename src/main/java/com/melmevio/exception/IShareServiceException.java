/*
 * Business exception for the share module. Its handler passes the carried ErrorMessage to a
 * ShareErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 分享模块异常
 * 
 */
public class IShareServiceException extends BusinessException {

	private static final String TAG = "IShareServiceException";

	private static final long serialVersionUID = -2353389203633789363L;
	
	public IShareServiceException() {
	}

	public IShareServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the ShareErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new ShareErrorTask(this, errorMessage, context));
	}

}
