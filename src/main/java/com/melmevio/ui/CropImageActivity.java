/*
 * Lets the user gather photos from the gallery or camera into a grid and upload them, tracking
 * which chosen paths have already been sent. Two lists drive everything: selectedPaths holds every
 * chosen file and uploadedPaths the ones already uploaded. Both list objects are handed to
 * PhotoGridAdapter and UploadTask, so edits here followed by notifyDataSetChanged are what the
 * grid shows. The view_flag extra picks the mode: 0 and 13 keep a single photo, replacing it on
 * each new pick, while 3 and 8 append and refuse duplicates. A chooser dialog launches the gallery
 * or camera for a result, onActivityResult adds the returned path, and submitPhotos validates the
 * lists before starting an upload; the adapter and upload task are given the same handler this
 * class uses for its own messages.
 */
package com.melmevio.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.net.NetworkUtil;
import com.melmevio.net.UploadTask;
import com.melmevio.ui.adapter.PhotoGridAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.photo.PhotoItem;
import com.melmevio.util.UiUtil;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.EventTracker;
import com.melmevio.util.AppUtils;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CropImageActivity extends BaseFragmentActivity {
    private static final String TAG = "CropImageActivity";
    /**
     * The four view_flag values handled in initViews; each selects the title text and the
     * analytics event id, and 0 and 13 also switch picking to single-photo replacement.
     */
    public static final int CAMERA_SOURCE_FLAG_ZERO = 0;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_MAX_THIRTEEN = 13;
    /**
     * Handler message codes: 500 opens the photo-source chooser, 501 broadcasts the picture change
     * and redraws the grid.
     */
    public static final int REQUEST_ALBUM_MULTI = 500;
    public static final int MSG_LOAD_PHOTOS = 501;
    /**
     * Request codes for startActivityForResult; the album and camera values are also used as
     * handler message codes that clear loadingFlag.
     */
    public static final int REQUEST_ALBUM = 60000;
    public static final int REQUEST_CAMERA = 60001;
    public static final int REQUEST_CROP = 60002;
    /**
     * Static, so it holds the mode of the most recently initialised instance for every reader; set
     * from the intent in initViews.
     */
    public static int viewFlag = 0;
    /**
     * Static; the handler resets it to false on the album and camera messages, and no code in this
     * class sets it to true.
     */
    public static boolean loadingFlag = false;
    private ImageView previewView;
    private TextView titleView;
    Button submitButton = null;
    GridView photoGrid = null;
    PhotoGridAdapter photoAdapter = null;
    BaseDialog chooserDialog = null;
    /**
     * Chosen paths in grid order; initViews replaces this initial list with the one from the
     * intent.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Paths already uploaded; submitPhotos and confirmExit treat the batch as done when this
     * contains every selected path.
     */
    ArrayList<String> uploadedPaths = new ArrayList<String>();
    /**
     * Name of the file the camera was told to write, kept so onActivityResult can rebuild the same
     * path in StoragePaths.SCREENSHOTS_DIR.
     */
    String cameraFileName = "";
    /**
     * Last upload started; submitPhotos checks its progress dialog to ignore taps while that
     * dialog is showing.
     */
    UploadTask uploadTask;
    String account;

    /**
     * Sends the analytics event for picking the camera, with the event id chosen by the mode; a
     * mode value outside the four cases sends nothing.
     */
    private void trackCameraEvent(int viewFlag) {
        Log.i(TAG, "埋点： 选取相机");
        switch (viewFlag) {
            case CAMERA_SOURCE_FLAG_ZERO:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_zero),
                        getString(R.string.ad_camera_source_camera));
                break;
            case FLAG_THREE:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_three),
                        getString(R.string.ad_camera_source_camera));
                break;
            case FLAG_EIGHT:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_eight),
                        getString(R.string.ad_camera_source_camera));
                break;
            case FLAG_MAX_THIRTEEN:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_zero),
                        getString(R.string.ad_camera_source_camera));
                break;
            default:
                break;
        }

    }

    // 初始化页面
    private void initViews() {
        previewView = (ImageView) findViewById(R.id.iv_crop_image_preview);
        titleView = (TextView) findViewById(R.id.crop_image_title_text);

        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                UiUtil.pushRightTransition(CropImageActivity.this);
            }
        });

        submitButton = (Button) findViewById(R.id.crop_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPhotos();
            }
        });

        photoGrid = (GridView) findViewById(R.id.crop_photo_grid);

        // getExtras() is used without a null check, so this activity must always be started with
        // extras that include path_list.
        Bundle bundle = getIntent().getExtras();
        // From here on the grid, the upload task and this activity share this list object.
        selectedPaths = bundle.getStringArrayList("path_list");

        // With background set, a non-empty list needs nothing more here; an empty one asks whether
        // to discard, where the left button exits and the confirm button only closes the dialog.
        boolean isBackground = bundle.getBoolean("background");
        if (isBackground && selectedPaths.size() > 0) {
        } else if (isBackground && selectedPaths.size() == 0) {
            final CommonDialog md = CommonDialog.newInstance();
            md.show(this);
            md.titleView.setText(getString(R.string.text_tips));
            md.messageText.setText(getString(R.string.dialog_personal_discard_tips));
            md.getLeftButton().setText(getString(R.string.button_cancel));
            md.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                    exitActivity();
                }
            });

            md.getConfirmButton().setText(getString(R.string.dialog_personal_continue));
            md.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                }
            });
        } else {
            // 加载相册
            handler.obtainMessage(MSG_LOAD_PHOTOS).sendToTarget();
        }

        // With finish set, every incoming path counts as uploaded, so submitPhotos reports
        // everything as done and confirmExit leaves without asking until a new photo is added.
        if (bundle.getBoolean("finish", false)) {
            for (String path : selectedPaths) {
                uploadedPaths.add(path);
            }
        }

        // Defaults to mode 0 when view_flag is absent; a value outside 0, 3, 8 and 13 leaves the
        // title text unchanged.
        viewFlag = bundle.getInt("view_flag", CAMERA_SOURCE_FLAG_ZERO);
        switch (viewFlag) {
            case CAMERA_SOURCE_FLAG_ZERO:
                titleView.setText(getString(R.string.crop_image_most_tip) + getString(R.string.crop_image_most_ten));
                break;
            case FLAG_THREE:
                titleView.setText(getString(R.string.crop_image_most_three));
                break;
            case FLAG_EIGHT:
                titleView.setText(getString(R.string.crop_image_most_eight));
                break;
            case FLAG_MAX_THIRTEEN:
                titleView.setText(getString(R.string.crop_image_most_tip) + getString(R.string.crop_image_most_thriteen));
                break;
        }
        // 加载已选照片
        photoAdapter = new PhotoGridAdapter(this, selectedPaths, uploadedPaths, viewFlag, handler);
        // The adapter holds the same list objects and the handler, so later list edits appear
        // after notifyDataSetChanged.
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * Album counterpart of trackCameraEvent, called from the chooser dialog before the gallery
     * opens.
     */
    final void trackAlbumEvent(int viewFlag) {
        Log.i(TAG, "埋点： 选取相册");
        switch (viewFlag) {
            case CAMERA_SOURCE_FLAG_ZERO:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_zero),
                        getString(R.string.ad_camera_source_album));
                break;
            case FLAG_THREE:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_three),
                        getString(R.string.ad_camera_source_album));
                break;
            case FLAG_EIGHT:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_eight),
                        getString(R.string.ad_camera_source_album));
                break;
            case FLAG_MAX_THIRTEEN:
                TCAgent.onEvent(CropImageActivity.this, getString(R.string.ad_camera_source_zero),
                        getString(R.string.ad_camera_source_album));
                break;
        }
    }

    // 提交图片操作
    final void submitPhotos() {
        // Checks run in this order and each failure returns: upload dialog still showing, no
        // network, nothing selected, all already uploaded, missing files, then the mobile-data
        // prompt.
        if (uploadTask != null) {
            if (uploadTask.progressDialog != null && uploadTask.progressDialog.isShowing()) {
                return;
            }
        }

        if (!NetworkUtil.isNetworkAvailable(CropImageActivity.this)) {
            ToastUtil.showText(this, getString(R.string.neterror), ToastUtil.DURATION_SHORT);
            return;
        }

        if (selectedPaths.size() == 0) {
            ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            return;
        }

        // Example: selected [a, b] with uploaded [a, b] stops here; with uploaded [a] it goes on
        // to upload.
        if (uploadedPaths.containsAll(selectedPaths)) {
            ToastUtil.showText(this, "图片已经全部提交完成", ToastUtil.DURATION_SHORT);
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            return;
        }

        // 过滤掉不存在的文件
        int invalidCount = 0;
        // Removing through the iterator is what allows deleting while walking; a for-each removal
        // would throw ConcurrentModificationException. Example: from [a, b, c] with b gone from
        // disk, b is removed and invalidCount becomes 1.
        Iterator<String> iterator = selectedPaths.iterator();
        while (iterator.hasNext()) {
            if (!new File(iterator.next()).exists()) {
                iterator.remove();
                invalidCount++;
            }
        }

        // Any missing file ends this submit after refreshing the grid so the user sees what
        // remains; tapping submit again uploads the rest.
        if (invalidCount > 0) {
            ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
            photoAdapter.notifyDataSetChanged();
            EventTracker.trackEvent(this, "普通/资料上传校验前保存");
            return;
        }

        EventTracker.trackEvent(this, "普通/资料上传校验后保存");

        // Off Wi-Fi the user must confirm unless the stored preference allows mobile uploads;
        // cancelling only closes the dialog and nothing is sent.
        if (!NetworkUtil.isWifi(this) && !PreferenceStore.getInstance(this).isMobileUploadAllowed()) {
            final CommonDialog md = CommonDialog.newInstance();
            md.show(this);
            md.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");
            md.getLeftButton().setText("取消");
            md.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                }
            });

            md.getConfirmButton().setText("上传");
            md.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                    startUpload();
                }
            });
        } else {
            startUpload();
        }
    }

    // 开始上传图片操作
    final void startUpload() {
        // The type parameter carries the current mode, and the task receives both path lists
        // themselves, not copies.
        List postParams = new ArrayList();
        postParams.add(new BasicNameValuePair("type", String.valueOf(viewFlag)));
        uploadTask = new UploadTask(this, handler, postParams, selectedPaths, uploadedPaths);
        uploadTask.execute(new String[0]);
    }

    // 图片操作活动返回或者退出
    final boolean confirmExit() {
        // Always returns true so the back key is consumed. If any selected path is not yet
        // uploaded, a dialog asks first: the left button, labelled cancel, leaves without
        // uploading, while the confirm button just closes the dialog and stays.
        if (!uploadedPaths.containsAll(selectedPaths)) {
            final CommonDialog md = CommonDialog.newInstance();
            md.show(this);
            md.titleView.setText(getString(R.string.text_tips));
            md.messageText.setText(getString(R.string.crop_image_unsave_tip));
            md.getLeftButton().setText(getString(R.string.button_cancel));
            md.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                    exitActivity();
                }
            });

            md.getConfirmButton().setText(getString(R.string.tab1));
            md.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    md.dismiss();
                }
            });
        } else {
            exitActivity();
        }
        return true;
    }

    /**
     * Shared exit path: closes with the right-slide transition and cancels any pending toast so it
     * is not left showing over the next page.
     */
    final void exitActivity() {
        finish();
        UiUtil.pushRightTransition(this);
        ToastUtil.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through confirmExit so unsent photos are not dropped without asking; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return confirmExit();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.crop_image);

        // initViews must follow setContentView because it looks up views in this layout.
        initViews();
        account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public String getBucketId() {
        // Reads bucket_id from the CreditPerson preferences file in private mode, returning an
        // empty string when it is unset.
        return getSharedPreferences("CreditPerson", 0).getString("bucket_id", "");
    }

    /**
     * Applies the same rules as onActivityResult to a batch. In modes 0 and 13 each item clears
     * both lists, so only the last remains: adding [p1, p2, p3] leaves [p3]. In modes 3 and 8 new
     * paths are appended and each repeat shows a toast.
     */
    public void addPhotos(List<PhotoItem> photos) {
        for (PhotoItem item : photos) {
            String path = item.getPath();
            // 重新更改完成状态
            if (viewFlag == CAMERA_SOURCE_FLAG_ZERO || viewFlag == FLAG_MAX_THIRTEEN) {
                selectedPaths.clear();
                uploadedPaths.clear();
                selectedPaths.add(path);
            } else { // 最多3张或者8张
                if (!selectedPaths.contains(path)) {
                    selectedPaths.add(path);
                } else {
                    ToastUtil.showText(this, "您已添加此图片！", ToastUtil.DURATION_SHORT);
                }
            }
        }
        photoAdapter.notifyDataSetChanged();

    }

    /** 选择图片来源：系统相册（60000）或拍照（60001） */
    final void showChooser() {
        // Returns while a chooser is already open, so repeated taps don't stack dialogs.
        if (chooserDialog != null && chooserDialog.isShowing()) {
            return;
        }
        chooserDialog = new BaseDialog(this) {
            @Override
            public void onAlbumClick() {
                dismiss();
                trackAlbumEvent(viewFlag);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_ALBUM);
            }

            @Override
            public void onCameraClick() {
                dismiss();
                trackCameraEvent(viewFlag);
                // Current time in milliseconds plus .jpg; the name is kept in the field because
                // onActivityResult gets no path back from the camera.
                cameraFileName = new Date().getTime() + ".jpg";
                File dir = new File(StoragePaths.SCREENSHOTS_DIR);
                // The directory must exist before the camera app can write the output file into
                // it.
                dir.mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, cameraFileName)));
                // Only the camera launch is guarded; with no camera app a toast is shown and
                // nothing else changes.
                try {
                    startActivityForResult(intent, REQUEST_CAMERA);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showText(CropImageActivity.this, "未找到可用的相机应用", ToastUtil.DURATION_SHORT);
                }
            }
        };
        chooserDialog.show();
    }

    /**
     * Created during construction on the main thread, so this Handler runs its messages on the
     * main looper.
     */
    final private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_ALBUM:
                    // Album and camera messages only reset loadingFlag.
                    loadingFlag = false;
                    break;

                case REQUEST_CAMERA:
                    loadingFlag = false;
                    break;

                // When posted from initViews this message is queued, so it runs after initViews
                // has created photoAdapter at its end instead of hitting a null adapter.
                case MSG_LOAD_PHOTOS: {
                    // 上传结束，资料上传页据此重新取图片列表
                    sendBroadcast(new Intent("APPlY_DATA_PICTURE_CHANGE"));
                    photoAdapter.notifyDataSetChanged();
                    break;
                }
                // Opens the photo-source chooser.
                case REQUEST_ALBUM_MULTI:
                    showChooser();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes fall through and change nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A URI with an authority is resolved to a file path through the DATA column; one
                // without is used as a file path directly.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    // 查询选择图片
                    Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);

                    if (cursor == null) {
                        ToastUtil.showText(this, "图片没找到", 0);
                        return;
                    } else {
                        String path = null;
                        try {
                            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // path stays null when the cursor is empty or lacks the column, which
                            // leads to the not-found toast.
                            if (cursor.moveToFirst() && index >= 0) {
                                path = cursor.getString(index);
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if reading throws.
                            cursor.close();
                        }
                        if (path == null) {
                            ToastUtil.showText(this, "图片没找到", 0);
                            return;
                        }
                        LogUtil.logMessage("path=" + path);
                        // Only image files are added; otherwise a toast is shown and the lists
                        // stay as they were.
                        if (AppUtils.isImageFile(path)) {
                            // Same replace-or-append rule as addPhotos: modes 0 and 13 keep only
                            // this path, the others append unless it is already present.
                            if (viewFlag == 0 || viewFlag == 13) {
                                selectedPaths.clear();
                                uploadedPaths.clear();
                                selectedPaths.add(path);
                            } else {
                                if (!selectedPaths.contains(path)) {
                                    selectedPaths.add(path);
                                } else {
                                    ToastUtil.showText(this, "您已添加此图片！", ToastUtil.DURATION_SHORT);
                                }
                            }
                            photoAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(CropImageActivity.this, getString(R.string.text_not_image), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    LogUtil.logMessage("path=" + uri.getPath());
                    if (viewFlag == 0 || viewFlag == 13) {
                        selectedPaths.clear();
                        uploadedPaths.clear();
                        selectedPaths.add(uri.getPath());
                    } else {
                        if (!selectedPaths.contains(uri.getPath())) {
                            selectedPaths.add(uri.getPath());
                        } else {
                            ToastUtil.showText(this, "您已添加此图片！", ToastUtil.DURATION_SHORT);
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Recreates the directory if it is missing; the path rebuilt from cameraFileName must
            // match the one handed to the camera.
            File dir = new File(StoragePaths.SCREENSHOTS_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File out = new File(dir, cameraFileName);
            if (viewFlag == 0 || viewFlag == 13) {
                selectedPaths.clear();
                uploadedPaths.clear();
                selectedPaths.add(out.getAbsolutePath());
            } else {
                if (!selectedPaths.contains(out.getAbsolutePath())) {
                    selectedPaths.add(out.getAbsolutePath());
                } else {
                    ToastUtil.showText(this, "您已添加此图片！", ToastUtil.DURATION_SHORT);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
