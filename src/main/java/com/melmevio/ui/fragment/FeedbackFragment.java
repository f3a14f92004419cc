package com.melmevio.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melmevio.R;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.ApiServiceImpl;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.ToastUtil;

/**
 * 意见反馈：填写内容后提交，内容为空时不提交；提交成功后关闭页面
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    private static final int SEND_SUCCESS = 1;
    private static final int SEND_FAILED = 2;

    EditText contentText;

    @Override
    protected void createHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                end();
                if (getActivity() == null) {
                    return;
                }
                if (msg.what == SEND_SUCCESS) {
                    ToastUtil.showResource(mApplicationContext, R.string.home_advice_thanks, ToastUtil.DURATION_SHORT);
                    getActivity().finish();
                } else {
                    ToastUtil.showText(mApplicationContext, TextUtils.isEmpty((String) msg.obj)
                            ? getString(R.string.home_advice_failed) : (String) msg.obj, ToastUtil.DURATION_SHORT);
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        return "意见反馈";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_advice_fragment, container, false);
        contentText = (EditText) view.findViewById(R.id.advice_content);
        view.findViewById(R.id.advice_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final String content = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showResource(mApplicationContext, R.string.home_advice_empty, ToastUtil.DURATION_SHORT);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.web_network_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        begin(false, R.string.home_advice_sending);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ApiServiceImpl().sendFeedback(content, new RespErrorCallback() {
                    @Override
                    public void onRespSuccess(BaseResp baseResp) {
                        mHandler.sendEmptyMessage(SEND_SUCCESS);
                    }

                    @Override
                    public void onRespError(int code, String message) {
                        mHandler.obtainMessage(SEND_FAILED, message).sendToTarget();
                    }
                });
            }
        }).start();
    }
}
