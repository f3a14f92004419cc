/*
 * Collects the front-of-ID picture paths, checks that each file still exists, and queues them for
 * the background upload service with file type 0. It opens with the cache that
 * IdentityFirstActivity fills with a freshly captured photo, and reloads that cache in onResume
 * and in the fallback branch of onActivityResult. The cache therefore carries the selection across
 * lifecycle changes. validateAndUpload checks the network, an empty list and missing files, in
 * that order, then uploads at once on Wi-Fi or when mobile uploads are allowed, otherwise through
 * a confirmation dialog. startUpload appends PictureInfo entries to the PictureStore list, clears
 * the cache and starts the service. It then broadcasts UPLOAD_IDENTITY_FRONT_SELECTED, which
 * IdentityFirstActivity registers for, and closes the page.
 */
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

public class IdentityFirstUploadActivity extends BaseFragmentActivity implements View.OnClickListener{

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

    //普通审核状态下缓存
    ArrayList<String> selectedPaths = new ArrayList<String>();

    //普通审核状态下缓存
    ArrayList<String> removedPaths = new ArrayList<String>();

    //新添加截图临时名字
    String tempImageName = "";

    String accountName;

    /**
     * Passed to every PictureGridAdapter built here, so each rebuilt adapter gets this same
     * handler instance.
     */
    private final Handler handler = new IdentityFirstUploadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_index);
        initViews();
        CreditPersonApplication application = (CreditPersonApplication) getApplication();

        // Chains through getAccountInfo, so onCreate throws if the application holds no account
        // info yet.
        accountName = application.getAccountInfo().getAccount();
    }

    private void initViews() {
        //返回、刷新图片
        backIcon = (ImageView) findViewById(R.id.refresh);
        hintText = (TextView) findViewById(R.id.hint_text);

        backIcon.setOnClickListener(new IdentityFirstSubmitListener(this));

        //提交
        submitButton = (Button) findViewById(R.id.submitbutton);

        submitButton.setOnClickListener(new IdentityFirstActionListener(this));


        //GridView初始化
        pictureGrid = (GridView) findViewById(R.id.GridView);
        // Starts from the cache; when opened from IdentityFirstActivity after a capture, it holds
        // just that one path.
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
        hintText.setText("选择图片");
        // The adapter receives both lists; the removals in onActivityResult edit them in place and
        // rely on notifyDataSetChanged to redraw.
        pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 0, 1, handler);
        pictureGrid.setAdapter(pictureAdapter);

    }


    /**
     * 提交校验
     */
    final void validateAndUpload() {
        // The checks stop at the first failure: no network, then an empty selection, then missing
        // files. Each failure is reported with a toast only.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showText(this, getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        } else if (selectedPaths.size() == 0) {
            ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
        }// 检查已添加照片的源文件是否存在
        else {
            int nonExistentCount = 0;
            if (selectedPaths.size() > 0) {
                //检查文件是否存在，如不存在则从列表中删掉此条记录
                for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext(); ) {
                    File fileScann = new File(iterator.next());
                    if (!fileScann.exists()) {
                        nonExistentCount++;
                        iterator.remove();
                    }
                }

                // Persisted because startUpload reloads the selection from the cache.
                PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
            }
            // Any missing file blocks the upload; the pruned list stays selected for the next
            // submit.
            if (nonExistentCount > 0) {
                ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
                pictureAdapter.notifyDataSetChanged();
                EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            } else {
                EventTracker.trackEvent(this, "普通/资料上传校验后保存");
                // Uploads directly on Wi-Fi or when the stored preference allows mobile uploads;
                // otherwise the decision passes to the dialog's listeners.
                if (NetworkUtil.isWifi(this) || PreferenceStore.getInstance(this).isMobileUploadAllowed()) {
                    //WiFi上传
                    startUpload();
                } else {
                    //弹窗提示，3G、2G上传
                    CommonDialog d = CommonDialog.newInstance();
                    d.show(this);
                    d.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");

                    d.getLeftButton().setText("取消");
                    d.getLeftButton().setOnClickListener(new IdentityFirstDismissListener(this, d));
                    d.getConfirmButton().setText("上传");
                    d.getConfirmButton().setOnClickListener(new IdentityFirstConfirmListener(this, d));
                }
            }
        }
    }


    /**
     * create PictureInfo queue
     */
    public void queuePictureInfos() {
        // Appends to the stored list, keeping earlier queued entries. Each path gets file type 0
        // and process flag 1003, plus an image flag of the file tag and a random UUID, so repeated
        // paths still get distinct flags.
        ArrayList<PictureInfo> infoQueue = PictureStore.loadPictureList();
        for (int i = 0; i < selectedPaths.size(); i++) {
            PictureInfo picInfo = new PictureInfo();
            picInfo.setFilePath(selectedPaths.get(i));
            picInfo.setFileType(0);
            picInfo.setUpProcessFlag(1003);
            picInfo.setImgFlag(FileReader2.getFileTag(selectedPaths.get(i)) + UUID.randomUUID().toString());
            infoQueue.add(picInfo);
        }

        ArrayList<String> paths = new ArrayList<String>();
        // Clears the cache once the paths are copied into the queue, so a later visit starts with
        // an empty selection.
        PictureRepository.getInstance(this).saveCachedPaths(paths);

        PictureStore.savePictureList(infoQueue);
    }

    /**
     * 上传入队列并关闭页面
     */
    final void startUpload() {
        // Reassigns the field from the cache, so queuePictureInfos iterates exactly what was last
        // saved; a null or empty cache skips queueing.
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();

        if (selectedPaths != null && selectedPaths.size() > 0) {
            //放入队列
            queuePictureInfos();
        }
        // The service starts and the page closes even when nothing was queued.
        Intent moneyIntent = PictureUploService.createUploadIntent(this, false, 1001, 0);
        startService(moneyIntent);
        // IdentityFirstActivity's receiver listens for this exact action string.
        Intent broadcastIntent = new Intent("UPLOAD_IDENTITY_FRONT_SELECTED");
        sendBroadcast(broadcastIntent);
        closePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            //返回入队列
            File sdcard = new File(StoragePaths.SCREENSHOTS_DIR);
            if (!sdcard.exists()) {
                sdcard.mkdirs();
            }
            File destFile = new File(sdcard, tempImageName);
            // Adds the captured file once; a repeated result for the same file name is ignored.
            if(!selectedPaths.contains(destFile.getAbsolutePath())) {
                selectedPaths.add(destFile.getAbsolutePath());
            }

            PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
            //重刷新GridView
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 0, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        } else if (requestCode == 1000 && resultCode == 1001) {
            ArrayList<String> deleteList = intent.getExtras().getStringArrayList("DATA_RETURN_ACTIVITY");
            for (int i = 0; i < deleteList.size(); i++) {
                selectedPaths.remove(String.valueOf(deleteList.get(i)));
                removedPaths.remove(String.valueOf(deleteList.get(i)));
            }
            pictureAdapter.notifyDataSetChanged();
        } else {
            // Any other result, including a cancelled capture, reloads the cache and rebuilds the
            // adapter.
            selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
            pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 0, 1, handler);
            pictureGrid.setAdapter(pictureAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume the cached list replaces the field and a new adapter is built on it, so the
        // grid shows what was last saved.
        selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
        pictureAdapter = new PictureGridAdapter(this, selectedPaths, removedPaths, 0, 1, handler);
        pictureGrid.setAdapter(pictureAdapter);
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
        return "普通/身份证正面/上传";
    }


    /*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Always consumed here, since handleBack returns true on both paths.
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
        // Closes without asking only when every selected path is also in removedPaths. An empty
        // selection passes containsAll and closes at once; selecting a and b with only b removed
        // shows the exit prompt.
        if (!(removedPaths.containsAll(selectedPaths))) {
            //封装提示语
            CommonDialog d = CommonDialog.newInstance();
            d.show(this);
            d.titleView.setText(getString(R.string.exit_comfirm));
            d.subtitleView.setText(getString(R.string.jixu_tianxie));

            d.getLeftButton().setText(getString(R.string.exit_ok));
            d.getLeftButton().setOnClickListener(new IdentityFirstDismissReloadListener(this, d));
            d.getConfirmButton().setText(getString(R.string.exit_cancel));
            d.getConfirmButton().setOnClickListener(new IdentityFirstDismissRefreshListener(this, d));
        }
        else{
            closePage();
        }
        return true;
    }

    /**
     * Close page.
     */
    final void closePage() {
        // finish runs first, then the transition is applied and any pending toast is cancelled.
        finish();
        UiUtil.pushInTransition(this);
        ToastUtil.cancel();
    }
}
