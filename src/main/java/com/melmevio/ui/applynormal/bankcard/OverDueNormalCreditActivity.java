/*
 * Collects the credit report login (username, password and identity code) plus an image code, and
 * submits them through CreditInfoUploader.updateCreditInfo. The form is prefilled from the cached
 * CREDIT_INFO entry and saved back there on leaving. Results return as CreditEvent2. An
 * imageCodeState of 1000 delivers the Base64 captcha image and its sid. A creditInfoState of 1000
 * hides the form and starts ImageCodeDelayTask, whose waitState 1000 event opens
 * OverDueForeCastActivity with the amount and period as a sticky event. A CreditEvent with status
 * 20000 closes this screen.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.CreditEvent;
import com.melmevio.event.CreditEvent2;
import com.melmevio.entity.normalentry.CreditCodeEntry;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.loannormal.report.CreditReportDescActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class OverDueNormalCreditActivity extends BasicActivity implements OnClickListener {

    TextView tipText;
    AutoCompleteClearEditText identityCodeEdit;
    AutoCompleteClearEditText imageCodeEdit;
    ClearEditText passwordEdit;
    ClearEditText usernameEdit;
    TextView guideText;
    ImageView captchaImage;
    Button submitButton;
    ImageView backButton;
    TextView titleText;
    TextView howToGetText;
    private View contentView;
    CircleView loadingView;
    RelativeLayout tipLayout;

    /**
     * Latest image-code response, null until the first imageCodeState 1000 event; when present,
     * its sid is copied into creditInfo on submit.
     */
    CreditCodeEntry codeEntry;
    /**
     * Working copy of the form, restored from and saved to the CREDIT_INFO cache key; initData
     * makes sure it is never null afterwards.
     */
    CreditInfoEntry creditInfo;

    /**
     * Launch entry used by CreditJumpListener from the bank-card screen.
     */
    public static void start2(Activity activity) {
        activity.startActivity(new Intent(activity, OverDueNormalCreditActivity.class));
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        submitButton = (Button) findViewById(R.id.btn_submit);
        identityCodeEdit = (AutoCompleteClearEditText) findViewById(R.id.identityCodeEdit);
        imageCodeEdit = (AutoCompleteClearEditText) findViewById(R.id.imagecodeEdit);
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEdit);
        usernameEdit = (ClearEditText) findViewById(R.id.usernameEdit);
        captchaImage = (ImageView) findViewById(R.id.captchaImage);
        guideText = (TextView) findViewById(R.id.guideTv);
        loadingView = (CircleView) findViewById(R.id.img_dynamic);
        loadingView.setImageRes(2130837669);
        contentView = findViewById(R.id.scanl);

        backButton = (ImageView) findViewById(R.id.action_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        howToGetText = (TextView) findViewById(R.id.tv_help);
        tipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        howToGetText.setOnClickListener(this);
        howToGetText.setVisibility(View.VISIBLE);
        howToGetText.setText("如何获取?");
        titleText.setText("征信信息");
        tipLayout.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        guideText.setOnClickListener(this);

        // Only non-null cached values are written into the fields, so an absent value leaves its
        // field empty; a missing cache entry starts a fresh CreditInfoEntry.
        creditInfo = CacheUtil
                .getObject("CREDIT_INFO", CreditInfoEntry.class);
        if (creditInfo != null) {
            if (creditInfo.getUserName() != null) {
                usernameEdit.setText(creditInfo.getUserName());
            }
            if (creditInfo.getPassWord() != null) {
                passwordEdit.setText(creditInfo.getPassWord());
            }
            if (creditInfo.getCreditIdentitySeccode() != null) {
                identityCodeEdit.setText(creditInfo.getCreditIdentitySeccode());
            }
        } else {
            creditInfo = new CreditInfoEntry();
        }
        // Registration comes before uploadAll, because a non-sticky response posted while no
        // subscriber is registered would be lost.
        EventBus.getDefault().register(this);
        showLoading(true, "正在更新请稍后......");
        CreditInfoUploader.getInstance(this).uploadAll();

        // The watcher tracks the four inputs and drives the submit button through
        // CreditEnableListener. notifyFilledState applies the state once now, because prefilled
        // text was set before the watcher existed.
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new CreditEnableListener(this));
        filledFormWatcher.addView(usernameEdit);
        filledFormWatcher.addView(passwordEdit);
        filledFormWatcher.addView(imageCodeEdit);
        filledFormWatcher.addView(identityCodeEdit);
        filledFormWatcher.notifyFilledState();

        tipText.setText("正在校验您的信用报告，大概需要1-3分钟，请耐心等待...");
    }

    /**
     * The title-bar help icon opens the credit report explanation through CreditReportListener,
     * the same page the tv_help link opens.
     */
    @Override
    protected void initTitleBar() {
        setTitle("征信信息");
        setRightIcon(2130837892, true);
        setRightClickListener(new CreditReportListener(this));
    }

    @Override
    protected int getLayoutId() {
        return 2130903277;
    }

    @Override
    protected String getPageName() {
        return "普通/征信过期/征信验证";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help:

                CreditReportDescActivity.launch(this);
                break;

            case R.id.action_left:
                // The back arrow saves the typed credentials before finishing, like the system
                // back key.
                saveAndFinish();
                break;
            case R.id.btn_submit:
                submitCreditInfo();
                break;
            case R.id.captchaImage:
                // Tapping the captcha image repeats the uploadAll call made in initData; a new
                // image arrives through an imageCodeState 1000 event.
                showLoading(true, "正在请求，请稍等.....");
                CreditInfoUploader.getInstance(this).uploadAll();
                break;
            case R.id.bankCardCodeEdit:
                showLoading(true, "正在请求，请稍等.....");
                CreditInfoUploader.getInstance(this).uploadBankInfo();
                break;
            case R.id.guideTv:
                MaskActivity.showLayout(this, 2130903265, 5);
                break;
            case R.id.btn_help:
                CreditReportDescActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveAndFinish();

    }

    /**
     * Stores the username, password and identity code but not the image code, so the image code
     * field starts empty next time; then closes the screen.
     */
    private void saveAndFinish() {
        creditInfo.setUserName(usernameEdit.getText().toString());
        creditInfo.setPassWord(passwordEdit.getText().toString());
        creditInfo.setCreditIdentitySeccode(identityCodeEdit.getText().toString());
        CacheUtil.putObject("CREDIT_INFO", creditInfo);
        finish();
    }

    /**
     * Status 0 closes the loading indicator. Status 20000, posted by the forecast screen after a
     * successful submission or one of its other result paths, closes this screen too.
     */
    public void onEventMainThread(CreditEvent creditEvent) {
        if (creditEvent.getStatus() == 0) {
            dismissLoading();
        }
        if (creditEvent.getStatus() == 20000) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The image, credit info, info and wait states are checked independently, so one event can
     * trigger several of the branches below.
     */
    public void onEventMainThread(CreditEvent2 creditEvent2) {

        if (creditEvent2.getImageCodeState() == 0) {
            dismissLoading();
        }
        /**
         * 刷新图片的结果
         */
        if (creditEvent2.getImageCodeState() == 1000) {
            // decodeBitmap returns null when decoding fails, and setting a null bitmap clears the
            // image view.
            captchaImage.setImageBitmap(decodeBitmap(creditEvent2.getCreditCode()
                    .getImageCodeByte()));

            codeEntry = creditEvent2.getCreditCode();


        } else if (creditEvent2.getImageCodeState() == 1001) {

        } else if (creditEvent2.getImageCodeState() == 1002) {

        }
        /**
         * 提交信息的结果
         */

        if (creditEvent2.getCreditInfoState() == 1000) {
            // Amount and period from the response go into the working entry, which openForecast
            // later hands to the forecast screen.
            creditInfo.setAmount(creditEvent2.getCreditInfo().getAmount());
            creditInfo.setPeriod(creditEvent2.getCreditInfo().getPeriod());
            // Success does not navigate directly: showSuccess hides the form, and openForecast
            // runs only after a ten-second wait on another thread.
            showSuccess();

        } else if (creditEvent2.getCreditInfoState() == 1001
                || creditEvent2.getCreditInfoState() == 1002) {
            ToastUtil.showText(this, creditEvent2.getMessage(), 2000);
        }

        // An info state of 1000 closes the screen without opening the forecast.
        if (creditEvent2.getInfoState() == 1000) {
            finish();
        } else if (creditEvent2.getInfoState() == 1001
                || creditEvent2.getInfoState() == 1002) {
            ToastUtil.showText(this, creditEvent2.getMessage(), 2000);
        }
        // ImageCodeDelayTask posts this about ten seconds after showSuccess.
        if (creditEvent2.getWaitState() == 1000) {
            openForecast();
        }
    }

    /**
     * 更新信用报告
     */
    private void submitCreditInfo() {

        // The entry is updated before validation, so rejected values still replace the in-memory
        // copy; they reach the cache only through saveAndFinish.
        creditInfo.setUserName(usernameEdit.getText().toString());
        creditInfo.setPassWord(passwordEdit.getText().toString());
        creditInfo.setCreditIdentitySeccode(identityCodeEdit.getText().toString());
        // The sid is overwritten only when a captcha response with a sid exists; otherwise any sid
        // already in the entry, such as one from the cache, is kept.
        if (codeEntry != null && codeEntry.getSid() != null) {
            creditInfo.setSid(codeEntry.getSid());
        }
        creditInfo.setImageCode(imageCodeEdit.getText().toString());
        // Checks run in field order and stop at the first blank field. Values are trimmed only for
        // the check and stored untrimmed, so "  " fails while " a " is sent as " a ".
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            ToastUtil.showText(this, "登录名不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtil.showText(this, "密码不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(imageCodeEdit.getText().toString().trim())) {
            ToastUtil.showText(this, "图片验证码不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(identityCodeEdit.getText().toString().trim())) {
            ToastUtil.showText(this, "身份验证码不能为空", Toast.LENGTH_SHORT);
        } else {
            showLoading(true, "正在请求，请稍等.....");
            CreditInfoUploader.getInstance(OverDueNormalCreditActivity.this)
                    .updateCreditInfo(creditInfo);
        }
    }

    /**
     * Replaces the form with a spinning indicator and starts ImageCodeDelayTask on a new thread;
     * its event comes back on the main thread through onEventMainThread.
     */
    private void showSuccess() {
        contentView.setVisibility(View.GONE);
        loadingView.startRotate();
        new Thread(new ImageCodeDelayTask(this)).start();

    }

    /**
     * Shows the form and stops the spinner again, so the screen looks normal when the user
     * returns, then passes creditInfo to the forecast screen.
     */
    private void openForecast() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.stopRotate();
        CreditEvent2 creditEvent2 = new CreditEvent2();
        creditEvent2.setPollStatus(1007);
        creditEvent2.setCreditInfo(creditInfo);
        // The event is posted sticky before the forecast activity starts, because that activity
        // registers only in its initData and would otherwise miss it; it removes the sticky copy
        // after reading it.
        EventBus.getDefault().postSticky(creditEvent2);
        OverDueForeCastActivity.start(OverDueNormalCreditActivity.this);
    }

    /**
     * Decodes a Base64 string into a Bitmap. Any exception, such as malformed Base64 or a null
     * string, is logged and null is returned; null also comes back when BitmapFactory cannot
     * decode the bytes.
     */
    protected Bitmap decodeBitmap(String imageCodeString) {
        Bitmap creditImage = null;

        try {
            byte[] imgBytes = Base64.decode(imageCodeString, Base64.DEFAULT);
            creditImage = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return creditImage;
    }

}
