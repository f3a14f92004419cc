/*
 * Runs the timed question check in the credit report flow. It shows the questions passed in the
 * launching intent, collects one answer per question and submits them on a background thread. The
 * adapter reports each choice through onPair, which keeps one holder per question key and enables
 * submit only when the answer count equals the question count. A Timer runs a CountdownTask every
 * second while the screen is resumed. onPause stops the timer, and onResume deducts the time spent
 * away from remainingSeconds. The result arrives as a CreditReportEvent on the EventBus, and its
 * crawl status decides between finishing, showing a dialog or showing a toast.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.PairCallback;
import com.melmevio.entity.hpf.CreditReportQuestion;
import com.melmevio.entity.hpf.CreditReportQuestionData;
import com.melmevio.event.CloseDialogEvent;
import com.melmevio.event.CreditReportEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.CreditQuestionAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;
import java.util.Timer;

import de.greenrobot.event.EventBus;

public class HPFCreditReportQuestionActivity extends BasicActivity implements View.OnClickListener,
        PairCallback {


    CreditQuestionAdapter adapter;
    CreditReportQuestionData data;
    ArrayList<CreditReportQuestion> questions;
    /**
     * Holders stay in the order each question was first answered, not in question order.
     * Submission joins their values in this order.
     */
    ArrayList<QuestionAnswerHolder> answers;

    private Button submitButton;
    private ListView questionList;
    private ImageView closeButton;
    private TextView titleText;
    TextView timerText;

    /**
     * The result handler acts on a successful submit event only while this is true, and it clears
     * the flag under lock.
     */
    boolean submitting;
    final Object lock = new Object();

    CountdownTask countdownTask;
    Timer countdownTimer;
    /**
     * Ten-minute budget in seconds. Each onResume subtracts the time spent paused from it.
     */
    int remainingSeconds = 600;
    /**
     * Holds elapsedRealtime at the last pause. It stays 0 until the first pause, and onResume uses
     * that 0 to tell the first resume from later ones.
     */
    private long pauseTime = 0;

    private long elapsedSeconds = 0;

    /**
     * 超时dialog
     */
    public void showTimeoutDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText("抱歉，答题已超过规定时间，请重新答题");
        dialog.getConfirmButton().setText("我知道了");
        // The dialog cannot be cancelled, so the confirm button and its QuestionExitListener are
        // the only way out.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(
                new QuestionExitListener(this, dialog));
    }

    /**
     * Shown for status 617 with the server's message. The confirm button is labelled from a string
     * resource and handled by QuestionSkipListener.
     */
    public void showErrorDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(getString(R.string.hpf_dialog_choose_other));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(
                new QuestionSkipListener(this, dialog));
    }

    // Used by the countdown task to show the remaining time
    final String formatTime(int time) {
        // Formats seconds as minutes and seconds. For example, 600 gives "10分", 125 gives "2分5秒"
        // and 45 gives "45秒". Zero and negative values give an empty string.
        if (time < 0){
            return "";
        }
        if (time >= 60) {
            if (time % 60 == 0) {
                return (time / 60) + "分";
            }

            return (time / 60) + "分" + (time % 60) + "秒";
        }
        if (time == 0) {
            return "";
        }
        return time + "秒";
    }



    /*
     * Activity启动入口
     */
    public static void start(Activity activity, CreditReportQuestionData data) {
        Intent intent = new Intent(activity, HPFCreditReportQuestionActivity.class);
        // The extra must be Serializable, because initListeners reads it back with
        // getSerializableExtra under the same "data" key.
        intent.putExtra("data", data);
        activity.startActivity(intent);
        UiUtil.fadeTransition(activity);

    }

    @Override
    protected void initViews() {
        timerText = (TextView) findViewById(R.id.timer);
        submitButton = (Button) findViewById(R.id.btn_submit_answers);
        questionList = (ListView) findViewById(R.id.lv_credit_questions);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        titleText.setText("问题验证");
        closeButton.setOnClickListener(this);
        closeButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_close2));
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_creditreport_question;
    } 

    @Override
    protected void initListeners() {
        // The launching intent must carry the "data" extra, otherwise the getCreditQuestions call
        // on the next line fails.
        data = (CreditReportQuestionData) getIntent().getSerializableExtra("data");
        questions = data.getCreditQuestions();
        adapter = new CreditQuestionAdapter(this, questions, this);
        questionList.setAdapter(adapter);
        answers = new ArrayList<QuestionAnswerHolder>();
        // Registered here and unregistered in onDestroy, so result events still reach this screen
        // while it is paused.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the pause moment so onResume can deduct the time away. Cancelling and purging the
        // Timer and cancelling the task stop all ticks while paused.
        pauseTime = SystemClock.elapsedRealtime();
        timerText.setVisibility(View.GONE);
        countdownTimer.cancel();
        countdownTimer.purge();
        countdownTask.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 最大倒计时10分钟
        if (pauseTime == 0) {
            elapsedSeconds = 0;
        } else {
            // Integer division drops the milliseconds. A pause of 75,400 ms counts as 75 seconds,
            // so remainingSeconds goes from 600 to 525.
            elapsedSeconds = (SystemClock.elapsedRealtime() - pauseTime) / 1000;
        }

        remainingSeconds -= (int) elapsedSeconds;
        countdownTask = new CountdownTask(this);
        countdownTimer = new Timer();
        // The first tick comes after one second and then every second. A new Timer and task are
        // created each time because a cancelled Timer cannot schedule again.
        countdownTimer.schedule(countdownTask, 1000, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageName() {
        return "问题验证页面";
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_answers:
                // Answer values are joined with no separator in list order. For example, the
                // values "A" and "C" become "AC".
                String params = "";
                for (int i = 0; i < answers.size(); i++) {
                    params += answers.get(i).getSecondValue();
                }
                submitAnswers(params, data.getSid());
                break;

            case R.id.iv_close:
                finish();
                break;

        }
    }

    @Override
    public void onPair(String key, String value) {
        boolean exist = false;
        if (answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).getFirstValue().equals(key)) {
                    answers.get(i).setSecondValue(value);
                    exist = true;
                    updateSubmitState();
                    break;
                }
            }
        }
        if (!exist) {
            QuestionAnswerHolder holder = new QuestionAnswerHolder(this);
            holder.setSecondValue(value);
            holder.setFirstValue(key);
            answers.add(holder);
            updateSubmitState();

        }
    }

    private void updateSubmitState() {
        // The check compares counts only. Three questions with three holders enables submit, and
        // three questions with two holders disables it.
        if (questions == null || answers == null || questions.size() != answers.size()) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }

    }

    /**
     * EventBus calls this on the main thread. Loading is dismissed for every submit-type event,
     * but the status branches run only when resultCode is 0 and submitting is true.
     */
    public void onEventMainThread(CreditReportEvent event) {
        if (event.getType().equals(CreditReportEvent.TYPE_SUBMIT)) {
             dismissLoading();
            if (event.getResultCode() == 0) {
                if (submitting) {
                    synchronized (lock) {
                        submitting = false;
                    }
                    // Status 505 posts a CloseDialogEvent with code 21 and the response sid to
                    // other subscribers, then closes this screen.
                    if(event.getResponse().getCrawlProcStatus().equals("505")){
                        CloseDialogEvent closeEvent=new CloseDialogEvent();
                        closeEvent.setCode(21);
                        closeEvent.setSid(event.getResponse().getSid());
                        EventBus.getDefault().post(closeEvent);
                        this.finish();
                    }else
                        if (event.getResponse().getCrawlProcStatus().equals("608")) {
                            // 任务超时
                            showTimeoutDialog();
                        } else if (event.getResponse().getCrawlProcStatus().equals("617")) {
                            Log.i("TestEvent", "HPFCreditReportQuestionActivity 的超时");
                            showErrorDialog(event.getResponse().getErrorMsg());
                        } else if (event.getResponse().getCrawlProcStatus().equals("111")) {
                            showMessageDialog(event.getResponse().getErrorMsg());
                        } else if("626".equals(event.getResponse().getCrawlProcStatus())){
                            // The toast uses the application context because this activity
                            // finishes right after it.
                            ToastUtil.showText(getApplicationContext(),event.getResponse().getErrorMsg(),0);
                            finish();
                        }else {
                            ToastUtil.showText(this, event.getResponse().getErrorMsg(), 0);
                        }

                }
            } else {
                // A nonzero result code shows the event's message whether or not submitting is
                // set.
                ToastUtil.showText(this, event.getMessage(), 0);
            }

        }

    }

    public void showMessageDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText("我知道了");
        // The dialog cannot be cancelled, so QuestionCloseListener on the confirm button handles
        // the only way out.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(
                new QuestionCloseListener(this, dialog));

    }

    private void submitAnswers(String answers, String sid) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading(false, R.string.web_loading);
            // The submission runs on a new thread off the main thread. Without a network, only a
            // short toast is shown and no loading indicator appears.
            new Thread(new SubmitQuestionRunnable(this, sid, answers)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.network_is_unavailable), ToastUtil.DURATION_SHORT);
        }

    }

    @Override
    public void finish() {
        // Overriding finish makes every close play the right push transition, including closes
        // triggered from dialogs and status branches.
        super.finish();
        UiUtil.pushRightTransition(this);
    }

}
