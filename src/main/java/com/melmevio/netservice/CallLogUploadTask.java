package com.melmevio.netservice;

import android.database.Cursor;
import android.provider.CallLog;

import com.melmevio.CreditPersonApplication;
import com.melmevio.exception.AppException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's call log, newest first, and sends it through the card service. Nothing waits
 * for the answer, so a refusal is only logged and no event is posted.
 */
class CallLogUploadTask implements Runnable {

	final CreditInfoUploader requester;

	CallLogUploadTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		JSONArray calls = new JSONArray();
		Cursor cursor = null;
		try {
			cursor = CreditPersonApplication.getInstance().getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
					null, null, CallLog.Calls.DATE + " DESC");
			while (cursor.moveToNext()) {
				calls.put(new JSONObject()
						.put("number", cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)))
						.put("name", cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)))
						.put("type", cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)))
						.put("date", cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)))
						.put("duration", cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))));
			}
		} catch (Exception e) {
			// An unreadable call log (no permission, no provider) sends what was read so far.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		try {
			NetServiceLocator.getCardService().uploadCallLog(calls.toString(), new PhoneDataUploadCallback());
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

}
