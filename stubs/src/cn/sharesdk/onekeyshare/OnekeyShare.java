// Stand-in for ShareSDK's OnekeyShare: it keeps what the app sets and show() writes it to the
// log; no share sheet appears and nothing is shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";

    private String title;
    private String text;
    private String imageUrl;
    private String customerLogoLabel;
    private boolean silent;

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogoLabel = label;
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void setCallback(PlatformActionListener callback) {
    }

    public void show(Context context) {
        Log.d(TAG, "show title=" + title + " text=" + text + " imageUrl=" + imageUrl
                + " silent=" + silent + " extra=" + customerLogoLabel);
    }
}
