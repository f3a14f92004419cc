package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Back-of-ID-card page (file type 13): the stored and downloaded pictures through PictureAdapter,
 * a banner for failed uploads, and the pick dialog. A capture or an album pick goes on to
 * IdentitySecondUploadActivity.
 */
public class IdentitySecondActivity extends BaseFragmentActivity implements View.OnClickListener {

    GridView pictureGrid = null;
    PictureAdapter adapter = null;
    private RelativeLayout failureBanner;
    private TextView failureText;
    ArrayList<LoanPictureData> pictures;
    BaseDialog dialog = null;
    String tempImageName = "";
    /** The grid's add cell and delete buttons. */
    boolean itemsOne = true;
    boolean itemsTwo = true;
    boolean toastShown = false;
    boolean busy = false;
    final Object lock = new Object();
    final IdentitySecondActivityHandler handler = new IdentitySecondActivityHandler(this);
    final BroadcastReceiver uploadReceiver = new IdentitySecondUploadReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_second);
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        TextView hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setText(getString(R.string.loan_title_idCardBack) + getString(R.string.title_hint));
        hintText.setOnClickListener(new IdentitySecondClickListener(this));
        pictureGrid = (GridView) findViewById(R.id.GridView);
        failureBanner = (RelativeLayout) findViewById(R.id.failure_tip);
        failureBanner.setOnClickListener(this);
        failureText = (TextView) findViewById(R.id.failure_text);
        refreshData();
        loadData();
    }

    /** Starts one background load of the server's type-13 list at a time; offline only a toast. */
    private void loadData() {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (lock) {
                    busy = true;
                }
                showLoading(true, getString(R.string.picture_loading));
                new Thread(new IdentitySecondLoadRunnable(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
            }
        }
    }

    final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    final void showPickDialog() {
        handler.sendEmptyMessage(501);
    }

    /** Shows the banner while type-13 uploads have failed. */
    public void refreshData() {
        ArrayList<PictureInfo> failed = PictureStore.getPendingPictures(13);
        if (failed.size() == 0) {
            failureBanner.setVisibility(View.GONE);
        } else {
            failureBanner.setVisibility(View.VISIBLE);
            failureText.setText(Html.fromHtml("您有（<font color=#E97242>" + failed.size() + "</font>）张图片上传失败。"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPLOAD_IDENTITY_BACK_SELECTED");
        filter.addAction("DOWNLOAD_IDENTITY_BACK");
        filter.addAction("UPLOAD_IDENTITY_BACK");
        registerReceiver(uploadReceiver, filter);
        adapter = new PictureAdapter(this, handler, itemsOne, itemsTwo);
        pictureGrid.setAdapter(adapter);
        refreshData();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(uploadReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The capture alone goes to the cache, from which IdentitySecondUploadActivity builds its grid.
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(new File(StoragePaths.SCREENSHOTS_DIR, tempImageName).getAbsolutePath());
            PictureRepository.getInstance(this).saveCachedPaths(paths);
            startActivity(new Intent(this, IdentitySecondUploadActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.failure_tip) {
            // Retry of the failed uploads: the banner hides and the service sends them again.
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                failureBanner.setVisibility(View.GONE);
                startService(PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 13));
                adapter = new PictureAdapter(this, handler, itemsOne, itemsTwo);
                pictureGrid.setAdapter(adapter);
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void closePage() {
        finish();
        UiUtil.pushInTransition(this);
        ToastUtil.cancel();
    }

    @Override
    protected String getPageName() {
        return "普通/身份证反面";
    }
}
