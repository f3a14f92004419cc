package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.LoanPictureResp;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.StepEvent;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.CropImageActivity;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 资料上传：身份证正面(0)、反面(13)、银行流水(3)、信用报告(8)四类，各显示已上传张数。点一类打开该类的页面；
 * 点一类的拍照图标选择拍照或相册，拍的或选的图片到裁剪上传页（CropImageActivity）上传。
 * 提交把全部资料交给服务器。
 */
public class NormalApplyPictureActivity extends BaseFragmentActivity implements View.OnClickListener {
    static final int[] TYPES = {0, 13, 3, 8};

    /** File type the pick dialog adds to (the crop page's view_flag). */
    int selectMode;
    String tempImageName = "";
    BaseDialog dialog;
    final NormalApplyPictureHandler handler = new NormalApplyPictureHandler(this);
    final BroadcastReceiver changeReceiver = new NormalApplyChangeReceiver(this);
    final TextView[] countViews = new TextView[4];
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_apply_picture);
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(this);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.picture_title);
        int[] rows = {R.id.identity_card_head_layout, R.id.identity_card_back_layout, R.id.bank_water_layout,
                R.id.credit_report_layout};
        int[] adds = {R.id.identity_card_head_add, R.id.identity_card_back_add, R.id.bank_water_add,
                R.id.credit_report_add};
        int[] counts = {R.id.identity_card_head_count, R.id.identity_card_back_count, R.id.bank_water_count,
                R.id.credit_report_count};
        for (int i = 0; i < 4; i++) {
            findViewById(rows[i]).setOnClickListener(this);
            findViewById(adds[i]).setOnClickListener(this);
            countViews[i] = (TextView) findViewById(counts[i]);
        }
        findViewById(R.id.picture_guide_link).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.picture_submit);
        submitButton.setOnClickListener(this);
        registerReceiver(changeReceiver, new IntentFilter("APPlY_DATA_PICTURE_CHANGE"));
        EventBus.getDefault().register(this);
        new Thread(new NormalApplyStepRunnable(this)).start();
        showCounts();
        reloadPictures();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCounts();
    }

    /** 从服务器重新取四类图片的列表，合入PictureStore后显示张数 */
    final void reloadPictures() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final int type : TYPES) {
                    try {
                        NetServiceLocator.getCardService().downloadMaterials(String.valueOf(type), new RespCallback() {
                            @Override
                            public void onResp(BaseResp baseResp) {
                                PictureStore.syncPictures(type, ((LoanPictureResp) baseResp).getData());
                            }

                            @Override
                            public void onValues(String code, String message) {
                            }

                            @Override
                            public void onUpdate(String code, String message) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(NormalApplyPictureHandler.MSG_PICTURES_LOADED);
            }
        }).start();
    }

    final void showCounts() {
        for (int i = 0; i < 4; i++) {
            int uploaded = 0;
            for (PictureInfo info : PictureStore.getPicturesByType(TYPES[i])) {
                if (info.getId() != -1) {
                    uploaded++;
                }
            }
            countViews[i].setText(uploaded == 0 ? getString(R.string.picture_none)
                    : getString(R.string.picture_count, uploaded));
        }
    }

    /** Step status from NormalApplyStepRunnable: a submitted picture step (step three "2") cannot be submitted again. */
    public void onEventMainThread(StepEvent event) {
        if (event.getCode() == 200 && event.getData() != null) {
            String stepThree = event.getData().getStepThree().getStatus();
            if ("2".equals(stepThree)) {
                submitButton.setEnabled(false);
                submitButton.setText(R.string.picture_submitted);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                finishPage();
                break;
            case R.id.identity_card_head_layout:
                open(IdentityFirstActivity.class);
                break;
            case R.id.identity_card_back_layout:
                open(IdentitySecondActivity.class);
                break;
            case R.id.bank_water_layout:
                open(BankWaterActivity.class);
                break;
            case R.id.credit_report_layout:
                open(CreditReportActivity.class);
                break;
            case R.id.identity_card_head_add:
                pick(0);
                break;
            case R.id.identity_card_back_add:
                pick(13);
                break;
            case R.id.bank_water_add:
                pick(3);
                break;
            case R.id.credit_report_add:
                pick(8);
                break;
            case R.id.picture_guide_link:
                showGuide();
                break;
            case R.id.picture_submit:
                commit();
                break;
        }
    }

    private void open(Class<?> page) {
        startActivity(new Intent(this, page));
        UiUtil.pushLeftTransition(this);
    }

    private void pick(int type) {
        selectMode = type;
        if (dialog == null || !dialog.isShowing()) {
            dialog = new NormalApplyPickDialog(handler, this);
            dialog.show();
        }
    }

    private void showGuide() {
        CommonDialog d = CommonDialog.newInstance();
        d.show(this);
        d.messageText.setText(R.string.picture_guide_message);
        d.getLeftButton().setText(R.string.picture_guide_close);
        d.getLeftButton().setOnClickListener(new NormalApplyDismissListener(this, d));
        d.getConfirmButton().setText(R.string.picture_guide_open);
        d.getConfirmButton().setOnClickListener(new NormalApplyGuideListener(this, d));
    }

    private void commit() {
        showLoading(false, getString(R.string.picture_committing));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getCardService().commitMaterials(new RespCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                            handler.sendEmptyMessage(NormalApplyPictureHandler.MSG_COMMITTED);
                        }

                        @Override
                        public void onValues(String code, String message) {
                            handler.obtainMessage(NormalApplyPictureHandler.MSG_COMMIT_FAILED, message).sendToTarget();
                        }

                        @Override
                        public void onUpdate(String code, String message) {
                            handler.obtainMessage(NormalApplyPictureHandler.MSG_COMMIT_FAILED, message).sendToTarget();
                        }
                    });
                } catch (Exception e) {
                    handler.obtainMessage(NormalApplyPictureHandler.MSG_COMMIT_FAILED, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    final void onCommitted() {
        dismissLoading();
        ToastUtil.showResource(this, R.string.picture_committed, ToastUtil.DURATION_SHORT);
        finishPage();
    }

    final void onCommitFailed(String message) {
        dismissLoading();
        ToastUtil.showText(this, message, ToastUtil.DURATION_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture goes to the crop page of the chosen type; back from there the lists reload.
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            File capture = new File(StoragePaths.SCREENSHOTS_DIR, tempImageName);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(capture.getAbsolutePath());
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("view_flag", selectMode);
            intent.putStringArrayListExtra("path_list", paths);
            startActivityForResult(intent, 60002);
        } else if (requestCode == 60002) {
            reloadPictures();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void finishPage() {
        finish();
        UiUtil.pushRightTransition(this);
    }

    @Override
    protected String getPageName() {
        return "普通/资料上传";
    }
}
