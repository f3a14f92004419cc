// Stand-in for ShareSDK's OnekeyShare: the type given to setShareContentCustomizeCallback.
// The stand-in shares nothing, so it never calls it and the type has no methods.
package cn.sharesdk.onekeyshare;

public interface ShareContentCustomizeCallback {
}
