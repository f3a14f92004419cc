/*
 * Shows a screen for checking or setting a gesture unlock pattern, with a small preview grid of
 * the points drawn. onCreate reads the integer extra LockPattern_status, binds the views and
 * attaches a PatternGridAdapter that reads the shared selected array. It then hands the pattern
 * view a listener object built around this activity. showHint, onWrongAttempt and verifyPattern
 * are package-private, so those helper objects can reach them. A wrong attempt counts down toward
 * five tries and then disables drawing behind a dialog, while a match saves the pattern, clears
 * the preview and closes the screen.
 */
package com.melmevio.ui.lockPattern;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PatternGridAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.PushUtil;

public class LockOriginalActivity extends BaseFragmentActivity {
    private GridView gridView;
    TextView resetView;
    LocusPassWordView patternView;
    int status;
    /**
     * Nine flags shared by reference with the adapter built in initAdapter; they are changed in
     * place, so the adapter must be notified after each change.
     */
    boolean[] selected = new boolean[9];
    PatternGridAdapter adapter;
    private View tipView;
    private TextView hintText;
    /**
     * These listeners are built during field initialization, before onCreate runs, and each one
     * holds this activity.
     */
    private LocusListener patternListener = new OriginalLockCallback(this);
    private View.OnClickListener resetListener = new OriginalRedrawClickListener(this);
    private View.OnClickListener forgotListener = new OriginalForgotClickListener(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_lock_original);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, so without the extra status stays 0 and the
            // hint setup below is skipped.
            status = getIntent().getExtras().getInt("LockPattern_status");
        }
        initViews();
        initAdapter();
        boolean isExist = LocusPassWordView.hasPassword(this);
        // Only status -1 sets a hint: with no stored pattern the tip layout asks for a first
        // drawing; with one, the existing pattern must be redrawn and the reset link leads to the
        // forgot flow.
        if (status == -1) {
            if (!isExist) {
                tipView.setVisibility(View.VISIBLE);
                showHint("请绘制解锁图案");
            } else {
                tipView.setVisibility(View.INVISIBLE);
                showHint("请输入原手势密码");
                resetView.setVisibility(View.VISIBLE);
                resetView.setOnClickListener(forgotListener);
            }

        }
        patternView.setListener(patternListener);
    }

    @Override
    protected String getPageName() {
        return "手势密码";
    }

    void showHint(String text) {
        showHint(text, false);
    }

    /**
     * 提示文字信息
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void showHint(String text, boolean isWarning) {
        hintText.setText(text);
        // A warning turns the text red and shakes it from +20 to -20 px in 200 ms, then 3 reversed
        // repeats, giving four passes or 800 ms; the red stays until a non-warning call restores
        // the normal colour.
        if (isWarning) {
            hintText.setTextColor(getResources().getColor(R.color.text_color_red));
            TranslateAnimation animation = new TranslateAnimation(20.0F, -20.0F, 0.0F, 0.0F);
            animation.setDuration(200);
            animation.setStartOffset(0);
            animation.setRepeatCount(3);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            hintText.startAnimation(animation);
        } else {
            hintText.setTextColor(getResources().getColor(R.color.text_color_light_black));
        }
    }

    /**
     * 初始化所有组件
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        patternView = (LocusPassWordView) findViewById(R.id.lockView);
        resetView = (TextView) findViewById(R.id.reset);
        hintText = (TextView) findViewById(R.id.hint_title);
        tipView = findViewById(R.id.pattern_tip_layout);
    }

    /**
     * 初始化手势预览网格
     */
    private void initAdapter() {
        adapter = new PatternGridAdapter(this, selected);
        gridView.setAdapter(adapter);
    }

    final void resetPattern() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
    }

    /**
     * 失败次数
     */
    void onWrongAttempt(int failTime) {
        // The drawn trail is scheduled for clearing first, so it goes away in both branches below.
        patternView.scheduleClear();

        // For example, failTime 3 gives remainTime 2 and the hint "can try 2 more times"; at
        // failTime 5 or more, drawing is disabled and the dialog's confirm button gets the login
        // listener.
        int remainTime = 5 - failTime;
        if (remainTime <= 0) {
            // 禁用手势解锁
            patternView.disable();
            CommonDialog builder = CommonDialog.newInstance();
            builder.show(LockOriginalActivity.this);
            builder.messageText.setText("您已连续5次绘制错误解锁图案，手势解锁已关闭，请您重新登录。");
            builder.getConfirmButton().setText("好的");
            builder.getConfirmButton().setOnClickListener(new OriginalLoginClickListener(this,builder));
            // 忘记手势密码，需要重新登录
            showHint("忘记手势密码，需要重新登录", true);
        } else {
            // 绘制错误，您还可以再输入remainTimes次
            showHint("绘制错误，您还可以再输入" + remainTime + "次", true);
        }
        // After any failure the reset link is wired to the forgot listener, which replaces
        // whatever listener it had before.
        resetView.setVisibility(View.VISIBLE);
        resetView.setOnClickListener(forgotListener);
    }

    /**
     * 验证手势密码
     */
    void verifyPattern(String savePattern, String pattern) {
        // Comparing with pattern.equals makes a null savePattern a plain mismatch.
        if (pattern.equals(savePattern)) {
            // 保存密码
            patternView.savePassword(LockOriginalActivity.this);

            // selected is shared with the adapter, so clearing it only shows once
            // notifyDataSetChanged is called.
            resetPattern();
            adapter.notifyDataSetChanged();

            if (status == -1) {
                finish();
            } else {
                finish();
            }
            ToastUtil.showText(this, "手势密码绘制成功", ToastUtil.DURATION_SHORT);

            PushUtil.refreshPushAlias(this);
        } else {
            // 请与首次绘制解锁图案保持一致
            showHint("请与首次绘制解锁图案保持一致", true);
            // On a mismatch the reset link is relabelled and wired to the redraw listener instead
            // of the forgot listener.
            resetView.setVisibility(View.VISIBLE);
            resetView.setText("重新设置密码");
            resetView.setOnClickListener(resetListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pattern view's bitmaps are released once the activity is being destroyed.
        patternView.recycleBitmaps();
    }

}
