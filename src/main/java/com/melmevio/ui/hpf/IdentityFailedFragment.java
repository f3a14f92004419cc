/*
 * Screen whose confirm button re-requests the question query for the sid passed in its arguments.
 * A tap runs startQuery, which shows a progress indicator and starts a thread running
 * IdentityQueryRunnable. That thread's IdentityQueryCallback sets queryPending and posts a
 * TYPE_QUERY_QUESTION CreditReportEvent on the default EventBus. onEventMainThread receives it on
 * the main thread, ends the progress and routes on the crawl status: it opens the question
 * activity, shows a retry or error dialog, or shows a toast. queryPending, queryLock and dialog
 * are package-visible so the helper callbacks and listeners in this package can read and change
 * them.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.event.CreditReportEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 回答失败fragment
 */

public class IdentityFailedFragment extends BaseFragment implements View.OnClickListener {

	private TextView messageView;
	private Button confirmButton;
	/**
	 * Read from the "sid" argument in onCreateView and sent by IdentityQueryRunnable to
	 * getQuestion.
	 */
	String sid = "";

	/**
	 * Set true by IdentityQueryCallback before it posts a success; a success event is acted on
	 * only while this is true, and handling clears it, so one response is handled once.
	 */
	boolean queryPending = false;

	/**
	 * Guards writes to queryPending from the network thread and the main thread.
	 */
	final Object queryLock = new Object();

	/**
	 * Current retry dialog or null; showRetryDialog reuses it and IdentityDialogOkClickListener
	 * clears it.
	 */
	CommonDialog dialog = null;

	@Override
	protected String getPageName() {
		return "身份验证未通过";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hpf_creditreport_register_error, null);
		bindViews(view);
		setupContent();
		// Requires arguments carrying "sid"; getArguments() is null when none were set.
		this.sid = this.getArguments().getString("sid");
		// Registration lasts until onDestroy, so query results are delivered to onEventMainThread
		// in between.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	private void bindViews(View view) {
		messageView = (TextView) view.findViewById(R.id.fragment_hpf_identity_failed_messageView);
		confirmButton = (Button) view.findViewById(R.id.fragment_hpf_identity_failed_confirmButton);
	}

	@Override
	protected void createHandler() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void setupContent() {
		String message = "如需查询,<font color='#E85514'>请重新进行验证，获取身份验证码</font>,提交查询申请";
		messageView.setText(Html.fromHtml(message));
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_hpf_identity_failed_confirmButton:
			EventTracker.trackEvent(IdentityFailedFragment.this.getActivity(), "登录后身份验证未通过-问题验证");
			startQuery();
			break;
		default:
			break;
		}
	}

	/**
	 * EventBus calls this on the main thread for each CreditReportEvent posted while the fragment
	 * is registered.
	 */
	public void onEventMainThread(CreditReportEvent event) {
		Log.i("TestEvent", "Refuse接收到的时间戳是" + System.currentTimeMillis());
		if (event.getType().equals(CreditReportEvent.TYPE_QUERY_QUESTION)) {
			// Ends the progress from startQuery for every query result, success or failure.
			end();
			if (event.getResultCode() == 0) {
				// A success event that arrives while queryPending is false is ignored.
				if (this.queryPending) {
					synchronized (this.queryLock) {
						this.queryPending = false;
					}
					if (event.getData().getCrawlProcStatus().equals("504")) {
						HPFCreditReportQuestionActivity.start(getActivity(), event.getData());
					} else if (event.getData().getCrawlProcStatus().equals("617")) {
						// Only one retry dialog at a time; if one is already showing, it is left
						// as it is.
						if (this.dialog == null) {
							showRetryDialog(event.getData().getErrorMsg());
						}
					} else if (event.getData().getCrawlProcStatus().equals("111")) {
						showErrorDialog(event.getData().getErrorMsg());
					} else {
						ToastUtil.showText(getActivity(), event.getData().getErrorMsg(), Toast.LENGTH_SHORT);
					}
				}
			} else {
				// Non-zero codes (1 or 2 from the callback, 1 from the runnable's exception path)
				// show the event message.
				ToastUtil.showText(this.getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
			}
		} else if (event.getType().equals(CreditReportEvent.TYPE_REQUEST_QUESTION)) {
			// A TYPE_REQUEST_QUESTION event restarts the query as if the button had been tapped.
			this.startQuery();
		}
	}

	/**
	 * Each call builds a new non-cancelable dialog that is not stored in the dialog field; its
	 * button goes to IdentityRetryClickListener.
	 */
	public void showErrorDialog(String msg) {
		final CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(getActivity());
		dialog.messageText.setText(msg);
		dialog.getConfirmButton().setText("我知道了");
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new IdentityRetryClickListener(this, dialog));
	}

	public void showRetryDialog(String msg) {
		if (this.dialog == null) {
			this.dialog = CommonDialog.newInstance();
			this.dialog.show(getActivity());
		}
		this.dialog.messageText.setText(msg);
		// getString needs the fragment attached; when detached, the button keeps the dialog's
		// default text.
		if (IdentityFailedFragment.this.isAdded()) {
			this.dialog.getConfirmButton().setText(IdentityFailedFragment.this.getString(R.string.cancel));
		}
		this.dialog.getDialog().setCancelable(false);
		this.dialog.getConfirmButton().setOnClickListener(new IdentityDialogOkClickListener(this));
	}

	/**
	 * Without a network, only a toast is shown and no thread starts; otherwise the progress stays
	 * up until onEventMainThread calls end().
	 */
	private void startQuery() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			begin(false, R.string.processing);
			new Thread(new IdentityQueryRunnable(this)).start();
		} else {
			ToastUtil.showText(getActivity(), this.getActivity().getString(R.string.network_is_unavailable), ToastUtil.DURATION_SHORT);
		}
	}
}
