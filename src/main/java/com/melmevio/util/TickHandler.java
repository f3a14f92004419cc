package com.melmevio.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TickHandler extends Handler {
	final CountDownTimer timer;
	
	TickHandler(CountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {

		// Same monitor as start, restart and startFrom, so they cannot change the fields mid-tick.
		synchronized (timer) {
			final long millisLeft = timer.stopTimeInFuture - SystemClock.elapsedRealtime();
			//计时已经结束，直接提示，执行完成方法即可退出
			if (millisLeft <= 0) {
				// Under one interval left also finishes without a final onTick, so onFinish2 may
				// come up to one interval early.
				timer.onFinish2();
			} else if (millisLeft < timer.countDownInterval) {
				//不足一个计时间隔时间，直接提示，执行完成方法即可退出；
				timer.onFinish2();
			} else {
				//计时还未结束，则进行提示
				final long lastTickStart = SystemClock.elapsedRealtime();
				timer.onTick(millisLeft);

				// take into account user's onTick taking time to execute
				long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

				// special case: user's onTick took more than interval to
				// complete, skip to next interval
				while (delay < 0) {
					// Skips whole missed intervals so ticks stay on the interval grid.
					delay += timer.countDownInterval;
				}
				// The only rescheduling point; cancel() removing MSG ends the chain.
				sendMessageDelayed(timer.handler.obtainMessage(CountDownTimer.MSG), delay);
			}
		}
	}
}
