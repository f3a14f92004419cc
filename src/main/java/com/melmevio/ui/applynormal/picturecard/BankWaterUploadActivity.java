package com.melmevio.ui.applynormal.picturecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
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
 * Picker for bank statement pictures. It keeps picked paths in the shared picture cache, queues
 * them as file type 3, starts the upload service and closes.
 */
public class BankWaterUploadActivity extends BaseFragmentActivity implements View.OnClickListener{

    public static boolean uploadFlag = false;

    //提交、拍照按钮
    Button submitButton = null;

    //填写任务标题
    private TextView hintText;

    //返回、刷新点击图片
    private ImageView backIcon;

    //GridView组件
    GridView pictureGrid = null;

    //自定义适配器
    PictureGridAdapter pictureAdapter = null;

    //弹出提示对话框
    BaseDialog dialog = null;

    //已校验通过、待上传缓存
    ArrayList<String> selectedPaths = new ArrayList<String>();

    //已添加、待删除缓存
    ArrayList<String> removedPaths = new ArrayList<String>();

    //新添加截图临时名字
    String tempImageName = "";

    String accountName;

    int maxPictures=6;

    private final Handler handler = new BankWaterUploadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_index);
        initViews();
        CreditPersonApplication application = (CreditPersonApplication) getApplication();

        accountName = application.getAccountInfo().getAccount();
    }

    private void initViews() {
        //返回、刷新图片
        backIcon = (ImageView) findViewById(R.id.refresh);
        hintText = (TextView) findViewById(R.id.hint_text);

        backIcon.setOnClickListener(new BankWaterUploadRefreshListener(this));

        //提交
        submitButton = (Button) findViewById(R.id.submitbutton);

        submitButton.setOnClickListener(new BankWaterUploadAddListener(this));


        //GridView初始化
        pictureGrid = (GridView) findViewById(R.id.GridView);
        // The adapter is given this same list object, so removing items in place shows up after
        // notifyDataSetChanged. Replacing the list needs a new adapter.
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
        hintText.setText("选择图片");
        // The 3 here is the same value queuePictureInfos stamps as the file type.
        pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 3, 1, handler);
        pictureGrid.setAdapter(pictureAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the cache because other screens may have changed it. The list object
        // changes, so the adapter has to be rebuilt instead of notified.
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
        pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 3, 1, handler);
        pictureGrid.setAdapter(pictureAdapter);
    }

    /**
     * 提交校验
     */
    final void validateAndUpload() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showText(this, getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        } else if (selectedPaths.size() == 0) {
            ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
        }// 检查已添加照片的源文件是否存在
        else {
            // Counts paths whose file is gone. A non-zero count stops the upload so the user sees
            // the shorter grid first.
            int nonExistentCount = 0;
            if (selectedPaths.size() > 0) {
                //检查文件是否存在，如不存在则从列表中删掉此条记录
                for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext(); ) {
                    File fileScann = new File(iterator.next());
                    if (!fileScann.exists()) {
                        nonExistentCount++;
                        // Removes through the iterator so the list can be changed while it is
                        // being walked.
                        iterator.remove();
                    }
                }

                // Saves the pruned list back so the cache also drops the missing files.
                PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);

            }
            if (nonExistentCount > 0) {
                ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
                pictureAdapter.notifyDataSetChanged();
                EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            } else {
                EventTracker.trackEvent(this, "普通/资料上传校验后保存");
                // Uploads at once on Wi-Fi or when the mobile-upload preference allows it.
                // Otherwise the user must confirm in the dialog.
                if (NetworkUtil.isWifi(this) || PreferenceStore.getInstance(this).isMobileUploadAllowed()) {
                    //WiFi上传
                    startUpload();
                } else {
                    //弹窗提示，3G、2G上传
                    CommonDialog d = CommonDialog.newInstance();
                    d.show(this);
                    d.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");

                    d.getLeftButton().setText("取消");
                    d.getLeftButton().setOnClickListener(new BankWaterUploadDismissListener(this, d));
                    d.getConfirmButton().setText("上传");
                    d.getConfirmButton().setOnClickListener(new BankWaterUploadConfirmListener(this, d));
                }
            }
        }
    }



    /**
     * 上传入队列并关闭页面
     */
    final void startUpload() {
        // This local only decides whether anything is queued. queuePictureInfos iterates the field
        // selectedPaths, not this list.
        ArrayList<String> selectedPaths = PictureRepository.getInstance(this).getCachedPaths();

        if (selectedPaths != null && selectedPaths.size() > 0) {
            //放入队列
            queuePictureInfos();
        }
        // The service is started even when nothing new was queued.
        Intent moneyIntent = PictureUploService.createUploadIntent(this, false, 1001, 3);
        startService(moneyIntent);
        Intent broadcastIntent = new Intent("UPLOAD_WATER_BILLS_SELECTED");
        sendBroadcast(broadcastIntent);
        closePage();
    }

    /**
     * create PictureInfo queue
     */
    public void queuePictureInfos() {
        // Appends to the existing queue, so entries that are already pending stay in it.
        ArrayList<PictureInfo> infoQueue = PictureStore.loadPictureList();
        for (int i = 0; i < selectedPaths.size(); i++) {
            PictureInfo picInfo = new PictureInfo();
            picInfo.setFilePath(selectedPaths.get(i));
            picInfo.setFileType(3);
            picInfo.setUpProcessFlag(1003);
            // The random UUID keeps the image flag unique even when the same file is queued twice.
            picInfo.setImgFlag(FileReader2.getFileTag(selectedPaths.get(i)) + UUID.randomUUID().toString());
            infoQueue.add(picInfo);
        }

        // Empties the cache after queuing so the next visit starts with no selection. The queue is
        // saved after that.
        ArrayList<String> paths = new ArrayList<String>();
        PictureRepository.getInstance(this).saveCachedPaths(paths);

        PictureStore.savePictureList(infoQueue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A capture was written under tempImageName in the screenshots folder. mkdirs makes sure
        // that folder path exists. The contains check keeps a repeated result from adding the same
        // path twice.
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            //返回入队列
            File sdcard = new File(StoragePaths.SCREENSHOTS_DIR);
            if (!sdcard.exists()) {
                sdcard.mkdirs();
            }
            File destFile = new File(sdcard, tempImageName);
            if(!selectedPaths.contains(destFile.getAbsolutePath())) {
                selectedPaths.add(destFile.getAbsolutePath());
            }

            PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
            //重刷新GridView
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 3, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        } else if (requestCode == 1000 && resultCode == 1001) {
            ArrayList<String> deleteList = intent.getExtras().getStringArrayList("DATA_RETURN_ACTIVITY");
            for (int i = 0; i < deleteList.size(); i++) {
                selectedPaths.remove(String.valueOf(deleteList.get(i)));
                removedPaths.remove(String.valueOf(deleteList.get(i)));
            }
            pictureAdapter.notifyDataSetChanged();
        } else {
            // Any other result, including a cancelled capture, reloads the selection from the
            // cache.
            selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 3, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getPageName() {
        return "普通/银行流水/上传";
    }


    /*
   * (non-Javadoc)
   * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
   */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle back.
     *
     * @return always true
     */
    final boolean handleBack() {

        // If every selected path is also in removedPaths, the page closes without asking. This
        // includes an empty selection, since containsAll on an empty list is true.
        if (!(removedPaths.containsAll(selectedPaths))) {
            //封装提示语
            CommonDialog d = CommonDialog.newInstance();
            d.show(this);
            d.titleView.setText(getString(R.string.exit_comfirm));
            d.subtitleView.setText(getString(R.string.jixu_tianxie));

            d.getLeftButton().setText(getString(R.string.exit_ok));
            d.getLeftButton().setOnClickListener(new BankWaterUploadSkipListener(this, d));
            d.getConfirmButton().setText(getString(R.string.exit_cancel));
            d.getConfirmButton().setOnClickListener(new BankWaterUploadRetryListener(this, d));
        }
        else{
            closePage();
        }

        // The back key is always consumed, even while the dialog is showing.
        return true;
    }

    /**
     * Close page.
     */
    final void closePage() {
        finish();
        UiUtil.pushInTransition(this);
        ToastUtil.cancel();
    }
}
