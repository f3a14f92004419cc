// Stand-in for ShareSDK's WeChat app-extend object: the extra info an app message carries.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
