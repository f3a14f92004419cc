package com.melmevio.ui.applynormal.picturecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureGridAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FileReader2;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Picker for the back of the ID card: keeps the picked paths in the shared picture cache, queues
 * them as file type 13, starts the upload service, broadcasts UPLOAD_IDENTITY_BACK_SELECTED and
 * closes.
 */
public class IdentitySecondUploadActivity extends BaseFragmentActivity {

    GridView pictureGrid = null;
    PictureGridAdapter pictureAdapter = null;
    BaseDialog dialog = null;
    ArrayList<String> selectedPaths = new ArrayList<String>();
    ArrayList<String> removedPaths = new ArrayList<String>();
    String tempImageName = "";
    private final Handler handler = new IdentitySecondUploadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_index);
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new IdentitySecondUploadSubmitListener(this));
        ((TextView) findViewById(R.id.hint_text)).setText("选择图片");
        ((Button) findViewById(R.id.submitbutton)).setOnClickListener(new IdentitySecondUploadActionListener(this));
        pictureGrid = (GridView) findViewById(R.id.GridView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is the source of truth on every return (album picks and previews write it).
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
        pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 13, 1, handler);
        pictureGrid.setAdapter(pictureAdapter);
    }

    /**
     * Checks in order: network, empty selection, missing files; then uploads at once on Wi-Fi or
     * when mobile uploads were allowed, else asks first.
     */
    final void validateAndUpload() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showText(this, getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        } else if (selectedPaths.size() == 0) {
            ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
        } else {
            int nonExistentCount = 0;
            for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext(); ) {
                if (!new File(iterator.next()).exists()) {
                    nonExistentCount++;
                    iterator.remove();
                }
            }
            PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
            if (nonExistentCount > 0) {
                ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
                pictureAdapter.notifyDataSetChanged();
                EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            } else {
                EventTracker.trackEvent(this, "普通/资料上传校验后保存");
                if (NetworkUtil.isWifi(this) || PreferenceStore.getInstance(this).isMobileUploadAllowed()) {
                    startUpload();
                } else {
                    CommonDialog d = CommonDialog.newInstance();
                    d.show(this);
                    d.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");
                    d.getLeftButton().setText("取消");
                    d.getLeftButton().setOnClickListener(new NormalApplyUploadActionListener(this, d));
                    d.getConfirmButton().setText("上传");
                    d.getConfirmButton().setOnClickListener(new NormalApplyUploadConfirmListener(this, d));
                }
            }
        }
    }

    /** Queues the selection as type-13 pictures, empties the cache and starts the batch upload. */
    final void startUpload() {
        ArrayList<PictureInfo> infoQueue = PictureStore.loadPictureList();
        for (String path : selectedPaths) {
            PictureInfo picInfo = new PictureInfo();
            picInfo.setFilePath(path);
            picInfo.setFileType(13);
            picInfo.setUpProcessFlag(1003);
            picInfo.setImgFlag(FileReader2.getFileTag(path) + UUID.randomUUID().toString());
            infoQueue.add(picInfo);
        }
        PictureRepository.getInstance(this).saveCachedPaths(new ArrayList<String>());
        PictureStore.savePictureList(infoQueue);
        startService(PictureUploService.createUploadIntent(this, false, 1001, 13));
        sendBroadcast(new Intent("UPLOAD_IDENTITY_BACK_SELECTED"));
        closePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            File destFile = new File(StoragePaths.SCREENSHOTS_DIR, tempImageName);
            if (!selectedPaths.contains(destFile.getAbsolutePath())) {
                selectedPaths.add(destFile.getAbsolutePath());
            }
            PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 13, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        } else if (requestCode == 1000 && resultCode == 1001) {
            ArrayList<String> deleteList = intent.getExtras().getStringArrayList("DATA_RETURN_ACTIVITY");
            for (int i = 0; i < deleteList.size(); i++) {
                selectedPaths.remove(String.valueOf(deleteList.get(i)));
                removedPaths.remove(String.valueOf(deleteList.get(i)));
            }
            pictureAdapter.notifyDataSetChanged();
        } else {
            // Any other result, an album pick among them, reloads the selection from the cache.
            selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 13, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /** With pictures not yet uploaded, asks whether to leave or upload them. */
    final boolean handleBack() {
        if (!removedPaths.containsAll(selectedPaths)) {
            CommonDialog d = CommonDialog.newInstance();
            d.show(this);
            d.titleView.setText(getString(R.string.exit_comfirm));
            d.subtitleView.setText(getString(R.string.jixu_tianxie));
            d.getLeftButton().setText(getString(R.string.exit_ok));
            d.getLeftButton().setOnClickListener(new NormalApplyDismissReloadListener(this, d));
            d.getConfirmButton().setText(getString(R.string.exit_cancel));
            d.getConfirmButton().setOnClickListener(new NormalApplyDismissRefreshListener(this, d));
        } else {
            closePage();
        }
        return true;
    }

    final void closePage() {
        finish();
        UiUtil.pushInTransition(this);
        ToastUtil.cancel();
    }

    @Override
    protected String getPageName() {
        return "普通/身份证反面/上传";
    }
}
