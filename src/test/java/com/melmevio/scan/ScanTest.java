package com.melmevio.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvatro.sdks.cloudscan.AgjProtectService;
import com.belvatro.sdks.cloudscan.AgjScanEngine;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.AccountInfo;
import com.melmevio.ui.repayment.AutoRepayAddBankCardActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.wintoneocr.ScanCamera;
import com.melmevio.wintoneocr.smartvision.ShowResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Bank-card scanning (camera screen, result screen) and the cloud scan protection. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 1: the OCR icon of the card field opens the camera, the shot goes to ShowResult, confirm fills the field. */
    @Test
    public void scannedCardNumberReturnsToTheField() {
        AccountInfo account = new AccountInfo();
        account.setAccount("13900000015");
        account.setToken("scan-test");
        CreditPersonApplication.getInstance().setAccount(account);
        ActivityController<AutoRepayAddBankCardActivity> host = Robolectric.buildActivity(AutoRepayAddBankCardActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AutoCompleteClearEditTextWithBcOCR field = host.get().findViewById(R.id.activity_add_bankcard_bankcard_input);
        float x = field.getWidth() - field.getPaddingRight() - 1;
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
        ShadowActivity.IntentForResult scan = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(1, scan.requestCode);
        assertEquals(ScanCamera.class.getName(), app.getPackageManager().resolveActivity(scan.intent, 0).activityInfo.name);

        ActivityController<ScanCamera> cameraScreen = Robolectric.buildActivity(ScanCamera.class, new Intent(scan.intent)).setup();
        ShadowLooper.idleMainLooper();
        ScanCamera screen = cameraScreen.get();
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        screen.findViewById(R.id.scan_tip).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scan_shutter).getVisibility());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        screen.findViewById(R.id.scan_flash).performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        // the device: a preview frame (NV21, 640x480), then the focus of the shutter succeeds
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        screen.findViewById(R.id.scan_shutter).performClick();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent shot = shadowOf(screen).getResultIntent();
        cameraScreen.destroy();

        shadowOf(host.get()).receiveResult(scan.intent, Activity.RESULT_OK, shot);
        ShadowActivity.IntentForResult show = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(ShowResult.class.getName(), app.getPackageManager().resolveActivity(show.intent, 0).activityInfo.name);
        ActivityController<ShowResult> result = Robolectric.buildActivity(ShowResult.class, new Intent(show.intent)).setup();
        result.get().findViewById(R.id.button_submit).performClick();
        assertTrue(result.get().isFinishing());
        shadowOf(host.get()).receiveResult(show.intent, Activity.RESULT_OK, shadowOf(result.get()).getResultIntent());
        assertEquals("6222 0202 0011 2233 445", field.getText().toString());
    }

    /** Without the SDK's licence the result screen shows the SDK's refusal and no bank details. */
    @Test
    public void missingLicenceShowsTheRefusal() {
        Intent data = new Intent("com.dalbelia.smartvision_bankCard.ShowResult")
                .putExtra("StringR", "6222 0202 0011 2233 445".toCharArray()).putExtra("devCode", "YOUR_DEV_CODE");
        ShowResult screen = Robolectric.buildActivity(ShowResult.class, data).setup().get();
        assertEquals("未找到银行卡识别的授权文件，无法查询发卡行信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.sv_bank_organizations)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.textView_bankId)).getText().toString());
    }

    /** An unsplit number is grouped in fours over the fields (five for 19 digits, four for 16), and confirm joins them again. */
    @Test
    public void unsplitNumberIsGroupedInFours() {
        Intent data = new Intent().putExtra("StringR", "6222020200112233445".toCharArray()).putExtra("devCode", "");
        ShowResult screen = Robolectric.buildActivity(ShowResult.class, data).setup().get();
        int[] ids = {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4, R.id.edittext5};
        String[] groups = {"6222", "0202", "0011", "2233", "445"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(groups[i], ((EditText) screen.findViewById(ids[i])).getText().toString());
        }
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals("6222020200112233445", shadowOf(screen).getResultIntent().getStringExtra("cardNo"));

        // a 16-digit card fills four fields
        Intent card16 = new Intent().putExtra("StringR", "6222020200112233".toCharArray()).putExtra("devCode", "");
        ShowResult shorter = Robolectric.buildActivity(ShowResult.class, card16).setup().get();
        assertEquals("2233", ((EditText) shorter.findViewById(R.id.edittext4)).getText().toString());
        shorter.findViewById(R.id.button_submit).performClick();
        assertEquals("6222020200112233", shadowOf(shorter).getResultIntent().getStringExtra("cardNo"));
    }

    /** Job 2: the protection service checks the running apps through the native engine; the cloud scan answers. */
    @Test
    public void protectionWatchesAppsAndCloudScanAnswers() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        Files.write(apk.toPath(), "PK-stand-in-apk".getBytes("UTF-8"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(info.packageName, 4242, new String[] {info.packageName})));

        ServiceController<AgjProtectService> service = Robolectric.buildService(AgjProtectService.class).create();
        assertEquals("实时保护已开启", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowProcess.wasKilled(4242));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals("实时保护已关闭", ShadowToast.getTextOfLatestToast());

        BlockingQueue<Object[]> answers = new ArrayBlockingQueue<>(1);
        AgjScanEngine.getInstance(app, "YOUR_APP_UID", "YOUR_APP_KEY").StartCheckApps(new String[] {info.packageName},
                (code, items) -> answers.add(new Object[] {code, items}));
        Object[] answer = answers.poll(20, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals(AgjScanEngine.RET_OK, answer[0]);
        AgjScanEngine.ResultItem item = ((AgjScanEngine.ResultItem[]) answer[1])[0];
        assertEquals(info.packageName, item.pkgName);
        assertEquals(AgjScanEngine.TROJAN_LEVEL_SAFE, item.level);
        assertEquals("未发现风险", item.des);
    }
}
