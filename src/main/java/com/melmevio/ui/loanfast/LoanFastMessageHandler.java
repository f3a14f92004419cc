/*
 * Main-thread handler that turns worker messages into UI changes on FastLoanQualificationFragment.
 * Messages that arrive after the activity starts finishing are ignored. Otherwise the progress
 * state is ended, except for what 17, and a missing application context is restored before it
 * switches on msg.what. Case 19 maps the fragment's flowStatus to the status, enabled state and
 * bound flag of the identity, bill and phone items, and to the submit button.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.util.ToastUtil;

/**
 * 处理极速贷款对应的Message
 * 
 */

class LoanFastMessageHandler extends Handler {
	
	final FastLoanQualificationFragment fragment;
	
	LoanFastMessageHandler(FastLoanQualificationFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A null mActivity also passes this check, so handling goes on without an activity.
		if ((fragment.mActivity == null)||(!fragment.mActivity.isFinishing())) {
			// What 17 only updates the progress text, so the progress state stays open.
			if(msg.what != 17){
		        fragment.end();
			}
			
			if (fragment.mApplicationContext == null) {
				fragment.mApplicationContext = CreditPersonApplication.getInstance().getApplicationContext();
			}
			
			switch (msg.what) {
			case 1:
				fragment.refreshStatus();
				fragment.queryAuditStatus();
				break;
			case 2:
				// Error replies carry REQ_STATUS and REQ_MSG. Status 2001 saves flow status 62 and
				// shows the identity failure dialog, and 7001 shows the message. Status 2007
				// re-queries the audit only when the saved flow status is 70 or 71, and any other
				// code becomes a toast.
				int rspStatus = msg.getData().getInt("REQ_STATUS");
				String rspMsg = msg.getData().getString("REQ_MSG");
				if (rspStatus == 2001) {
					ApplyNavigator.saveFlowStatus(fragment.mApplicationContext, 62, "");
					fragment.refreshStatus();
					fragment.showIdentityFailedDialog();
				} else if (rspStatus == 7001) {
					fragment.showMessageDialog(rspMsg);
				} else if (rspStatus == 2007) {
					int apStatus = ApplyNavigator.getFlowStatus(fragment.mApplicationContext);
					if (apStatus == 70
							|| apStatus == 71) {
						
						fragment.refreshStatus();
						fragment.queryAuditStatus();
					}
				} else {
					ToastUtil.showText(fragment.mApplicationContext, rspMsg,
							ToastUtil.DURATION_SHORT);
				}
				break;
			case 17:
				fragment.setMsg(msg.getData().getString("REQ_MSG"));
				break;
			case 9:
			// Both codes mark a recent binding and open FastPhoneActivity.
			case 18:
				//标志，当前刚做过绑定操作
				fragment.recentlyVerified = true;
				//进入运营商验证
				FastPhoneActivity.start(fragment.mActivity);
				break;
			case 16:
				fragment.showRetryDialog();
				break;
			case 19:
				fragment.refreshUserInfo();
				
				/** 更新身份验证item状态 **/
				// 身份验证已通过
				if (fragment.flowStatus == 40
						|| fragment.flowStatus > 41
						&& fragment.flowStatus != 62) {
					fragment.identityItem.setStatus(3);
					fragment.identityItem.setEnabled(true);
					fragment.identityBound = true;
				// 身份验证未通过
				} else if (fragment.flowStatus == 41
						|| fragment.flowStatus == 62) {
					fragment.identityItem.setStatus(2);
					fragment.identityItem.setEnabled(true);
					fragment.identityBound = false;
				// 身份未验证
				} else {
					fragment.identityItem.setStatus(1);
					fragment.identityItem.setEnabled(true);
					fragment.identityBound = false;
				}
				
				/** 更新账单item状态 **/ 
				// 账单验证已通过
				if ((fragment.flowStatus == 50) || (fragment.flowStatus > 51)) {
					fragment.taobaoItem.setStatus(3);
					fragment.taobaoItem.setEnabled(true);
					fragment.taobaoBound = true;
					//账单验证未通过
				} else if(fragment.flowStatus == 51){
					fragment.taobaoItem.setStatus(2);
					fragment.taobaoItem.setEnabled(true);
					fragment.taobaoBound = false;
					//账单未验证
				} else {
					if(fragment.flowStatus == 40){
					    fragment.taobaoItem.setEnabled(true);
					} else {
					    fragment.taobaoItem.setEnabled(false);
					}
					fragment.taobaoItem.setStatus(1);
					fragment.taobaoBound = false;
				}

				/** 更新手机item状态 **/
				// 手机验证已通过
				if ((fragment.flowStatus == 60) ||(fragment.flowStatus > 61)) {
					fragment.phoneItem.setStatus(3);
					fragment.phoneItem.setEnabled(true);
					fragment.phoneBound = true;
				// 手机验证未通过
				} else if(fragment.flowStatus == 61){
					fragment.phoneItem.setStatus(2);
					fragment.phoneItem.setEnabled(true);
					fragment.phoneBound = false;
				// 未验证
				} else {
					if(fragment.flowStatus == 50){
					    fragment.phoneItem.setEnabled(true);
					} else {
					    fragment.phoneItem.setEnabled(false);
					}
					fragment.phoneItem.setStatus(1);
					fragment.phoneBound = false;
				}

				/** 更新提交按钮状态 **/
				if (fragment.flowStatus == 60 || fragment.flowStatus == 62) {
					fragment.submitButton.setEnabled(true);
				} else {
					fragment.submitButton.setEnabled(false);
				}

				if (fragment.flowStatus == 70) {
					fragment.queryAuditStatus();
				}
				break;
			case 20:
				fragment.showFetchErrorDialog();
				break;
			default:
				break;
			}
		}
	}
}
