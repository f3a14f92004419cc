// Stand-in for ShareSDK's share sheet screen: shows the rows of the OnekeyShare that opened it.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.os.Bundle;

public class ShareSheetActivity extends Activity {
    static OnekeyShare share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(share.rows(this));
    }
}
