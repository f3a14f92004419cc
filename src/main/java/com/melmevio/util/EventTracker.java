/*
 * Reports each app event to two sinks: every public method funnels into one of two private
 * helpers, which send the event to TCAgent and then to CreditPersonApplication.collectAction along
 * with a flag.
 */
package com.melmevio.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;

/**
 * 事件跟踪类。
 * 
 */
public class EventTracker {

	/**
	 * 跟踪一个离散事件
	 * 
	 * @param ctx 上下文(Activity/Context都可以)
	 * @param eventId 事件ID
	 */
	public static void trackEvent(Context ctx, String eventId) {
		recordEvent(ctx, eventId, false);
	}

	/**
	 * Always passes false as the flag, and the label reaches only TCAgent.
	 */
	public static void trackEventWithLabel(Context ctx, String eventId, String label) {
		recordLabeledEvent(ctx, eventId, label, false);
	}

	/**
	 * 跟踪一个事件，并附带标志
	 * 
	 * @param ctx 上下文(Activity/Context都可以)
	 * @param eventId 事件ID
	 * @param optional 传递给CreditPersonApplication的标志
	 */
	public static void trackEventWithFlag(Context ctx, String eventId, boolean optional) {
		recordEvent(ctx, eventId, optional);
	}
	
	private static void recordEvent(Context ctx, String eventId, boolean optional) {
		TCAgent.onEvent(ctx, eventId);
		CreditPersonApplication.collectAction(eventId, optional);
	}
	
	private static void recordLabeledEvent(Context ctx, String eventId, String label, boolean optional) {
		// The label is not forwarded here, so collectAction sees the same call as for an unlabeled
		// event.
		TCAgent.onEvent(ctx, eventId, label);
		CreditPersonApplication.collectAction(eventId, optional);
	}
}
