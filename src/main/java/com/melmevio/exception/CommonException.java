/*
 * Checked base exception that pairs an ErrorMessage with an optional extra exception. The extra
 * exception is kept in its own field rather than as the Throwable cause, and no stack trace is
 * recorded.
 */
package com.melmevio.exception;

public class CommonException extends Exception {

	private static final long serialVersionUID = -2019803409178990L;

	private ErrorMessage errorMessage;

	private Exception backupException;

	public CommonException() {
		super();
	}

	public CommonException(ErrorMessage errorMessage) {
		super();
		this.errorMessage = errorMessage;
	}

	public CommonException(ErrorMessage errorMessage, Exception backupException) {
		super();
		this.errorMessage = errorMessage;
		this.backupException = backupException;
	}

	/**
	 * <p> 不记录堆栈 </p>
	 */
	@Override
	public Throwable fillInStackTrace() {
		// Returning this without calling super leaves the stack trace empty. Construction is
		// cheaper, but logs show no call site.
		return this;
	}

	public Exception getBackupException() {
		return backupException;
	}

	public int getErrorCode() {
		// Requires errorMessage to be set; after the no-argument constructor, this call throws
		// NullPointerException.
		return errorMessage.getCode();
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}

	public void setBackupException(Exception backupException) {
		this.backupException = backupException;
	}

	public void setErrorMessage(ErrorMessage errorMessage) {
		this.errorMessage = errorMessage;
	}
}
