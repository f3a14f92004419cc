/*
 * Plays two roles. As a checked exception, it wraps a network, socket, HTTP, JSON/XML, IO or
 * runtime failure under a one-byte type and an optional HTTP code. Static factories such as io and
 * network pick that type from the cause's class; makeToast then logs it and shows the matching
 * string resource, and generateTips gives the same text. As an uncaught-exception handler, built
 * by getAppExceptionHandler, it remembers the earlier default handler, starts CrashReportThread
 * with a report built from the top activity, then passes the throwable on to that earlier handler.
 * saveErrorLog appends stack traces to a per-device file when external storage is mounted.
 */
package com.melmevio.exception;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.melmevio.R;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.DeviceInfo;
import com.melmevio.util.StoragePaths;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.http.HttpException;
import org.apache.http.conn.ConnectTimeoutException;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = 7884320479591800114L;

	/**
	 * Distinct positive byte codes that makeToast and generateTips switch on. makeLog has no case
	 * for TYPE_SOCKET_TIMEOUT, so that type logs nothing.
	 */
	public final static byte TYPE_NETWORK = 0x01;
	public final static byte TYPE_SOCKET = 0x02;
	public final static byte TYPE_HTTP_CODE = 0x03;
	public final static byte TYPE_HTTP_ERROR = 0x04;
	public final static byte TYPE_JSON_XML = 0x05;
	public final static byte TYPE_IO = 0x06;
	public final static byte TYPE_RUN = 0x07;
	public final static byte TYPE_SOCKET_TIMEOUT = 0x08;

	/**
	 * Stays 0 for the handler instance from the no-argument constructor, and 0 matches no case in
	 * any switch here.
	 */
	private byte type;
	/**
	 * Only http(int) sets a non-zero value; every other factory passes 0.
	 */
	private int code;

	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Captures whatever default handler is installed at this moment. It must run before this
	 * object becomes the default, or it would capture itself and uncaughtException would call back
	 * into itself.
	 */
	private AppException() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * http(int) passes a null cause, which leaves both the cause and the message null.
	 */
	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	/**
	 * Writes the version name and code, the OS release and model, the message, and then each stack
	 * frame on its own line. Only the top throwable's frames are included, not those of its cause
	 * chain.
	 */
	private String buildErrorInfo(Context ctx, Throwable t) {
		PackageInfo info = DeviceInfo.getPackageInfo2(ctx);
		StringBuffer errorInfo = new StringBuffer();
		errorInfo.append("Version: " + info.versionName + "(" + info.versionCode + ")" + "\n");
		errorInfo.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
		errorInfo.append("Exception: " + t.getMessage() + "\n");
		StackTraceElement[] arr = t.getStackTrace();
		for (int i = 0; i < arr.length; i++) {
			errorInfo.append(arr[i].toString() + "\n");
		}
		return errorInfo.toString();
	}

	/**
	 * 获取APP异常崩溃处理对象
	 */
	public static AppException getAppExceptionHandler() {
		// Each call builds a fresh handler with its own captured default.
		return new AppException();
	}

	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception excp) {
		return new AppException(TYPE_HTTP_ERROR, 0, excp);
	}

	/**
	 * UnknownHostException and ConnectException are both IOException subclasses, so they must be
	 * checked before the general IOException branch. A non-IO exception falls through to run and
	 * reads as TYPE_RUN.
	 */
	public static AppException io(Exception excp) {
		if (excp instanceof UnknownHostException || excp instanceof ConnectException) {
			return new AppException(TYPE_NETWORK, 0, excp);
		} else if (excp instanceof IOException) {
			return new AppException(TYPE_IO, 0, excp);
		}
		return run(excp);
	}

	public static AppException jxml(Exception excp) {
		return new AppException(TYPE_JSON_XML, 0, excp);
	}

	/**
	 * ConnectException is a SocketException, so here it becomes TYPE_SOCKET, while io() maps the
	 * same exception to TYPE_NETWORK. An unmatched cause such as a plain IOException ends in http
	 * and reads as TYPE_HTTP_ERROR.
	 */
	public static AppException network(Exception excp) {
		if (excp instanceof UnknownHostException) {
			return new AppException(TYPE_NETWORK, 0, excp);
		} else if (excp instanceof HttpException) {
			return http(excp);
		} else if (excp instanceof SocketTimeoutException) {
			return socketTimeOut(excp);
		} else if (excp instanceof ConnectTimeoutException) {
			return socketTimeOut(excp);
		} else if (excp instanceof SocketException) {
			return socket(excp);
		}
		return http(excp);
	}

	public static AppException run(Exception excp) {
		return new AppException(TYPE_RUN, 0, excp);
	}

	public static AppException socket(Exception excp) {
		return new AppException(TYPE_SOCKET, 0, excp);
	}

	public static AppException socketTimeOut(Exception excp) {
		return new AppException(TYPE_SOCKET_TIMEOUT, 0, excp);
	}

	public int getCode() {
		return code;
	}

	public int getType() {
		return type;
	}

	/**
	 * 给一个页面Handler发送异常处理的事件
	 */
	public void handleAppEx(final Context ctx, Handler handler) {
		// Posts makeToast to the Handler's thread, so a worker thread can report an error while
		// the toast appears on the thread that owns that Handler.
		handler.post(new Runnable() {
			public void run() {
				AppException.this.makeToast(ctx);
			}
		});
	}

	public void makeLog() {
		switch (getType()) {
		case TYPE_NETWORK:
			LogUtil.logMessage("TYPE_NETWORK");
			break;
		case TYPE_SOCKET:
			LogUtil.logMessage("TYPE_SOCKET");
			break;
		case TYPE_HTTP_CODE:
			LogUtil.logMessage("TYPE_HTTP_CODE" + getCode());
			break;
		case TYPE_HTTP_ERROR:
			LogUtil.logMessage("TYPE_HTTP_ERROR");
			break;
		case TYPE_JSON_XML:
			LogUtil.logMessage("TYPE_JSON_XML");
			break;
		case TYPE_IO:
			LogUtil.logMessage("TYPE_IO");
			break;
		case TYPE_RUN:
			LogUtil.logMessage("TYPE_RUN");
			break;
		}
	}

	/**
	 * TYPE_HTTP_CODE shows the text from generateTips, which includes the code; every other type
	 * shows a fixed resource. A type outside the constants shows nothing but is still passed to
	 * makeLog.
	 */
	public void makeToast(Context ctx) {
		makeLog();
		switch (this.getType()) {
		case TYPE_NETWORK:
			ToastUtil.showResource(ctx, R.string.err_network, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_SOCKET:
			ToastUtil.showResource(ctx, R.string.err_scoket, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_SOCKET_TIMEOUT:
			ToastUtil.showResource(ctx, R.string.err_scoket_timeout, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_HTTP_CODE:
			ToastUtil.showText(ctx, generateTips(ctx), ToastUtil.DURATION_SHORT);
			break;
		case TYPE_HTTP_ERROR:
			ToastUtil.showResource(ctx, R.string.err_http, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_IO:
			ToastUtil.showResource(ctx, R.string.err_io, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_RUN:
			ToastUtil.showResource(ctx, R.string.err_run, ToastUtil.DURATION_SHORT);
			break;
		case TYPE_JSON_XML:
			ToastUtil.showResource(ctx, R.string.err_json, ToastUtil.DURATION_SHORT);
			break;
		}
	}

	/**
	 * 按异常类型返回提示语，与makeToast显示的相同；未知类型返回空串
	 */
	public String generateTips(Context ctx) {
		switch (this.getType()) {
		case TYPE_NETWORK:
			return ctx.getString(R.string.err_network);
		case TYPE_SOCKET:
			return ctx.getString(R.string.err_scoket);
		case TYPE_SOCKET_TIMEOUT:
			return ctx.getString(R.string.err_scoket_timeout);
		case TYPE_HTTP_CODE:
			// The code is a format argument, so http(404) yields err_http_code formatted with 404.
			return ctx.getString(R.string.err_http_code, getCode());
		case TYPE_HTTP_ERROR:
			return ctx.getString(R.string.err_http);
		case TYPE_IO:
			return ctx.getString(R.string.err_io);
		case TYPE_RUN:
			return ctx.getString(R.string.err_run);
		case TYPE_JSON_XML:
			return ctx.getString(R.string.err_json);
		}
		return "";
	}

	/**
	 * 保存异常日志
	 */
	public void saveErrorLog(Exception excp) {
		PrintWriter pw = null;
		FileWriter writer = null;

		Activity act = ActivityStack.getInstance().getTopActivity();
		if (act == null) {
			return;
		}
		String errorlog = "CreditPerson_" + DeviceInfo.getFileTag((Context) act) + ".txt";
		String savePath = "";
		String logFilePath = "";

		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				savePath = StoragePaths.LOG_DIR + File.separator;
				File dir = new File(savePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				logFilePath = savePath + errorlog;
			}
			// logFilePath is only reassigned when storage is mounted, so this identity comparison
			// returns early exactly when it still holds its initial literal.
			if (logFilePath == "") {
				return;
			}
			File file = new File(logFilePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opened in append mode, so each call adds one dated block after the earlier ones.
			writer = new FileWriter(file, true);
			pw = new PrintWriter(writer);
			pw.println("--------------------" + new Date().toLocaleString() + "---------------------");
			excp.printStackTrace(pw);
			// Closed here and again in finally; closing these writers a second time has no effect.
			pw.close();
			writer.close();
		} catch (Exception ex) {
			// A failure is only printed, and the caller is not told that the log was not written.
			ex.printStackTrace();
		} finally {
			if (pw != null) {
				pw.close();
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// showCrashDialog always returns false, so the earlier default handler runs whenever one
		// was captured, right after the report thread starts. With none captured, the throwable
		// stops here.
		if (!showCrashDialog(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 生成错误信息并启动崩溃处理线程，始终返回false
	 */
	private boolean showCrashDialog(Throwable ex) {
		if (ex != null) {
			Activity act = ActivityStack.getInstance().getTopActivity();
			if (act != null) {
				// The report text is built on the crashing thread before the new thread starts;
				// with no top activity, no report is made.
				new CrashReportThread(buildErrorInfo(act, ex)).start();
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 显示发送崩溃报告的对话框
	 */
	public static void sendAppCrashReport(final Context ctx, final String crashReport) {
		// Shows submit and cancel buttons, and submit hands crashReport and ctx to
		// SendReportListener. ctx must be able to host a dialog, such as an Activity, and the call
		// must run on a thread that can show one.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_error);
		builder.setMessage(R.string.app_error_message);
		builder.setPositiveButton(R.string.submit_report, new SendReportListener(crashReport, ctx));
		builder.setNegativeButton(R.string.cancel, new CancelReportListener());
		builder.show();
	}

}
