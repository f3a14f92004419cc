// Stand-in for ShareSDK's WeChat entry activity: WeChat starts it with a request in its intent
// (EXTRA_COMMAND: COMMAND_GET_MESSAGE or COMMAND_SHOW_MESSAGE; EXTRA_EXT_INFO: the extra info of
// the app message it shows). It hands the request to the callback a subclass overrides, then ends.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_COMMAND = "wechat_command";
    public static final String EXTRA_EXT_INFO = "wechat_ext_info";
    public static final int COMMAND_GET_MESSAGE = 3;
    public static final int COMMAND_SHOW_MESSAGE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage msg = new WXMediaMessage();
        if (getIntent().hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = object;
        }
        int command = getIntent().getIntExtra(EXTRA_COMMAND, 0);
        if (command == COMMAND_GET_MESSAGE) {
            onGetMessageFromWXReq(msg);
        } else if (command == COMMAND_SHOW_MESSAGE) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
