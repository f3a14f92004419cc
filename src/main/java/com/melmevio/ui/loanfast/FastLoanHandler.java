/*
 * Main-thread dispatcher for the fast-loan page: worker threads, callbacks, LocationReceiver and
 * LocationTimeoutTask post the eight message codes below, and handleMessage turns each into
 * navigation, a toast or a dialog, using fields the senders wrote into FastLoanFragment. A
 * supported city leads either straight to the credit-limit page or to a flow-status request, whose
 * success also opens that page and finishes the current activity.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

class FastLoanHandler extends Handler {
	/**
	 * Message codes 1 to 8; senders obtain messages with these values from fragment.mHandler, so
	 * each value must stay distinct.
	 */
	final static int MSG_FLOW_STATUS_SUCCESS = 1;
	final static int MSG_FLOW_STATUS_FAILED = 2;
	final static int MSG_IS_SUPPORT_CITY = 3;
	final static int MSG_CHECK_SUPPORT_CITY_FAILED = 4;
	final static int MSG_INIT_SUPPORT_CITY = 5;
	final static int MSG_INIT_SUPPORT_FAILED = 6;
	final static int MSG_LOCATE_FAILED = 7;
	final static int MSG_LOCATE_TIMEOUT = 8;
	private final FastLoanFragment fragment;

	FastLoanHandler(FastLoanFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void handleMessage(Message msg) {
		// 判断Activity是否存在
		if (fragment.getActivity() == null) {
			return;
		}

		switch (msg.what) {
		case MSG_FLOW_STATUS_FAILED:
			Bundle data = msg.getData();
			// 提示修订
			ToastUtil.showText(fragment.mApplicationContext,
					data.getString("REQ_MSG"), Toast.LENGTH_SHORT);
			break;
		// Opens the credit-limit page, flags the hosting FastApplyActivity as navigated and
		// finishes it; the cast relies on that activity hosting the fragment.
		case MSG_FLOW_STATUS_SUCCESS:
			// 界面跳转 准备第二页的数据额度，还款流程等步骤界面
			FastLoanCreditLimitApplyActivity.start(fragment.getActivity());
			((FastApplyActivity) fragment.getActivity()).setNavigated(true);
			fragment.getActivity().finish();

			break;
		case MSG_IS_SUPPORT_CITY:
			// A missing answer counts as unsupported; only a supportFlag of exactly 1 passes.
			if (fragment.supportCity != null
					&& 1 == fragment.supportCity.getSupportFlag()) {
				EventTracker.trackEvent(fragment.getActivity(),
						  "极速/地理位置判断-好");

				// With no asuId and no logged-in user there is no flow status to fetch, so the
				// page goes straight to the credit-limit step; otherwise the flow status is
				// requested first.
				if (TextUtils.isEmpty(fragment.asuId)&&!CreditPersonApplication.getInstance().isLoggedIn()) {
					FastLoanCreditLimitApplyActivity.start(fragment.getActivity());
					((FastApplyActivity) fragment.getActivity()).setNavigated(true);
					fragment.getActivity().finish();
				} else {
					fragment.requestFlowStatus(fragment.asuId,
							fragment.accountName);
				}

			} else {
				EventTracker.trackEvent(fragment.getActivity(),
						  "极速/地理位置判断-不允许");
				fragment.showUnsupportedCityDialog();
			}

			break;
		case MSG_CHECK_SUPPORT_CITY_FAILED:
			EventTracker.trackEvent(fragment.getActivity(),
					  "极速/地理位置判断-失败");
			// Falls back to a fixed retry text when the server message is null or empty.
			String checkMsg = msg.getData().getString("REQ_MSG");
			ToastUtil.showText(fragment.mApplicationContext,
					TextUtils.isEmpty(checkMsg) ? "判断是否支持所在地失败，请重试！"
							: checkMsg, Toast.LENGTH_SHORT);
			break;
		case MSG_INIT_SUPPORT_CITY:
			fragment.updateCityText();
			break;
		case MSG_INIT_SUPPORT_FAILED:
			// Nothing is shown; the city line already holds the cached or default text.
			break;
		case MSG_LOCATE_FAILED: {
			// Ends the locating progress before showing a non-cancelable dialog whose button only
			// dismisses it.
			fragment.end();
			EventTracker.trackEvent(fragment.getActivity(),
					"极速申请-立即申请-定位失败");
			CommonDialog dialog = CommonDialog.newInstance();
			dialog.show(fragment.getActivity());
			dialog.messageText.setText("未定位到地理位置，请重试。");
			dialog.getConfirmButton().setText("好的");
			dialog.getDialog().setCancelable(false);
			dialog.getConfirmButton().setOnClickListener(new LocationFailedDialogListener(this, dialog));
			}
			break;
		case MSG_LOCATE_TIMEOUT: {
			// Sent by LocationTimeoutTask after 60 s without a fix; the dialog points the user to
			// the location permission.
			fragment.end();
			EventTracker.trackEvent(fragment.getActivity(),
					"极速申请-立即申请-定位超时");
			CommonDialog dialog = CommonDialog.newInstance();
			dialog.show(fragment.getActivity());
			dialog.messageText.setText("请在权限管理中开启定位权限来允许“示例金融”确定您的位置。");
			dialog.getConfirmButton().setText("好的");
			dialog.getDialog().setCancelable(false);
			dialog.getConfirmButton().setOnClickListener(new LocationTimeoutDialogListener(this, dialog));
			}
			break;
		default:
			break;
		}
	}

}
