/*
 * Collects a loan applicant's bank card details (card number, bank, branch name and account city)
 * and writes them into the shared ApplyData held by the app container. Once per instance, onStart
 * restores saved values into the form. The city comes from CityActivity via onActivityResult and
 * reaches the screen through the handler. Submitting calls validateInputs, which copies valid
 * fields into ApplyData and clears invalid ones. A logged-out user is sent to login first, with
 * loginPending set so that onResume resumes the submit on return.
 */
package com.melmevio.ui.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.entity.ApplyData;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.Var;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.UiUtil;
import com.melmevio.util.AmountTextWatcher;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

public class LoanApplyBankCardActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener
{
    public static final int SPECIAL_REQUEST_CODE = 9999;
    
    public static final int REQUEST_CITY = 10;
    
    private static final int TO_ITEM_CITY = 11;
    
    public static final int LARGE_REQUEST_CODE = 10000;
    
    private ImageView backView;
    
    private TextView titleView;
    
    private SpinnerButton bankSpinner;
    
    private ImageView cityArrow;
    
    TextView cityView;
    
    private Button submitButton;
    
    String province;
    
    String city;
    
    InputMethodManager inputMethodManager;
    
    /**
     * Set false in onCreate and true after the first restore in onStart, so saved data fills the
     * form once per instance rather than on every restart.
     */
    private boolean dataLoaded;
    
    EditText accountNoEdit = null;
    
    EditText bankNameEdit = null;
    
    /**
     * Filled only from a city picker result and stored as the bank city on submit; it stays empty
     * until a city has been picked on this screen.
     */
    String areaCode = "";
    
    /**
     * Recomputed from true on every validateInputs call and cleared by any failing field, so it
     * reflects only the latest check.
     */
    boolean valid = false;
    
    /**
     * Set just before the login screen opens; onResume reads it to continue the submit once the
     * user comes back.
     */
    public boolean loginPending = false;
    
    /**
     * Sets the result before finish() so the caller receives it, then plays the right-push
     * transition. The back button and back key send RESULT_CANCELED; confirming the
     * already-submitted dialog sends RESULT_OK.
     */
    final void setResultAndFinish(boolean success) {
        if (success) {
            setResult(RESULT_OK);
        }
        else {
            setResult(RESULT_CANCELED);
        }
        finish();
        UiUtil.pushRightTransition(this);
    }
    
    /**
     * Must run after setContentView and before initViews, because initViews dereferences every
     * field assigned here.
     */
    private void bindViews() {
        
        backView = (ImageView)findViewById(R.id.iv_return_header);
        titleView = (TextView)findViewById(R.id.tv_title_header);
        accountNoEdit = (EditText)findViewById(R.id.id_empty_input);
        bankSpinner = (SpinnerButton)findViewById(R.id.bttn_generalBank);
        bankNameEdit = (EditText)findViewById(R.id.et_input_openBank);
        cityView = (TextView)findViewById(R.id.tv_city);
        cityArrow = (ImageView)this.findViewById(R.id.img_city);
        submitButton = (Button)findViewById(R.id.bttn_apply_bankcard_submit);
    }
    
    private void initViews() {
        findViewById(R.id.a_return_divide_customer).setVisibility(View.VISIBLE);
        // 页面title
        titleView.setText("银行卡信息");
        // 回退按钮
        backView.setOnClickListener(this);
        // 输入框的删除按钮
        FileUtil.addClearButton(accountNoEdit);
        accountNoEdit.setOnFocusChangeListener(this);
        
        // The spinner's items come from the Var object stored under "var_data"; it is used without
        // a null check, so it must be loaded before this screen opens.
        Var var = (Var)appc.getInstance().getData("var_data");
        bankSpinner.setPromptText((CharSequence)getString(R.string.hint_loanapply_bankcard_microcredit_branch));
        bankSpinner.setItems(var.getUserBankId());
        // The shared touch listener only dims the view while pressed and returns false, so the
        // spinner's own handling still runs.
        bankSpinner.setOnTouchListener(buttonTouchListener);
        
        bankNameEdit.setOnFocusChangeListener(this);
        bankNameEdit.addTextChangedListener(new AmountTextWatcher(bankNameEdit));
        
        // This listener returns true, which consumes the touch, so on a touch screen the picker
        // opens from ACTION_UP here rather than through onClick.
        cityView.setOnTouchListener(cityTouchListener);
        cityView.setOnClickListener(this);
        cityArrow.setOnClickListener(this);
        
        submitButton.setOnTouchListener(buttonTouchListener);
        submitButton.setOnClickListener(this);
    }
    
