/*
 * Checks the cached "update_app_data" Update against the installed version code and walks the user
 * through an update: a prompt, a check for a package already downloaded, a download with a
 * progress dialog, and installation. Steps are linked by listener objects built with this instance
 * and by UpdateHandler, which reads progress, downloadedSize and totalSize from this object and
 * calls installApk. checkUpdateManual stores context, update, downloadUrl and description, and
 * needsDownload sets filePath, so they must run before the download and install steps that read
 * them. Downloads run on a priority executor with a pool size of one, so they never overlap.
 */
package com.melmevio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevio.entity.Update;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.dialog.ProgressDialog;
import com.melmevio.util.StoragePaths;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUpdater {

    private static AppUpdater instance = null;
    /**
     * Replaced on every check; later dialogs, toasts and installApk all use the most recent
     * context.
     */
    Context context;

    private final Executor executor = new PriorityExecutor(1, true);

    /**
     * These fields are package-private so that UpdateHandler can read them and update the progress
     * views.
     */
    ProgressDialog dialog;
    ProgressBar progressBar;
    TextView progressText;
    String downloadedSize, totalSize;
    int progress;

    private String downloadUrl = "";
    private String description = "";
    /**
     * Stays "" until needsDownload finds mounted external storage and builds the package path.
     */
    private String filePath = "";

    /**
     * 是否为手动检查更新
     */
    private boolean manualCheck = false;

    private AppUpdater() {
    }

    public static synchronized AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    public void checkUpdate(Context context) {
        // An automatic check counts toward the per-version limit on how many times the prompt is
        // shown.
        checkUpdateManual(context, false);
    }

    public void checkUpdateManual(Context context, boolean manual) {
        manualCheck = manual;
        this.context = context;
        // Nothing is shown when no Update is cached in memory or can be restored from storage.
        update = (Update) AppController.getInstance().getDataCache()
                .get("update_app_data");

        // Stays 0 if the package lookup fails, so any cached version above 0 then leads to a
        // prompt.
        int versionCode = 0;
        try {
            PackageManager manager = this.context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);

        }
        if (update != null) {
            // For example, cached version 12 against installed 11 opens the prompt; 11 against 11
            // does nothing.
            if (update.getVersion() > versionCode) {
                downloadUrl = update.getPath();
                description = update.getDescString();
                showUpdateDialog();
            }
        }
    }


    Update update;

    /**
     * 如果是Activity那么它不能正在关闭；
     * 强制更新直接显示，否则展示次数小于设定的数或手动检查时显示，
     * 非手动检查时展示次数加1
     */
    private void showUpdateDialog() {
        // A finishing activity cannot host a new dialog, so the prompt is dropped in that case.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        CommonDialog dialog = CommonDialog.newInstance();
        // A forced update is always shown, gets a key listener, and offers exit instead of refusal
        // as the left button.
        if (update.isForce_update()) {
            dialog.show(context);
            dialog.getDialog().setOnKeyListener(new UpdateDialogKeyListener(this));
            dialog.getLeftButton().setText("退出应用");
            dialog.getLeftButton().setOnClickListener(new ExitAppClickListener(this, dialog));
            fillDialog(dialog);

        } else {
            // Trace for an automatic check of version 12: stored counts 0, 1 and 2 show the prompt
            // and save 1, 2 and 3; at count 3, 3 < 3 fails and nothing shows. A manual check
            // always shows and leaves the count unchanged.
            if (getShowCount(update.getVersion()) < maxShowCount || manualCheck) {
                dialog.show(context);
                dialog.getLeftButton().setText("拒绝");
                dialog.getLeftButton().setOnClickListener(new RefuseClickListener(this, dialog));
                if (!manualCheck) {
                    int showCount = getShowCount(update.getVersion());
                    saveShowCount(update.getVersion(), showCount + 1);
                }
                fillDialog(dialog);
            }

        }

    }

    /**
     * 填入内容
     */
    private void fillDialog(CommonDialog dialog) {
        dialog.getLeftButton().setVisibility(View.VISIBLE);
        dialog.titleView.setText("软件版本更新");
        dialog.messageText.setText(description);
        dialog.getConfirmButton().setText("立即更新");
        // The confirm button continues the update through UpdateNowClickListener, which receives
        // this instance and the dialog.
        dialog.getConfirmButton().setOnClickListener(new UpdateNowClickListener(this, dialog));
    }

    /**
     * 判断是否需要下载：安装包已存在时提示安装或重新下载，
     * 无法确定保存路径时提示检查SD卡
     */
    final boolean needsDownload() {
        // The name combines the update's name and version, e.g. name "x" and version 12 give
        // "CreditPerson_x_12.apk", so each version has its own file.
        String downloadedFileName = "CreditPerson_" + update.getName() + "_" + update.getVersion() + ".apk";
        String DownloadingFileName = "CreditPerson_" + update.getName() + "_" + update.getVersion() + ".tmp";
        // Without mounted external storage nothing is created and filePath keeps whatever value it
        // already had.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String updateDir = StoragePaths.UPDATE_DIR;
            File file = new File(updateDir);
            if (!file.exists()) file.mkdirs();
            filePath = updateDir + File.separator + downloadedFileName;
        }
        // Returns false when a finished package file exists (the user then picks install or
        // download again) or when there is no path (message 0 shows the SD-card toast); true tells
        // the caller to start a new download.
        if (filePath != null && filePath != "") {
            File f = new File(filePath);
            if (f.isFile()) {
                if (f.exists()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.show(context);
                    dialog.getDialog().setOnKeyListener(new InstallDialogKeyListener(this));
                    dialog.getLeftButton().setVisibility(View.VISIBLE);
                    dialog.titleView.setText("下载完成");
                    dialog.messageText.setText("新版本下载完成，请选择安装或者重新下载");
                    dialog.getLeftButton().setText("安装");
                    dialog.getLeftButton().setOnClickListener(new InstallClickListener(this));
                    dialog.getConfirmButton().setText("重新下载");
                    dialog.getConfirmButton().setOnClickListener(new RedownloadClickListener(this, f));
                    return false;
                }
            }
        } else {
            handler.sendEmptyMessage(0);
            return false;
        }
        return true;
    }

    /**
     * 展示下载对话框
     */
    final void showProgressDialog() {
        // Forced and optional updates get different cancel handling; the progress views are kept
        // on this object before the dialog shows, and the download starts right after.
        dialog = new ProgressDialog();
        dialog.create(context);
        if (update != null && update.isForce_update()) {
            dialog.innerDialog.setOnKeyListener(new ProgressDialogKeyListener(this));
            dialog.innerDialog.setOnCancelListener(new ForceCancelListener(this));
            dialog.cancelButton.setOnClickListener(new ForceCancelClickListener(this));
        } else {
            dialog.cancelButton.setOnClickListener(new CancelClickListener(this));
            dialog.innerDialog.setOnCancelListener(new CancelListener(this));
        }

        // These must be set before startDownload, because the progress messages that UpdateHandler
        // handles write to these views.
        progressBar = dialog.progressBar;
        progressText = dialog.progressText;
        dialog.show();
        startDownload();
    }

    /**
     * 下载任务
     */
    Callback.Cancelable callback;

    final void startDownload() {
        RequestParams params = new RequestParams(downloadUrl);
        // Auto-resume continues a partial file and auto-rename is off, so the download lands
        // exactly at filePath, the path that needsDownload checks next time.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(filePath);
        params.setExecutor(executor);
        params.setCancelFast(true);
        // The returned Cancelable is kept so the cancel listeners can stop the running download.
        callback = x.http().get(params, new DownloadCallback(this));
    }

    /**
     * 安装应用
     */
    final void installApk() {
        // Returns without a message when the file is missing.
        File apkfile = new File(filePath);
        if (!apkfile.exists()) {
            return;
        }
        // A package whose name or signature differs from the installed app is deleted rather than
        // installed.
        if (!hasSameSignature(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);

    }


    /**
     * 安装包的包名和签名须与当前应用一致
     */
    private boolean hasSameSignature(File apkfile) {
        PackageManager manager = context.getPackageManager();
        PackageInfo archiveInfo = manager.getPackageArchiveInfo(apkfile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // Rejected when the archive cannot be parsed, has no signatures, or declares another
        // package name.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = manager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so both count and
            // order must match.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    static final String TAG = AppUpdater.class.getName();
    /**
     * A single preferences file holds only the latest version and its show count, so a new version
     * starts again from zero.
     */
    private final String showCountPrefs = "updatedata_show_count";
    private final String versionKey = "VERSION_CODE";
    private final String showCountKey = "SHOW_COUNT";
    private final int maxShowCount = 3;

    private void saveShowCount(int version, int count) {
        SharedPreferences preferences = context.getSharedPreferences(showCountPrefs, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(versionKey, version);
        editor.putInt(showCountKey, count);
        editor.commit();
    }

    /**
     * For example, stored version 11 with count 3, asked about version 12, returns 0.
     */
    private int getShowCount(int version) {
        SharedPreferences preferences = context.getSharedPreferences(showCountPrefs, Activity.MODE_PRIVATE);
        int lastVersion = preferences.getInt(versionKey, 0);
        if (version == lastVersion) {
            return preferences.getInt(showCountKey, 0);
        } else {
            return 0;
        }
    }

    /**
     * handler，用来接收SD卡错误、下载进度和下载完成的消息
     */
    Handler handler = new UpdateHandler(this);
}
