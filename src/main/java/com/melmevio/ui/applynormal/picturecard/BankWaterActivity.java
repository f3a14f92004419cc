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
import com.melmevio.ui.adapter.BankWaterAdapter;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;

/**
 * 资料上传——银行流水（类型3）：服务器上的图片列表、上传失败提示；添加格和上传按钮打开BankWaterUploadActivity
 * （最多36张，每次最多6张）。
 */
public class BankWaterActivity extends BaseFragmentActivity implements View.OnClickListener {

    GridView listView = null;
    BankWaterAdapter adapter = null;
    ArrayList<LoanPictureData> pictureList;
    private RelativeLayout failedLayout;
    private TextView failedText;
    boolean canAdd = true;
    boolean canDelete = true;
    boolean networkTipShown = false;
    boolean loading = false;
    final Object lock = new Object();
    final Handler handler = new BankWaterHandler(this);
    final BroadcastReceiver uploadReceiver = new BankWaterBillsReceiver(this);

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
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.title_bank_water);
        ((Button) findViewById(R.id.bank_water_upload)).setOnClickListener(new BankWaterClickListener(this));
        listView = (GridView) findViewById(R.id.GridView);
        failedLayout = (RelativeLayout) findViewById(R.id.failure_tip);
        failedLayout.setOnClickListener(this);
        failedText = (TextView) findViewById(R.id.failure_text);
        refreshPictures();
        loadPictures();
    }

    /** One background load of the server's type-3 list at a time; offline only a toast. */
    private void loadPictures() {
        if (!loading) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (lock) {
                    loading = true;
                }
                showLoading(true, getString(R.string.picture_loading));
                new Thread(new BankWaterLoadTask(this)).start();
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

    /** The banner shows how many type-3 uploads failed. */
    public void refreshPictures() {
        ArrayList<PictureInfo> failed = PictureStore.getPendingPictures(3);
        if (failed.size() == 0) {
            failedLayout.setVisibility(View.GONE);
        } else {
            failedLayout.setVisibility(View.VISIBLE);
            failedText.setText(Html.fromHtml("您有（<font color=#E97242>" + failed.size() + "</font>）张图片上传失败。"));
        }
    }

    /** Opens the upload page with an empty selection. */
    final void onClickAction() {
        PictureRepository.getInstance(this).saveCachedPaths(new ArrayList<String>());
        startActivity(new Intent(this, BankWaterUploadActivity.class));
        UiUtil.pushLeftTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPLOAD_WATER_BILLS_SELECTED");
        filter.addAction("DOWNLOAD_WATER_BILLS");
        filter.addAction("UPLOAD_WATER_BILLS");
        registerReceiver(uploadReceiver, filter);
        adapter = new BankWaterAdapter(this, handler, canAdd, canDelete);
        listView.setAdapter(adapter);
        refreshPictures();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(uploadReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.failure_tip) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                failedLayout.setVisibility(View.GONE);
                startService(PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 3));
                adapter.refreshData(3);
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
        return "普通/银行流水";
    }
}
