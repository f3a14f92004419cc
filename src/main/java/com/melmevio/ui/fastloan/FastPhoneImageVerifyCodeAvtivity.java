package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.core.prefs.UserPrefs;
import com.melmevio.entity.PhoneCheckCode;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

/**
 * 图片验证
 */
public class FastPhoneImageVerifyCodeAvtivity
        extends BasicActivity
        implements
        View.OnClickListener {

    protected static final int REQUEST_TYPE_SEND = 3;
    protected static final int REQUEST_TYPE_REFRESH = 4;
    private static final String EXTRA_SID = "EXTRA_SID";
    private static final String EXTRA_IMAGE_CODE = "EXTRA_IMAGE_CODE";
    private static final String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";
    ImageCodeHandler presenter;
    private EditText codeEdit;
    private TextView descText;
    private Button confirmButton;
    private ImageView codeImage;
    private View refreshView;
    String inputCode;

    String sid;
    String imageCode;
    String clientId;
    PhoneCheckCode checkCodeResult;
    String description;
    /**
     * busy is only checked and set in this class, never cleared. While it is true, send and
     * refresh taps do nothing.
     */
    boolean busy = false;
    final Object busyLock = new Object();

    /**
     * An empty or null description hides the text view instead of showing a blank line.
     */
    final void showImageCode() {
        codeImage.setImageBitmap(stringToBitmap(imageCode));
        if (TextUtils.isEmpty(description)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setText(description);
            descText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three values travel as extras and are read back by readExtras.
     */
    public static void launch(Activity context, String sid, String description, String imageCode) {
        Intent intent = new Intent(context, FastPhoneImageVerifyCodeAvtivity.class);
        intent.putExtra(EXTRA_SID, sid);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        intent.putExtra(EXTRA_IMAGE_CODE, imageCode);
        context.startActivity(intent);
        UiUtil.pushOutTransition(context);
    }

    private void readExtras(Intent intent) {
        // getStringExtra gives null for a missing extra, so each field is replaced even when the
        // new intent lacks it.
        sid = intent.getStringExtra(EXTRA_SID);
        description = intent.getStringExtra(EXTRA_DESCRIPTION);
        imageCode = intent.getStringExtra(EXTRA_IMAGE_CODE);
    }

    /**
     * Runs only when no task is running and the network is up. busy is set before the progress
     * dialog and worker thread, so repeated taps start one task.
     */
    private void startVerifyTask() {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(
                        FastPhoneImageVerifyCodeAvtivity.this,
                        R.string.submitting_please_wait,
                        true);
                new Thread(new SubmitImageCodeTask(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void startRefreshTask() {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(
                        FastPhoneImageVerifyCodeAvtivity.this,
                        R.string.submitting_please_wait,
                        true);
                new Thread(new RefreshImageCodeTask(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    protected void findView() {
        codeEdit = (EditText) findViewById(R.id.edit_validate_code);
        descText = (TextView) findViewById(R.id.status_detail);

        confirmButton = (Button) findViewById(R.id.send);

        codeImage = (ImageView) findViewById(R.id.code_image);
        refreshView = findViewById(R.id.refresh_view);
    }

    @Override
    public void finish() {
        super.finish();
        DialogUtil.dismissProgress();
        // Pairs with the popup enter animation used in launch and runs after super.finish().
        UiUtil.popOutTransition(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.giant_activity_image_verify_code;
    }

    @Override
    protected void initView() {
        confirmButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                inputCode = codeEdit.getText().toString().trim();
                // An empty code is rejected locally without a request.
                if (TextUtils.isEmpty(inputCode)) {
                    ToastUtil.showText(this, "验证码不能为空", 0);
                    break;
                }
                startVerifyTask();
                break;
            case R.id.refresh_view:
                startRefreshTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ImageCodeHandler(this, this);
        clientId = UserPrefs.getDeviceId(getApplicationContext());
    }

    /**
     * Replaces sid, description and imageCode when the activity receives a new intent.
     * showImageCode is not called here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readExtras(intent);
    }

    @Override
    protected void setView() {
        // Extras must be read before showImageCode, which uses imageCode and description.
        readExtras(getIntent());
        setTitle("图片验证");
        showImageCode();
    }
}
