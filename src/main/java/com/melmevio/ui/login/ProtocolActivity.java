/*
 * Shows a document in a WebView with agree and disagree buttons and reports the user's choice as
 * the activity result. onCreate loads a bundled HTML asset. If the intent carries an "auth" extra,
 * it renders the auth and debit texts instead and hides both buttons. launch builds that intent,
 * and start fills the auth text from a formatted string resource. Agree gives RESULT_OK, disagree
 * gives RESULT_CANCELED, and the back key or back link gives result code 2.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.util.UiUtil;

public class ProtocolActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    // 顶部
    // 返回按钮
    private TextView backLink;

    // 标题
    private TextView titleView;


    // 协议内容
    private WebView protocolWebView;

    // 同意按钮
    private Button agreeButton;

    // 不同意按钮
    private Button disagreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_layout);
        backLink = (TextView) findViewById(R.id.b_register_back);
        titleView = (TextView) findViewById(R.id.tv_register_title);
        titleView.setText("示例平台注册协议");
        protocolWebView = (WebView) findViewById(R.id.wv_usr_protocol);
        // Loaded first; the auth branch below replaces it with the caller's text.
        protocolWebView.loadUrl("file:///android_asset/regiterProtocol.htm");
        agreeButton = (Button) findViewById(R.id.bt_agree);
        disagreeButton = (Button) findViewById(R.id.bt_disagree);
        // 授权书：显示调用方给的授权书和代扣协议文字，无需同意
        if (getIntent().hasExtra("auth")) {
            titleView.setText("授权书");
            // The base URL is null, and the two texts are joined with two line breaks. When called
            // from start, debit is "", so the page is the letter followed by the two breaks.
            protocolWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("auth") + "<br/><br/>"
                    + getIntent().getStringExtra("debit"), "text/html", "utf-8", null);
            // With both buttons hidden, this page can only be left by going back, which gives
            // result 2.
            agreeButton.setVisibility(View.GONE);
            disagreeButton.setVisibility(View.GONE);
        }
        // 左上角返回按钮
        backLink.setOnClickListener(this);
        backLink.setOnTouchListener(this);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    /**
     * 打开授权书页面，auth为授权书、debit为代扣协议的文字
     */
    public static void launch(Activity activity, String auth, String debit) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("auth", auth);
        intent.putExtra("debit", debit);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    /**
     * 打开借款授权书页面，授权人为name，身份证号为idCard
     */
    public static void start(Activity activity, String name, String idCard) {
        // The resource string is formatted with name and idCard as its two arguments.
        launch(activity, activity.getString(R.string.hpf_auth_letter, name, idCard), "");
    }

    // 加载title
    @Override
    protected String getPageName() {
        return "示例平台注册协议";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Code 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell
            // leaving without choosing apart from refusing.
            setResult(2);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_agree:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.bt_disagree:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.b_register_back:
                setResult(2);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.b_register_back:
                // On release, the text color is reset and the screen closes with result 2. On
                // press, the title text color is shown as feedback.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backLink.setTextColor(getResources().getColor(R.color.color6));
                    setResult(2);
                    finish();
                    // 入场效果
                    UiUtil.pushInTransition(this);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backLink.setTextColor(getResources().getColor(R.color.default_titleTextColor));
                }
                break;
            default:
                break;

        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // receives it.
        return false;
    }

}
