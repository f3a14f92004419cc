// Stand-in for the ShareSDK framework: the type of the listener given to OnekeyShare.setCallback.
// The stand-in shares nothing, so it never calls the listener and the type has no methods.
package cn.sharesdk.framework;

public interface PlatformActionListener {
}
