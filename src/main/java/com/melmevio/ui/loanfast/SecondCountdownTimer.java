package com.melmevio.ui.loanfast;

import android.annotation.TargetApi;

import com.melmevio.util.CountDownTimer;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

/**
 * Parsing progress phase. Until dataReady, when time left drops to parseMillis / stepFactor, the
 * displayed total is multiplied by stepFactor and stepFactor doubles. This keeps the bar from
 * reaching its end.
 */
class SecondCountdownTimer extends CountDownTimer
{
    final FastTaobaoActivity activity;

    SecondCountdownTimer(final FastTaobaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished)
    {
        // 解析总时长超过两小时视为超时
        if (this.activity.parseMillis > 2 * 60 * 60 * 1000)
        {
            ToastUtil.showText(this.activity, "解析超时，请重试", 0);
            this.activity.stopParsing();
        }
        if (this.activity.dataReady)
        {
            this.activity.progressDialog.updateProgress(this.activity.parseMillis - millisUntilFinished, "正在解析数据...");
            this.activity.statusText.setText("正在解析数据...");
        }
        else if (millisUntilFinished <= this.activity.parseMillis / this.activity.stepFactor)
        {
            final long old = this.activity.parseMillis;
            this.activity.parseMillis *= this.activity.stepFactor;
            this.activity.progressDialog.setTotal(this.activity.parseMillis);
            final long current = this.activity.parseMillis * this.activity.progressDialog.getTotal() / old;
            this.activity.progressView.update(this.activity.parseMillis, current);
            this.activity.stepFactor *= 2;
        }
        else
        {
            this.activity.progressDialog.updateProgress(this.activity.parseMillis - millisUntilFinished, "正在解析数据...");
            this.activity.statusText.setText("正在解析数据...");
        }
    }

    /**
     * Marked for API level 11 like the first timer's finish.
     */
    @TargetApi(11)
    @Override
    public void onFinish2()
    {
        LogUtil.logError("BillParsingFragment", "secondTimer onFinish()");
        this.activity.secondTimerDone = true;
        this.activity.progressDialog.updateProgress(this.activity.parseMillis, "解析数据完成");
        // Mode 10001 sends result codes 0, 1, 2, 6 and 7 to the result page with the server
        // comment. Any other code toasts the comment and closes. Other modes just close.
        switch (this.activity.mode)
        {
        case 10001:
            this.activity.stopParsing();
            switch (this.activity.parseResult.getResult())
            {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
                this.activity.goToResultPage(this.activity.parseResult.getComment());
                break;
            default:
                ToastUtil.showText(this.activity.getApplicationContext(), this.activity.parseResult.getComment(),
                        ToastUtil.DURATION_SHORT);
                this.activity.finish();
                break;
            }
            break;
        case 10002:
            this.activity.stopParsing();
            this.activity.finish();
            break;
        default:
            this.activity.finish();
            break;
        }
    }
}