    /**
     * Copies non-empty saved values back into the form, and returns at once if no ApplyData is
     * stored. A bank id of "-1" counts as no selection, just like an empty one.
     */
    private void fillSavedData() {
        final ApplyData applyData = (ApplyData)appc.getInstance().getData("applyData");
        if (applyData == null) {
            return;
        }
        
        // 银行卡帐号
        if (!TextUtils.isEmpty(applyData.getCard_info().getBankAccountNo())) {
            accountNoEdit.setText(applyData.getCard_info().getBankAccountNo());
        }
        
        // 开户行
        if (!"-1".equals(applyData.getCard_info().getUserBankId())
                && !TextUtils.isEmpty(applyData.getCard_info().getUserBankId())) {
            bankSpinner.selectValue(applyData.getCard_info().getUserBankId());
        }
        
        // 开户行详细名称
        if (!TextUtils.isEmpty(applyData.getCard_info().getBankDetailName())) {
            bankNameEdit.setText(applyData.getCard_info().getBankDetailName());
        }
        
        // 开户地区
        if (!TextUtils.isEmpty(applyData.getCard_info().getBankCity())) {
            // The city field is made non-focusable before its text arrives, so it behaves as a
            // picker target, not an editable field.
            cityView.setFocusable(false);
            cityView.setFocusableInTouchMode(false);
            // The background thread only posts the saved city to the handler. The handler was
            // created on the main thread with the activity, so the text is set on the UI thread.
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    Message message = handler.obtainMessage(TO_ITEM_CITY,
                            applyData.getCard_info().getBankCity());
                    message.sendToTarget();
                }
            }).start();
        }
    }
    
    /**
     * TO_ITEM_CITY sets the city text in two ways. A message carrying an object shows that object,
     * such as a restored city. A message without one joins province and city from the last picker
     * result, so "Guangdong" and "Shenzhen" show as "GuangdongShenzhen".
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_ITEM_CITY:
                    cityView.setText(msg.obj != null ? msg.obj.toString() : province + city);
                    break;
            }
        }
    };
    
    View.OnTouchListener cityTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) { // 选择城市-按下
                // The arrow points up while the finger is down and goes back to normal on release,
                // after the picker has been asked to open.
                cityArrow.setBackgroundResource(R.drawable.icon_uparrow);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) { // 选择城市-松开
                openCityPicker();
                cityArrow.setBackgroundResource(R.drawable.icon_arrow);
            }
            return true;
        }
    };
    
    View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setAlpha(1.0f);
            }
            // not consumed, so the click listener still fires
            return false;
        }
    };
    
    /**
     * Clears the shared pending-login flag first and stops if the user still isn't logged in. A
     * status of 1 shows a non-cancelable dialog whose confirm finishes with RESULT_OK. Any other
     * status above -2 (for example 0) shows a dialog that only dismisses. A status of -2 or lower
     * continues to submit().
     */
    private void handleSubmitAfterLogin() {
        ApplyFragmentUtil.setLoginPending(false);
        LogUtil.logMessage("银行卡信息--登录后--提交");
        if (!appc.isLoggedIn()) {
            return;
        }
        ApplyStatus applyStatus = (ApplyStatus)appc.getInstance().getData("applyStatus");
        if (applyStatus.getStatus() == 1) {
            final MessageDialog md = new MessageDialog();
            md.show(LoanApplyBankCardActivity.this);
            md.messageView.setText(R.string.hint_all_submit_over);
            md.getDialog().setCancelable(false);
            md.confirmButton.setText("好的");
            md.confirmButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    md.dismiss();
                    setResultAndFinish(true);
                }
            });
        }
        else if (applyStatus.getStatus() > -2) {
            final MessageDialog md = new MessageDialog();
            md.show(LoanApplyBankCardActivity.this);
            md.messageView.setText(R.string.hint_uncomplete_apply);
            md.getDialog().setCancelable(false);
            md.confirmButton.setText("好的");
            md.confirmButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    md.dismiss();
                }
            });
        }
        else {
            submit();
        }
    }
    
    /**
     * Logs the attempt event, then logs a second event and sends the request only when every field
     * validates; otherwise a toast asks the user to fill in the information.
     */
    private void submit() {
        EventTracker.onEvent(this.getApplicationContext(), 76);
        if (validateInputs()) {
            EventTracker.onEvent(this.getApplicationContext(), 77);
            requestSubmit();
        }
        else {
            ToastUtil.showText(this, "请填写信息后保存", ToastUtil.DURATION_SHORT);
        }
        
    }
    
    private void onReserved() {
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_header:
                setResultAndFinish(false);
                break;
            case R.id.tv_city:
            case R.id.img_city:
                openCityPicker();
                break;
            // A logged-out user is sent to login and not submitted now. The flag set here makes
            // onResume call handleSubmitAfterLogin when this screen comes back.
            case R.id.bttn_apply_bankcard_submit:
                if (appc.isLoggedIn()) {
                    submit();
                }
                else {
                    EventTracker.onEvent(this.getApplicationContext(), 74);
                    loginPending = true;
                    FileUtil.startLogin(this, 1);
                }
                
                break;
        }
    }
    
    /**
     * Checks the city, branch name, bank and card number in that order and reports every failure,
     * not only the first. For the validator fields, a true return from showError counts as a
     * failure. Each passing field is written into the shared ApplyData card info and each failing
     * one is cleared there. The result is the valid flag.
     */
    private boolean validateInputs() {
        
        boolean result = false;
        valid = true;
        ApplyData applyData = (ApplyData)appc.getInstance().getData("applyData");
        String cityStr = cityView.getText().toString();
        if (FieldValidator.showError(this, cityView,
                InputValidator.checkCity(cityStr), true)) {
            // Store the picker's area code on success, not the displayed city text.
            applyData.getCard_info().setBankCity("");
            valid = false;
        }
        else {
            applyData.getCard_info().setBankCity(areaCode);
            result = true;
        }
        
        // 开户银行
        String bankName = bankNameEdit.getText().toString();
        if (FieldValidator.showError(this, bankNameEdit,
                InputValidator.checkBankName(bankName), true)) {
            applyData.getCard_info().setBankDetailName("");
            valid = false;
        }
        else {
            applyData.getCard_info().setBankDetailName(bankNameEdit.getText().toString());
            result = true;
        }
        
        // 开户行
        if (TextUtils.isEmpty(bankSpinner.getText().toString().trim())) {
            FieldValidator.showError(this, bankSpinner, "请选择常用银行", true);
            valid = false;
        }
        else {
            bankSpinner.setBackgroundResource(R.drawable.shape_bankinfo_edittext_bg);
            applyData.getCard_info().setUserBankId(bankSpinner.getSelectedValue().toString());
            result = true;
        }
        
        // 银行卡号
        String accountNo = accountNoEdit.getText().toString();
        if (FieldValidator.showError(this, accountNoEdit,
                InputValidator.checkCardNo(accountNo), true)) {
            applyData.getCard_info().setBankAccountNo("");
            valid = false;
        }
        else {
            // The card number is normalized by FileUtil before it is stored; the edit box keeps
            // the text as typed.
            applyData.getCard_info().setBankAccountNo(
                    FileUtil.normalizeCardNo(accountNoEdit.getText()
                            .toString()));
            result = true;
        }
        
        return valid;
    }
    
    private void requestSubmit() {
        // Without a network the user only gets a toast and nothing is sent.
        if (NetworkUtil.isNetworkAvailable(this)) {
            final Dialog progressDialog = DialogUtil
                    .createLoadingDialog(this, R.string.hint_loading, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
        }
        else {
            ToastUtil.showResource(this, R.string.hint_network_not_connected, ToastUtil.DURATION_SHORT);
        }
    }
    
    /**
     * Checks the top of the activity stack so that a fast repeat tap cannot open a second
     * CityActivity over the first. The picker is asked for province and city only.
     */
    private void openCityPicker() {
        Activity ca = ActivityStack.getInstance().getTopActivity();
        if (!(ca instanceof CityActivity)) {
            Intent intent = new Intent(this, CityActivity.class);
            intent.putExtra("onlyProvinceCity", true);
            startActivityForResult(intent, REQUEST_CITY);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CITY:
                // A cancelled picker or missing result data leaves the previous city and area code
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    areaCode = data.getStringExtra("areaOrCountryCode");
                    province = data.getStringExtra("provinceName");
                    city = data.getStringExtra("cityName");
                    // The message carries no object, so the handler builds the text from the
                    // province and city just stored.
                    handler.obtainMessage(TO_ITEM_CITY).sendToTarget();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_loanapply_bankcard);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews();
        initViews();
        
        dataLoaded = false;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Hides any validation popup so it doesn't stay attached to a view that is no longer on
        // screen.
        FieldValidator.dismiss();
    }
    
    @Override
    protected void onResume() {
        // The flag is cleared after the call, so a later resume does not repeat the submit.
        if (loginPending) {
            handleSubmitAfterLogin();
            loginPending = false;
        }
        super.onResume();
    }

    /**
     * The cast assumes that only EditText views register this listener, which in this class means
     * the card number and branch name fields. Gaining focus puts the cursor at the end. Losing
     * focus scrolls back to the start and checks that field unless a validation popup is already
     * showing, so only one error shows at a time.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText)v;
        if (hasFocus) {
            // 此处为得到焦点时的处理内容
            editText.setSelection(editText.getText().length());
        }
        else {
            // 此处为失去焦点时的处理内容
            editText.setSelection(0);
            if (!FieldValidator.isShowing()) {
                switch (v.getId()) {
                    case R.id.id_empty_input:
                        FieldValidator.showError(this, v,
                                InputValidator.checkCardNo(accountNoEdit
                                        .getText().toString()), hasFocus);
                        break;
                    case R.id.tv_city:
                        FieldValidator.showError(this, v,
                                InputValidator.checkCity(cityView.getText()
                                        .toString()), hasFocus);
                        break;
                    case R.id.et_input_openBank:
                        FieldValidator.showError(this, v,
                                InputValidator.checkBankName(bankNameEdit
                                        .getText().toString()), hasFocus);
                        break;
                }
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with RESULT_CANCELED, the same as the header back button,
        // and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultAndFinish(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onStart() {
        // Runs before super.onStart, so saved values are in the views before the screen becomes
        // visible.
        if (!dataLoaded) {
            fillSavedData();
            dataLoaded = true;
        }
        super.onStart();
    }
    
    @Override
    public void servicePhone(View v) {
        // Logs an event before the base class handles the service-phone action.
        EventTracker.onEvent(this.getApplicationContext(), 75);
        super.servicePhone(v);
    }
    
    /**
     * Makes the title focusable and takes focus onto it, so any field that held focus loses it and
     * runs its check in onFocusChange.
     */
    protected void focusTitle() {
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();
    }
}
