/*
 * Runs a full-screen gesture lock that, depending on the integer extra LockPattern_status, either
 * asks for a new pattern or shows the masked account and waits for the stored one. The pattern
 * view reports to a listener built around this activity, and the package-private methods
 * verifyPattern, onWrongAttempt, submitPattern and reloadPattern are within reach of such helpers.
 * Network work runs on new plain threads (VerifyPatternRunnable, InitPatternRunnable,
 * CheckUpdateRunnable), and the offline paths post message 10001 to uiHandler. Wrong attempts
 * count down from five, a confirmed new pattern is saved and the session marked logged in, and the
 * back key is held back unless a new pattern is being set.
 */
package com.melmevio.ui.lockPattern;

import android.annotation.TargetApi;
import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PatternGridAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.PushUtil;

public class LockPatternActivity extends BaseFragmentActivity {
    private GridView gridView;
    LinearLayout contentLayout;
    TextView resetView;
    LocusPassWordView patternView;
    AnimationDrawable loadingAnimation;
    ImageView logoView;
    View loadingView;
    int status;
    /**
     * Set to true just before the update-check thread starts, so checkForceUpdate will not start
     * another thread while it stays true.
     */
    boolean checking = false;
    boolean[] selected = new boolean[9];
    PatternGridAdapter adapter;
    private View patternLayout;
    private ImageView iconView;
    private TextView hintText;
    /**
     * Re-read from the intent on every onStart.
     */
    private boolean lockInside = false;

    /**
     * The handler is built around this activity; offline failures in submitPattern and
     * reloadPattern send message 10001 through it.
     */
    final Handler uiHandler = new LockHandler(this);
    final Handler handler = new Handler();
    /**
     * Monitor held while checking is set.
     */
    final Object lock = new Object();

    private LocusListener callback = new LockPatternActivityCallback(this);

    private View.OnClickListener resetListener = new LockRedrawClickListener(this);

    private View.OnClickListener forgotListener = new ForgetPatternListener(this);

