/*
 * Business exception for debt operations. Its handler passes the carried ErrorMessage to a
 * DebtErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 债务相关的异常
 * 
 */
public class IDebtServiceException extends BusinessException {

	private static final String TAG = "DebtException";

	private static final long serialVersionUID = 3977714254016248529L;
	
	public IDebtServiceException() {
	}

	public IDebtServiceException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the DebtErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new DebtErrorTask(this, errorMessage, context));
	}

}
