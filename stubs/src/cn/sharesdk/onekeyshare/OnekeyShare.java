// Stand-in for ShareSDK's OnekeyShare: show() writes what the app set to the log and opens a
// plain share sheet as a screen of its own (ShareSheetActivity, so the page under it pauses), one
// row a platform and the custom logo with its label. Choosing a platform closes the sheet,
// then builds the share from the title, text and image, lets the customize callback change it, writes
// it to the log (no platform SDK is on the device) and tells the listener it is complete; the
// custom logo runs its own listener.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";
    private static final String[][] PLATFORMS = {{"Wechat", "微信"}, {"QQ", "QQ"}, {"QZone", "QQ空间"},
            {"SinaWeibo", "新浪微博"}};

    private String title;
    private String text;
    private String imageUrl;
    private Bitmap customerLogo;
    private String customerLogoLabel;
    private View.OnClickListener customerLogoListener;
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogo = logo;
        customerLogoLabel = label;
        customerLogoListener = listener;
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
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Log.d(TAG, "show title=" + title + " text=" + text + " imageUrl=" + imageUrl
                + " silent=" + silent + " extra=" + customerLogoLabel);
        ShareSheetActivity.share = this;
        context.startActivity(new Intent(context, ShareSheetActivity.class));
    }

    /** The sheet's rows; a chosen row closes the sheet, then shares or runs the custom logo's listener. */
    LinearLayout rows(final Activity sheet) {
        LinearLayout rows = new LinearLayout(sheet);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (final String[] platform : PLATFORMS) {
            rows.addView(row(sheet, platform[1], null, v -> {
                sheet.finish();
                share(new Platform(platform[0]));
            }));
        }
        if (customerLogoListener != null) {
            rows.addView(row(sheet, customerLogoLabel, customerLogo, v -> {
                sheet.finish();
                customerLogoListener.onClick(v);
            }));
        }
        return rows;
    }

    private static TextView row(Context context, String label, Bitmap logo, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(label);
        row.setPadding(48, 32, 48, 32);
        if (logo != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), logo), null, null, null);
        }
        row.setOnClickListener(listener);
        return row;
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        Log.d(TAG, "share " + platform.getName() + " " + params);
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
