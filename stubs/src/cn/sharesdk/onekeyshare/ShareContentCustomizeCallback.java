// Stand-in for ShareSDK's OnekeyShare: the callback given to setShareContentCustomizeCallback,
// which may change what is shared to the chosen platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