    private View.OnClickListener nextListener = new LogoutClickListener(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.lock_pattern_password);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt yields 0 when the key is missing, and 0 matches none of the branches below,
            // so the layout keeps its default visibility and hint.
            status = getIntent().getExtras().getInt("LockPattern_status");
        }
        initViews();
        initAdapter();
        if (status == -1) {
            // A new pattern replaces the one LockOriginalActivity checked. Building the pattern view
            // has moved that one back to the account (migrateHandPassword): set it aside again, so
            // that it comes back only if this screen is left without a new one.
            LocusPassWordView.saveHandPassword(this, LocusPassWordView.getAccountPassword(this));
            LocusPassWordView.saveAccountPassword(this, "");
        }
        // For status -1 this check runs after the move above, so it sees the state that the move
        // leaves behind.
        boolean isExist = LocusPassWordView.hasPassword(this);
        if (status == -1) {
            if (!isExist) {
                patternLayout.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                showHint("请绘制解锁图案");
            }
        } else if (status == 1) {
            if (isExist) {
                patternLayout.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                showAccountHint();
                resetView.setVisibility(View.VISIBLE);
                resetView.setOnClickListener(forgotListener);
            } else {
                patternLayout.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                showHint("请绘制解锁图案");
            }
        } else if (status == 2) {
            if (isExist) {
                patternLayout.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                showAccountHint();
                resetView.setVisibility(View.VISIBLE);
                resetView.setOnClickListener(forgotListener);
            } else {
                patternLayout.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                showHint("请绘制解锁图案");
            }
        }

        patternView.setListener(callback);
    }

    @Override
    protected void onStart() {
        // The extra is read before super.onStart, and the update check can start on each start
        // while checkForceUpdate's guards allow it.
        lockInside = getIntent().getBooleanExtra("lock_inside", false);
        LogUtil.logMessage("是否检查强制更新：" + lockInside);
        if (lockInside) {
            checkForceUpdate();
        }
        super.onStart();
    }

    @Override
    protected String getPageName() {
        return "手势密码";
    }

    /**
     * 登录账号提示信息
     */
    private void showAccountHint() {
        String account = CreditPersonApplication.getInstance().getAccountInfo().getAccount();
        // TextUtils.isEmpty also covers null; an empty account clears the hint rather than leaving
        // earlier text in place.
        if (!TextUtils.isEmpty(account)) {
            showHint(maskAccount(account));
        } else {
            showHint("");
        }
    }

    // 提示信息
    void showHint(String text) {
        showHint(text, false);
    }

    /**
     * 提示文字信息
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void showHint(String text, boolean isWarning) {
        hintText.setText(text);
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
     * 将账号进行脱敏
     */
    public String maskAccount(String account) {
        String result = "";
        if (account.contains("@")) {
            int indexAite = account.indexOf("@");
            String headStr = account.substring(0, indexAite);
            String bodyStr = account.substring(indexAite, account.length());
            if (headStr.length() > 3) {
                result = headStr.substring(0, 3) + "***" + bodyStr;
            } else {
                // A local part of one to three characters keeps only its first character; this
                // branch needs at least one character before "@", or substring(0, 1) throws.
                result = headStr.substring(0, 1) + "***" + bodyStr;
            }
        } else {
            // Without "@", a string longer than 7 keeps its first 3 characters and everything from
            // index 7, so "12345678901" becomes "123****8901"; shorter strings are returned
            // unchanged.
            if (account.length() > 7) {
                result = account.substring(0, 3) + "****" + account.substring(7);
            } else {
                result = account;
            }
        }
        return result;
    }

    /**
     * 初始化所有组件
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        patternView = (LocusPassWordView) findViewById(R.id.lockView);
        resetView = (TextView) findViewById(R.id.reset);
        iconView = (ImageView) findViewById(R.id.circle_icon);
        hintText = (TextView) findViewById(R.id.hint_title);
        patternLayout = findViewById(R.id.pattern_tip_layout);
        loadingView = findViewById(R.id.locus_loading_layout);
        logoView = (ImageView) findViewById(R.id.logo_loading);

        contentLayout = (LinearLayout) findViewById(R.id.content_gesture_layout);

        // Hides any soft keyboard, using the grid's window token to name the window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(gridView.getWindowToken(), 0);
    }

    /**
     * 初始化手势预览网格
     */
    private void initAdapter() {
        adapter = new PatternGridAdapter(this, selected);
        gridView.setAdapter(adapter);
    }

    /**
     * Clears the nine preview flags in place; callers notify the adapter afterwards.
     */
    final void resetPattern() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
    }

    /**
     * 失败次数
     */
    void onWrongAttempt(int failTime) {
        // The trail clears on its own schedule, whichever branch follows.
        patternView.scheduleClear();

        // failTime 2 leaves remainTime 3 for the hint; at 5 or more drawing is disabled and a
        // dialog's confirm button gets the login listener.
        int remainTime = 5 - failTime;
        if (remainTime <= 0) {
            // 禁用手势解锁
            patternView.disable();
            CommonDialog builder = CommonDialog.newInstance();
            builder.show(LockPatternActivity.this);
            builder.messageText.setText("您已连续5次绘制错误解锁图案，手势解锁已关闭，请您重新登录。");
            builder.getConfirmButton().setText("好的");
            builder.getConfirmButton().setOnClickListener(new LockLoginClickListener(this,builder));
            // 忘记手势密码，需要重新登录
            showHint("忘记手势密码，需要重新登录", true);
        } else {
            // 绘制错误，您还可以再输入remainTimes次
            showHint("绘制错误，您还可以再输入" + remainTime + "次", true);
        }
        // Every failure ends with the reset link wired to the forgot-pattern flow.
        resetView.setVisibility(View.VISIBLE);
        resetView.setOnClickListener(forgotListener);
    }

    /**
     * 有网络时在后台线程处理手势，否则恢复界面并提示
     */
    final void submitPattern(final String pattern) {
        // Online, each call starts a new verification thread; offline, it undoes the loading state
        // by stopping the animation, showing the content, hiding the loading view and re-enabling
        // drawing and reset, then posts 10001.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new Thread(new VerifyPatternRunnable(this, pattern)).start();
        } else {
            loadingAnimation.stop();
            contentLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            patternView.enable();
            resetView.setEnabled(true);
            ToastUtil.showText(this, getString(R.string.network_is_unavailable), ToastUtil.DURATION_SHORT);
            uiHandler.obtainMessage(10001).sendToTarget();
        }

    }

    /**
     * 有网络时在后台线程重新加载，否则恢复界面并提示
     */
    final void reloadPattern() {
        // Same offline recovery as submitPattern, so changes to one should be mirrored in the
        // other.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new Thread(new InitPatternRunnable(this)).start();
        } else {
            loadingAnimation.stop();
            contentLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            patternView.enable();
            resetView.setEnabled(true);
            ToastUtil.showText(this, getString(R.string.network_is_unavailable), ToastUtil.DURATION_SHORT);
            uiHandler.obtainMessage(10001).sendToTarget();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With status -1 the back key gets the default handling; otherwise it returns false
        // without calling super, so the activity's default back handling is skipped.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (status == -1) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 验证手势密码
     */
    void verifyPattern(String savePattern, String pattern) {
        // A null savePattern simply fails the comparison.
        if (pattern.equals(savePattern)) {
            // 保存密码
            patternView.savePassword(this);
            // The temporary pattern and any old one set aside are dropped once the confirmed one is saved.
            LocusPassWordView.clearPassword(this);

            // The preview flags are cleared and the adapter notified, so the grid shows no points.
            resetPattern();
            adapter.notifyDataSetChanged();

            if (status == -1) {
                finish();
            } else {
                finish();
            }
            ToastUtil.showText(this, "手势密码绘制成功", ToastUtil.DURATION_SHORT);

            // Marks the session as logged in on the application object only after a confirmed
            // match, together with refreshing the push alias.
            CreditPersonApplication.getInstance().setLoggedIn();
            PushUtil.refreshPushAlias(this);
        } else {
            // 请与首次绘制解锁图案保持一致
            showHint("请与首次绘制解锁图案保持一致", true);
            // On a mismatch the reset link becomes "reset password" and leads to the redraw
            // listener, replacing the forgot listener.
            resetView.setVisibility(View.VISIBLE);
            resetView.setText("重新设置密码");
            resetView.setOnClickListener(resetListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        patternView.recycleBitmaps();
    }

    /**
     * 检测是否需要强制更新
     */
    private void checkForceUpdate() {
        // The check is skipped when one is already flagged, when the activity is finishing or when
        // the application context reports no network.
        if (!checking && !isFinishing() && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 开启检测升级
            synchronized (lock) {
                checking = true;
            }
            new Thread(new CheckUpdateRunnable(this)).start();
        }
    }

}
