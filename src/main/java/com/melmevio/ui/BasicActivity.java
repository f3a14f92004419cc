package com.melmevio.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.listener.TitleBarListener;

/**
 * 页面基类：onCreate里设置getLayoutId()的布局，绑定布局中的标题栏(title_bar_layout)，然后依次调用
 * initTitleBar、initViews(查找视图)、initListeners(设置监听)、initData(填充数据)。
 * 实现了TitleBarListener的页面由标题栏左右按钮回调onBack/onAction，否则左按钮关闭页面。
 */
public abstract class BasicActivity extends BaseFragmentActivity {
    private View titleBar;
    private TextView titleView;
    private ImageView leftAction;
    private ImageView rightAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initHeadViews(getWindow().getDecorView());
        initTitleBar();
        initViews();
        initListeners();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initTitleBar() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * 绑定view中的标题栏；没有标题栏的布局什么也不做。页面换了内容视图后再调用一次。
     */
    protected void initHeadViews(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        if (titleBar == null) {
            return;
        }
        titleView = (TextView) titleBar.findViewById(R.id.tv_title);
        leftAction = (ImageView) titleBar.findViewById(R.id.action_left);
        rightAction = (ImageView) titleBar.findViewById(R.id.action_right);
        titleView.setText(getTitle());
        leftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasicActivity.this instanceof TitleBarListener) {
                    ((TitleBarListener) BasicActivity.this).onBack();
                } else {
                    finish();
                }
            }
        });
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasicActivity.this instanceof TitleBarListener) {
                    ((TitleBarListener) BasicActivity.this).onAction();
                }
            }
        });
    }

    /**
     * setTitle设置的标题显示在标题栏上
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setShowTitleBar(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBackListener(View.OnClickListener listener) {
        leftAction.setOnClickListener(listener);
    }

    /**
     * 标题栏右边按钮的图标，visible为false时隐藏按钮
     */
    public void setRightIcon(int resId, boolean visible) {
        rightAction.setImageResource(resId);
        rightAction.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightAction.setOnClickListener(listener);
    }

    /**
     * 只有一个按钮的提示框，点按钮关闭
     */
    public void showTipsDialog(String title, String message, String buttonText) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, null).show();
    }

    /**
     * Base64编码的图片(如图形验证码)转成Bitmap，解码失败时返回null
     */
    protected Bitmap stringToBitmap(String imageString) {
        try {
            byte[] bytes = Base64.decode(imageString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
