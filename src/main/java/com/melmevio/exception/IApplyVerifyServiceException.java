/*
 * Business exception for the apply verification module. Its handler passes the carried
 * ErrorMessage to an ApplyVerifyErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 申请验证模块异常
 * 
 */
public class IApplyVerifyServiceException extends BusinessException {

	private static final String TAG = "IApplyVerifyServiceException";

	private static final long serialVersionUID = -2353389203633849363L;
	
	public IApplyVerifyServiceException() {
	}

	public IApplyVerifyServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// The task is only queued on the handler, so it runs later on that handler's thread and
		// this method returns first.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new ApplyVerifyErrorTask(this, errorMessage, context));
	}

}
