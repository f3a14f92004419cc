/*
 * System-level subclass of CommonException, so it also carries an ErrorMessage and records no
 * stack trace.
 */
package com.melmevio.exception;

/**
 * <p> 系统级别 </p>
 * 
 */
public class SystemException extends CommonException {

	private static final long serialVersionUID = 991340172819907L;

	public SystemException() {
		super();
	}

	public SystemException(ErrorMessage errorMessage) {
		super(errorMessage);
	}
}
