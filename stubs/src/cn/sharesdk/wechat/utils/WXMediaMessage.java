// Stand-in for ShareSDK's WeChat message: the object a WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
