package com.melmevio.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with regular notifications on intervals along the way. 
 * 
 */
public abstract class CountDownTimer {
	/*
	 * The total countdown duration in millis
	 */
	private long			  millisInFuture;
	long					   countDownInterval;

	long					   stopTimeInFuture;

	/**
	 * Handler() binds to the Looper of the thread creating the timer, so onTick and onFinish2 run
	 * on that thread.
	 */
	Handler handler = new TickHandler(this);

	/**
	 * Cancel the countdown.
	 */
	public final void cancel() {
		handler.removeMessages(MSG);
	}
	
	/**
	 * Start the count down.
	 */
	public synchronized final CountDownTimer start(long count) {
		// A zero or negative count calls onFinish2 at once, synchronously, with no onTick.
		if (count <= 0) {
			onFinish2();
		} else {
			// While a countdown is running, a new start is ignored rather than restarting it.
			if (handler.hasMessages(MSG)) {
				return this;
			}
			millisInFuture = count;
			// The interval is 1% of the total, e.g. 60000 ms ticks every 600 ms.
			countDownInterval = millisInFuture / 100;
			stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
			handler.sendMessage(handler.obtainMessage(MSG));
		}
		return this;
		
	}
	
	/**
	 * Restart the count down.
	 */
	public synchronized final CountDownTimer restart(long countinterval) {
		//如果剩余计时为0或次数为0，得结束
		if (millisInFuture <= 0) {
			onFinish2();
		} else if (countinterval <= 0) {
			onFinish2();
		} else {
			// Always runs a fresh 2000 ms countdown with 20 ms ticks; the argument only decides
			// whether onFinish2 fires instead.
			millisInFuture = 2000;
			cancel();
			countDownInterval = millisInFuture / 100;
			stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
			handler.sendMessage(handler.obtainMessage(MSG));
		}
		return this;
	}

	/**
	 * Start the count down.
	 */
	public synchronized final CountDownTimer startFrom(long count, long from) {
		// millisInFuture stays 0 until a start with a positive count, so this path then ends at
		// once.
		if (millisInFuture <= 0) {
			onFinish2();
		} else if (count <= from) {
			onFinish2();
		} else if (count <= 0) {
			onFinish2();
		} else {
			cancel();
			millisInFuture = count;
			countDownInterval = 1000;
			// Ends count - from ms from now, e.g. count 60000 and from 15000 gives about 45
			// one-second ticks.
			stopTimeInFuture = SystemClock.elapsedRealtime() + (millisInFuture - from);
			handler.sendMessage(handler.obtainMessage(MSG));
		}
		return this;

	}

	/**
	 * Callback fired on regular interval.
	 * @param millisUntilFinished The amount of time until finished.
	 */
	abstract public void onTick(long millisUntilFinished);

	/**
	 * Callback fired when the time is up.
	 */
	abstract public void onFinish2();

	static final int MSG = 1;
}
