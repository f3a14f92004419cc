/*
 * Business exception for system-level errors. It defines two shared error code constants, and its
 * handler passes the carried ErrorMessage to a SysErrorTask.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 系统相关的异常
 * 
 */
public class SysException extends BusinessException {

	private static final String TAG = "LoginException";

	/** 未知错误 */
	public static final int UNKNOWN_ERROR_CODE = -1;
	
	public static final int SERVER_ERROR_CODE = -999999;

	private static final long serialVersionUID = 1371135589641065108L;
	
	public SysException() {
	}

	public SysException(ErrorMessage errorMessage) {
		super(errorMessage);
	}

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
		// Posting defers the SysErrorTask to the handler's thread, so this method returns before
		// the task runs.
		final ErrorMessage errorMessage = getErrorMessage();
		// 加载异常相关处理
		handler.post(new SysErrorTask(this, errorMessage, context));
	}

}
