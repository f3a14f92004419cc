package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.melmevio.ui.adapter.CreditReportAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 资料上传——信用报告（类型8）：服务器上的图片列表、上传失败提示；添加格打开拍照/相册（最多24张，每次最多6张），
 * 拍的或选的图片到CreditReportUploadActivity上传。
 */
public class CreditReportActivity extends BaseFragmentActivity implements View.OnClickListener {

    GridView listView = null;
    CreditReportAdapter adapter = null;
    BaseDialog photoDialog = null;
    ArrayList<LoanPictureData> pictureList;
    private RelativeLayout failedLayout;
    private TextView failedText;
    String tempImageName = "";
    int maxPictures = 6;
    boolean canAdd = true;
    boolean canDelete = true;
    boolean networkTipShown = false;
    boolean loading = false;
    final Object lock = new Object();
    final Handler handler = new CreditReportHandler(this);
    final BroadcastReceiver uploadReceiver = new CreditReportReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_water);
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.title_credit_report);
        ((Button) findViewById(R.id.bank_water_upload)).setOnClickListener(new CreditReportClickListener(this));
        listView = (GridView) findViewById(R.id.GridView);
        failedLayout = (RelativeLayout) findViewById(R.id.failure_tip);
        failedLayout.setOnClickListener(this);
        failedText = (TextView) findViewById(R.id.failure_text);
        refreshPictures();
        loadPictures();
    }

    /** One background load of the server's type-8 list at a time; offline only a toast. */
    private void loadPictures() {
        if (!loading) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (lock) {
                    loading = true;
                }
                showLoading(true, getString(R.string.picture_loading));
                new Thread(new CreditReportLoadTask(this)).start();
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

    /** The banner shows how many type-8 uploads failed. */
    public void refreshPictures() {
        ArrayList<PictureInfo> failed = PictureStore.getPendingPictures(8);
        if (failed.size() == 0) {
            failedLayout.setVisibility(View.GONE);
        } else {
            failedLayout.setVisibility(View.VISIBLE);
            failedText.setText(Html.fromHtml("您有（<font color=#E97242>" + failed.size() + "</font>）张图片上传失败。"));
        }
    }

    /** Opens the upload page with an empty selection. */
    final void openUploadPage() {
        PictureRepository.getInstance(this).saveCachedPaths(new ArrayList<String>());
        startActivity(new Intent(this, CreditReportUploadActivity.class));
        UiUtil.pushLeftTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPLOAD_CREDIT_REPORT_SELECTED");
        filter.addAction("DOWNLOAD_CREDIT_REPORT");
        filter.addAction("UPLOAD_CREDIT_REPORT");
        registerReceiver(uploadReceiver, filter);
        adapter = new CreditReportAdapter(this, handler, canAdd, canDelete);
        listView.setAdapter(adapter);
        refreshPictures();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(uploadReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture alone goes to the cache and on to the upload page.
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(new File(StoragePaths.SCREENSHOTS_DIR, tempImageName).getAbsolutePath());
            PictureRepository.getInstance(this).saveCachedPaths(paths);
            startActivity(new Intent(this, CreditReportUploadActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.failure_tip) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                failedLayout.setVisibility(View.GONE);
                startService(PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 8));
                adapter.refreshData(8);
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
        return "普通/征信报告";
    }
}
