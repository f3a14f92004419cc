/*
 * Business exception for the fast loan module. Its handleBusinessEx is empty, so handling it posts
 * no task and does nothing.
 */
package com.melmevio.exception;

import android.content.Context;
import android.os.Handler;

/**
 * 快速贷款模块异常
 * 
 */
public class IFastLoanServiceException extends BusinessException {

	public static final int errorCode = -100000;
	
	private static final long serialVersionUID = 4578239384328848082L;

	/**
	 * <p> 异常处理 </p>
	 */
	public void handleBusinessEx(final Context context, Handler handler) {
	}

}
