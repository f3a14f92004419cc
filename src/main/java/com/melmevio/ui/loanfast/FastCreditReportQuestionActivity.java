/*
 * Runs a timed quiz that verifies the user after a credit-report login. The questions arrive in
 * the launching intent, and the adapter reports each choice back through onPair. When submit is
 * pressed, the collected answers are joined and sent on a worker thread. The outcome comes back as
 * an ApiResultEvent on the main thread, and the handler branches on the crawl status in
 * registerResp to move on, show a dialog or show a toast. A countdown runs on a java.util.Timer
 * that is rebuilt on every resume and cancelled on every pause, and the time spent in the
 * background is subtracted from remainingSeconds.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.callback.PairCallback;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.hpf.CreditReportQuestion;
import com.melmevio.entity.hpf.CreditReportQuestionData;
import com.melmevio.event.ApiResultEvent;
import com.melmevio.event.CodeRequestEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.CreditQuestionAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;

public class FastCreditReportQuestionActivity extends BasicActivity implements View.OnClickListener, PairCallback {

    CreditReportQuestionData data;
    ArrayList<CreditReportQuestion> questions;
    ArrayList<QuestionTextHolder> answers;
    CreditQuestionAdapter adapter;
    TextView timerView;
    /**
     * Seconds left to answer, starting at ten minutes; onResume subtracts the time spent paused
     * from it.
     */
    int remainingSeconds = 600;
    /**
     * The timer and its task are both recreated in onResume and cancelled in onPause, because a
     * cancelled Timer or TimerTask cannot be scheduled again.
     */
    Timer countdownTimer;
    CountdownTimerTask countdownTask;
    private Button submitButton;
    private ListView questionList;
    private ImageView backButton;
    private TextView titleText;

    // 记录退到后台的时间，回到前台时从倒计时中扣除在后台停留的秒数
    private long pausedAt = 0;
    /**
     * Whole seconds between the last pause and the current resume; it stays 0 on the first resume
     * because pausedAt is still 0 then.
     */
    private long elapsedSeconds = 0;


    /**
     * Gates the state-0 branch of onEventMainThread, which clears it under lock, so only the first
     * success event after it is set is acted on.
     */
    boolean waitingForResult = false;
    final Object lock = new Object();
    /**
     * Response from which the handler reads the crawl status, sid and message; this class does not
     * assign it, so it must be filled before a state-0 event arrives while waitingForResult is
     * true.
     */
    CreditReportRegisterResp registerResp = null;


    /**
     * Non-cancelable dialog, so the only way out is the confirm button and its
     * QuestionExitClickListener.
     */
    public void showTimeoutDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText("抱歉，答题已超过规定时间，请重新答题");
        dialog.getConfirmButton().setText(getString(R.string.ok));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new QuestionExitClickListener(this, dialog));
    }


    /**
     * Shows the server message with a continue button; like the other dialogs here, back presses
     * and outside taps cannot dismiss it.
     */
    public void showMessageDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText(getString(R.string.qualification_continue));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new QuestionSkipClickListener(this, dialog));
    }

    /**
     * Format time
     *
     * @return String
     */
    String formatTime(int seconds) {
        // Negative values and zero both give an empty string. For example, 125 gives 2分5秒, 120
        // gives 2分 because the remainder is zero, and 45 gives 45秒.
        if (seconds < 0) {
            return "";
        } else if (seconds >= 60) {
            if (seconds % 60 == 0) {
                return seconds / 60 + "分";
            } else {
                return seconds / 60 + "分" + seconds % 60 + "秒";
            }
        } else if (seconds == 0) {
            return "";
        } else {
            return seconds + "秒";
        }
    }

    /**
     * The question data travels as a Serializable extra under the key data, which initData reads
     * back with the same key.
     */
    public static void start(Activity activity, CreditReportQuestionData registerResp) {
        Intent it = new Intent(activity, FastCreditReportQuestionActivity
                .class);
        it.putExtra("data", registerResp);
        activity.startActivity(it);
        UiUtil.fadeTransition(activity);
    }

    @Override
    protected void initViews() {
        this.timerView = (TextView) this.findViewById(R.id.timer);
        this.submitButton = (Button) this.findViewById(R.id.question_submit);
        this.questionList = (ListView) this.findViewById(R.id.question_list);
        backButton = (ImageView) findViewById(R.id.actionbar_back_btn);
        titleText = (TextView) findViewById(R.id.actionbar_title_txt);

    }

    @Override
    protected void initListeners() {
        titleText.setText("问题验证");
        backButton.setOnClickListener(this);
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.ylr_back));
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        data = (CreditReportQuestionData) getIntent().getSerializableExtra("data");
        questions = data.getCreditQuestions();
        // The activity is passed as the PairCallback, so each selection made in the list lands in
        // onPair.
        adapter = new CreditQuestionAdapter(this, questions, this);
        questionList.setAdapter(adapter);
        answers = new ArrayList<>();
        // Registered here and unregistered in onDestroy, so ApiResultEvent reaches
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录退到后台时的时间
        pausedAt = SystemClock.elapsedRealtime();

        // Hides the countdown and stops the timer while in the background; the remaining time is
        // corrected on resume using pausedAt.
        timerView.setVisibility(View.GONE);
        countdownTimer.cancel();
        countdownTimer.purge();
        countdownTask.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 扣除在后台停留的秒数
        if (0 == pausedAt) {
            elapsedSeconds = 0;
        } else {
            // Integer division truncates, so for example a 3,500 ms pause deducts 3 seconds.
            elapsedSeconds = (SystemClock.elapsedRealtime() - pausedAt) / 1000;
        }

        remainingSeconds -= elapsedSeconds;

        countdownTask = new CountdownTimerTask(this);
        countdownTimer = new Timer();
        // First tick comes one second after resuming, then one every second.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_question;
    }

    @Override
    protected String getPageName() {
        return "极速征信登录后进行问题验证页面";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_submit:
                EventTracker.trackEvent(this, "极速征信登录后进行问题验证页面-问题提交");
                String valueList = "";
                // Answers are concatenated with no separator, in the order each question id was
                // first answered rather than the order of the question list; for example, values A
                // then C give AC.
                for (int i = 0; i < answers.size(); i++) {
                    valueList += answers.get(i).getSecondValue();
                }
                submitAnswers(valueList, data.getSid());
                break;
            case R.id.actionbar_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPair(String id, String value) {

        // Store answers to client.
        if (answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).getFirstValue().equals(id)) {
                    answers.get(i).setSecondValue(value);
                    updateSubmitButton();
                    return;
                }
            }
        }
        QuestionTextHolder holder = new QuestionTextHolder(this);
        holder.setSecondValue(value);
        holder.setFirstValue(id);
        answers.add(holder);
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Compares counts only: submit is enabled once as many distinct ids have been answered as
        // there are questions.
        if (questions != null && answers != null && questions.size() == answers.size()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }


    public void onEventMainThread(ApiResultEvent event) {
        // States 1 and 2 show the event message; any other state is ignored.
        switch (event.getState()) {
            case 0:
                if (waitingForResult) {
                    synchronized (lock) {
                        waitingForResult = false;
                    }
                    // Crawl status 505 passes the sid on through a CodeRequestEvent of type 21 and
                    // closes this page. 608 means the time limit passed, 617 and 111 show the
                    // server message in dialogs, 626 shows a toast and closes the page, and
                    // anything else only shows a toast.
                    if ("505".equals(registerResp.getData().getCrawlProcStatus())) {
                        CodeRequestEvent codeEvent = new CodeRequestEvent();
                        codeEvent.setType(21);
                        codeEvent.setSid(registerResp.getData().getSid());
                        EventBus.getDefault().post(codeEvent);
                        finish();
                    } else if ("608".equals(registerResp.getData().getCrawlProcStatus())
                            ) {
                        showTimeoutDialog();
                    } else if ("617".equals(registerResp.getData().getCrawlProcStatus())) {
                        showMessageDialog(registerResp.getData().getErrorMsg());
                    } else if ("111".equals(registerResp.getData().getCrawlProcStatus())) {
                        showAcknowledgeDialog(registerResp.getData().getErrorMsg());
                    } else if ("626".equals(registerResp.getData().getCrawlProcStatus())) {
                        ToastUtil.showText(getApplicationContext(), registerResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastUtil.showText(getApplicationContext(), registerResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    public void showAcknowledgeDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new QuestionExitEventClickListener(this, dialog));
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish call in this class, such as the back button and statuses 505 and 626,
        // closes the page with the push-right animation.
        UiUtil.pushRightTransition(this);
    }

    /**
     * 问题提交
     */
    private void submitAnswers(String values, String sid) {
        // Without a network only a toast is shown; otherwise a loading overlay appears and the
        // request runs on a new thread with the sid and the joined answers.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading(false, R.string.msg_dayi_waiting);
            new Thread(new RegisterRequestRunnable(this, sid, values)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.msg_net_error), ToastUtil.DURATION_SHORT);
        }
    }


}
