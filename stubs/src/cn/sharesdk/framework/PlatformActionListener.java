// Stand-in for the ShareSDK framework: the listener given to OnekeyShare.setCallback, told the
// result once a platform of the share sheet has been chosen.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);
}
