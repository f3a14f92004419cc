package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.AppUpdater;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.Update;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.YrdAsInitInterestResp;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.about.ApplyComputeActivity;
import com.melmevio.ui.about.BrandIntroduceActivity;
import com.melmevio.ui.about.FastApplyModelActivity;
import com.melmevio.ui.about.NormalApplyModelActivity;
import com.melmevio.ui.applynormal.NormalApplyActivity;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.FileUtil;
import com.melmevio.util.StoragePaths;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAndUpdateTest {

    /** The fee table from the server (what the home caches), as the calculator reads it. */
    private static void loadFeeTable() {
        NetServiceLocator.getUploadService().sendCheck(new RespErrorCallback() {
            public void onRespSuccess(BaseResp resp) {
                AppController.getInstance().getDataCache().put("fastloan_apply_fee", ((YrdAsInitInterestResp) resp).getData());
            }

            public void onRespError(int code, String message) {
                throw new AssertionError(message);
            }
        });
    }

    /** The calculator: amount and term give the repayments at that term's rates; an empty amount shows zeros. */
    @Test
    public void calculatorComputesFromAmountTermAndRate() {
        loadFeeTable();
        ApplyComputeActivity compute = Robolectric.buildActivity(ApplyComputeActivity.class).setup().get();
        SpinnerButton period = (SpinnerButton) compute.findViewById(R.id.apply_period);
        period.setSelectedValue("12个月");
        ((EditText) compute.findViewById(R.id.compute_amount)).setText("12000");
        // the 12-month row of the server's table: 12% a year, 0.4% a month, 3% once
        String[] expected = FileUtil.calculateRepayment("12000", "12", "12", "0.4", "3");
        String total = ((TextView) compute.findViewById(R.id.total_pay)).getText().toString();
        String monthly = ((TextView) compute.findViewById(R.id.monthpay)).getText().toString();
        assertEquals("￥" + expected[0], total);
        assertEquals("￥" + expected[1], monthly);
        BigDecimal perMonth = new BigDecimal(expected[1].replace(",", ""));
        BigDecimal all = new BigDecimal(expected[0].replace(",", ""));
        assertTrue(all.subtract(perMonth.multiply(new BigDecimal(12))).abs().compareTo(new BigDecimal("0.12")) <= 0);
        assertTrue(all.compareTo(new BigDecimal(12000)) > 0);

        ((EditText) compute.findViewById(R.id.compute_amount)).setText("");
        assertEquals("￥0.00", ((TextView) compute.findViewById(R.id.total_pay)).getText().toString());
    }

    /** The apply-model pages choose the mode and hand back to the home, which starts that loan; the calculator opens from them. */
    @Test
    public void applyModelPagesChooseTheLoan() {
        Home.logout();
        loadFeeTable();
        ActivityController<FastApplyModelActivity> fast = Robolectric.buildActivity(FastApplyModelActivity.class).setup();
        fast.get().findViewById(R.id.compute_button).performClick();
        Intent calculator = shadowOf(fast.get()).getNextStartedActivity();
        assertEquals(ApplyComputeActivity.class.getName(), calculator.getComponent().getClassName());
        assertEquals(FastApplyModelActivity.FLAG_FIRST, calculator.getIntExtra("flag", 0));

        NormalApplyModelActivity normal = Robolectric.buildActivity(NormalApplyModelActivity.class).setup().get();
        normal.findViewById(R.id.apply_button).performClick();
        assertEquals(1, shadowOf(normal).getResultCode());
        assertFalse(PreferenceStore.getInstance(normal).isSpeedMode());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_normal).findViewById(R.id.loan_more).performClick();
        Intent model = shadowOf(home).getNextStartedActivity();
        assertEquals(NormalApplyModelActivity.class.getName(), model.getComponent().getClassName());
        shadowOf(home).receiveResult(model, 1, null);
        assertEquals(NormalApplyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static Update update(boolean force) {
        Update update = new Update();
        update.setVersion(2);
        update.setName("1.0");
        update.setDesc(new ArrayList<String>(Arrays.asList("修复已知问题")));
        update.setPath("http://app.normal.loanapp.example/download/melmevio.apk");
        update.setForce_update(force);
        return update;
    }

    /** A newer optional version can be refused; a forced one only offers to leave the app, and back does not close it. */
    @Test
    public void optionalAndForcedUpdate() {
        BrandIntroduceActivity home = Robolectric.buildActivity(BrandIntroduceActivity.class).setup().get();
        AppController.getInstance().getDataCache().put("update_app_data", update(false));
        AppUpdater.getInstance().checkUpdateManual(home, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拒绝", ((Button) dialog.findViewById(R.id.dialog_left_button)).getText().toString());
        dialog.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(dialog.isShowing());

        AppController.getInstance().getDataCache().put("update_app_data", update(true));
        AppUpdater.getInstance().checkUpdate(home);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((Button) forced.findViewById(R.id.dialog_left_button)).getText().toString());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
    }

    /** A release the lender publishes as forced is forced when the home starts: its dialog only offers to leave. */
    @Test
    public void forcedReleaseIsForcedAtStart() throws Exception {
        String backOffice = "http://app.normal.loanapp.example/backoffice/release?";
        new URL(backOffice + "version=2&name=1.1&force=1").openStream().close();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Home.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && "退出应用".equals(((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_button)).getText().toString()));
        } finally {
            new URL(backOffice + "version=1&name=1.0&force=0").openStream().close();
        }
    }

    /**
     * "Update now" downloads the app's own package, signed with the release key, from the server into
     * the update folder, then hands it to the installer check and closes the app. Robolectric reads no
     * archive's signature (a JAR signature needs Android's native zip code, a v2 one a buffer class
     * OpenJDK lacks), so the check drops it, as it drops any file of another package or signature. A
     * package already there is offered for installing.
     */
    @Test
    public void updateDownloadsThePackage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BrandIntroduceActivity home = Robolectric.buildActivity(BrandIntroduceActivity.class).setup().get();
        File apk = new File(StoragePaths.UPDATE_DIR, "CreditPerson_1.0_2.apk");
        apk.delete();
        AppController.getInstance().getDataCache().put("update_app_data", update(false));
        AppUpdater.getInstance().checkUpdateManual(home, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView size = (TextView) progress.findViewById(R.id.update_progress_text);
        // downloaded: the main looper has yet to run the installer check
        for (int i = 0; i < 200 && !apk.exists(); i++) {
            Thread.sleep(50);
        }
        assertEquals("com.melmevio", home.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName);
        Home.until(home::isFinishing);
        assertFalse(progress.isShowing());
        String[] parts = size.getText().toString().split("/");
        assertEquals(parts[1], parts[0]);
        assertFalse(apk.exists());

        home = Robolectric.buildActivity(BrandIntroduceActivity.class).setup().get();
        assertTrue(apk.createNewFile());
        AppUpdater.getInstance().checkUpdateManual(home, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("安装", ((Button) install.findViewById(R.id.dialog_left_button)).getText().toString());
        install.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(apk.exists());
    }
}
