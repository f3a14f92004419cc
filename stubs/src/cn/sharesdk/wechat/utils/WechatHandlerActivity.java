// Stand-in for ShareSDK's WeChat entry activity: the two callbacks a subclass overrides. With no
// WeChat on the device, nothing calls them.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
