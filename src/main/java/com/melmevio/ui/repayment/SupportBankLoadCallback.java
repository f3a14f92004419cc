/*
 * Handles the supported-bank list reply for SupportBankLoadRunnable; both paths clear loadingBanks
 * under bankListLock and post a SupportBankEvent. On success the event has status 0 and carries
 * the list text. A non-empty list is also saved under "support_bank_list", which the fragment
 * reads back when offline or when a later load fails. On a server-reported failure the event has
 * status 1 and carries the tip.
 */
package com.melmevio.ui.repayment;

import android.text.TextUtils;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.GetAutoRepaySupportBankResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.SupportBankEvent;

import de.greenrobot.event.EventBus;

class SupportBankLoadCallback implements RespCallback {
	final SupportBankLoadRunnable task;

	SupportBankLoadCallback(SupportBankLoadRunnable task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp responseOBJ) {
		synchronized (task.fragment.bankListLock) {
			task.fragment.loadingBanks = false;
		}

		SupportBankEvent event = new SupportBankEvent();
		event.setStatus(0);
		GetAutoRepaySupportBankResp ret = (GetAutoRepaySupportBankResp) responseOBJ;
		// getData() is used without a null check, so a successful reply must carry data.
		String content = ret.getData().getBankList();
		event.setBankList(content);
		EventBus.getDefault().post(event);
		// Only non-empty text is cached, so an earlier list is never overwritten with nothing;
		// saving also needs an attached fragment for the activity context.
		if (task.fragment.getActivity() != null
				&& !TextUtils.isEmpty(content)) {
			PreferenceStore p = PreferenceStore
					.getInstance(task.fragment.getActivity());
			p.putString("support_bank_list", content);
		}
	}

	@Override
	public void onValues(String nextLevel, String values) {
	}

	@Override
	public void onUpdate(String title, String tips) {
		synchronized (task.fragment.bankListLock) {
			task.fragment.loadingBanks = false;
		}

		SupportBankEvent event = new SupportBankEvent();
		event.setStatus(1);
		event.setMessage(tips);
		EventBus.getDefault().post(event);
	}
}
