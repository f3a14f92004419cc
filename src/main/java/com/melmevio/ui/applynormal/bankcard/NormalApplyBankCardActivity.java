/*
 * Collects the bank card an applicant wants to use (cardholder name, ID number, card number, bank,
 * branch and branch area), restores and saves a local draft of it, and submits it through
 * CreditInfoUploader. Every network call is answered asynchronously: results arrive as EventBus
 * events that the onEventMainThread overloads handle on the UI thread, between registration in
 * onCreate and unregistration in onDestroy. The status extra picks the mode: 3 or 4 shows masked
 * placeholders and never writes the draft back, any other value edits the cached BankInfo. Bank
 * and area can also be filled by the card-scanning result (request codes 1 then 2) and the city
 * picker (request code 11), both handled in onActivityResult.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.BaseEntry;
import com.melmevio.entity.normalentry.CreditNameInfo;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.normalentry.StepStutasInfo;
import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.event.CardStatusEvent;
import com.melmevio.event.CreditEvent;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.RelationAdapter;
import com.melmevio.ui.applynormal.BankListDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NormalApplyBankCardActivity extends BasicActivity implements View.OnClickListener , View.OnFocusChangeListener {

    AutoCompleteClearEditText userNameEdit,cardNoEdit;
    private AutoCompleteClearEditTextWithBcOCR cardNumEdit = null;
    private EditText  bankBranchEdit = null;
    private TextView agreementView;
    TextView authText, debitText;
    TextView bankNameView;
    private TextView areaView;
    private ImageView areaArrow;
    Button submitButton;
    ImageView backView;
    TextView titleView;
    RelationAdapter adapter;
    ArrayList<BaseEntry> bankList;
    DirtionaryEntry dictionary;
    /**
     * Draft being edited. It is loaded from the "BANK_INFO" cache, replaced by server data, and
     * updated by the pickers, submitForm and saveFormData, so it must stay non-null after
     * onCreate.
     */
    BankInfo bankInfo;
    private InputMethodManager inputMethodManager;
    /**
     * Name and ID number from the credit report. When set, they override and lock the matching
     * fields.
     */
    CreditNameInfo creditNameInfo;
    private boolean started;

    /**
     * The status passed here is read back in onCreate, onBackPressed and finishWithResult. Without
     * the extra the value defaults to 1, which means normal editing.
     */
    public static void start(Activity context,int status) {
        Intent intent = new Intent(context, NormalApplyBankCardActivity.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
        UiUtil.pushLeftTransition(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any upload starts, so the result events of the calls below can reach
        // the handlers of this activity.
        EventBus.getDefault().register(this);
        this.showLoading(true, "正在更新数据，请稍等.....");
        CreditInfoUploader.getInstance(this).uploadCredit();
        // Falls back to an empty BankInfo when nothing is cached, so later setters never see null.
        this.bankInfo = CacheUtil.getObject("BANK_INFO", BankInfo.class);
        if(bankInfo == null) {
            bankInfo = new BankInfo();
        }
        this.inputMethodManager = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
        this.started = false;
        int status = getIntent().getIntExtra("status", 1);
        // Status 3 or 4 shows fixed masked texts in place of the draft. The draft is neither shown
        // nor saved in this mode.
        if (status == 3) {
            this.showLoading(true, "正在更新数据，请稍等.....");
            CreditInfoUploader.getInstance(this).uploadLocation();
            this.userNameEdit.setText("****");
            this.cardNoEdit.setText("****信息保密****");
            this.cardNumEdit.setText("****信息保密****");
            this.bankNameView.setText("****银行");
            this.bankBranchEdit.setText("***分行***支行");
            this.areaView.setText("***省(市)***市(区)");

        } else if (status == 4){
            this.showLoading(true, "正在更新数据，请稍等.....");
            CreditInfoUploader.getInstance(this).uploadLocation();
            this.userNameEdit.setText("****");
            this.cardNoEdit.setText("****信息保密****");
            this.cardNumEdit.setText("****信息保密****");
            this.bankNameView.setText("****银行");
            this.bankBranchEdit.setText("***分行***支行");
            this.areaView.setText("***省(市)***市(区)");

        } else {
            // Null fields of the draft are shown as empty text rather than the word "null".
            this.cardNumEdit.setText(bankInfo.getBankCardNum() == null ? "" : bankInfo.getBankCardNum());
            this.bankNameView.setText(bankInfo.getBankIdDesc() == null ? "" : bankInfo.getBankIdDesc());
            this.bankBranchEdit.setText(bankInfo.getAccountBankName() == null ? "" : bankInfo.getAccountBankName());
            this.areaView.setText((String)(bankInfo.getAddress() == null ? "" : bankInfo.getAddress()));
            this.userNameEdit.setText((String)(bankInfo.getUserName() == null ? "" : bankInfo.getUserName()));
            this.cardNoEdit.setText((String)(bankInfo.getCardNo() == null ? "" : bankInfo.getCardNo()));
            // The ID-card input filter is installed only in editing mode; the masked modes keep
            // their placeholder text.
            cardNoEdit.setFilters(new InputFilter[] {AppUtils.createIdCardFilter(this)});
        }
    }

    @Override
    protected void initViews() {
        cardNumEdit = (AutoCompleteClearEditTextWithBcOCR) this.findViewById(R.id.aged_card_num);
        bankNameView = (TextView)this.findViewById(R.id.aged_bank_name);
        bankBranchEdit = (EditText) this.findViewById(R.id.aged_branch_name);
        areaArrow = (ImageView) findViewById(R.id.aged_area_arrow);
        areaView = (TextView) findViewById(R.id.aged_area_edit);
        submitButton = (Button)this.findViewById(R.id.aged_submit);
        userNameEdit = (AutoCompleteClearEditText)this.findViewById(R.id.aged_user_name);
        cardNoEdit = (AutoCompleteClearEditText)this.findViewById(R.id.aged_card_no);
        agreementView = (TextView)this.findViewById(R.id.atvty_nec_agreement);
        // The grey prompt and the blue underlined title form one label, and the click listener
        // below applies to the whole label.
        agreementView.setText(Html.fromHtml("<font color='#777777'>点击确认提交代表您已阅读并同意</font><font color='#0094DD'><u>《授权书》</u></font>"));
        agreementView.setOnClickListener(new ProtocolOpenListener(this));
        authText = (TextView)this.findViewById(R.id.auth_text);
        debitText = (TextView)this.findViewById(R.id.debit_text);

    }

    /**
     * One event can carry several independent results (credit name, bank info, bank submit, final
     * submit). Each block checks its own field, so a single event may fill fields, toast and
     * finish in turn. A value of 0 in the credit-name result only closes the loading indicator.
     */
    public void onEventMainThread(ApplyResultEvent2 applyResultEvent2) {
        if(applyResultEvent2.getCreditNameResult() == 0) {
            this.dismissLoading();
        }
        if(applyResultEvent2.getCreditNameResult() == 5000) {
           this.creditNameInfo = applyResultEvent2.getCreditName();
            fillCreditName();
        } else if(applyResultEvent2.getCreditNameResult() == 5001 || applyResultEvent2.getCreditNameResult() == 5002) {
            ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
        }

        if(applyResultEvent2.getBankInfoState() == 5000) {
            // Without a card on the server the draft restored in onCreate stays.
            if(applyResultEvent2.getData().getBankInfo() != null) {
                // Server data replaces the local draft. The bank's display name is not taken from
                // the server but looked up from the cached dictionary's bank list by code.
                this.bankInfo = applyResultEvent2.getData().getBankInfo();
                this.cardNumEdit.setText(this.bankInfo.getBankCardNum());
                // The dictionary may not have been cached when initData ran, so it is read again
                // here before matching.
                if(this.dictionary == null || this.bankList == null) {
                    this.dictionary = (DirtionaryEntry)AppController.getInstance().getDataCache().get("init_dirtionary");
                    if(this.dictionary != null) {
                        this.bankList = this.dictionary.getBankList();
                    }
                }

                if(this.bankList != null && this.bankList.size() > 0) {
                    // The loop does not stop at a match; if several entries share the code, the
                    // last one's description is shown.
                    for(int index = 0; index < this.bankList.size(); ++index) {
                        if(this.bankInfo.getBankId().equals(((BaseEntry)this.bankList.get(index)).getCode())) {
                            this.bankNameView.setText(((BaseEntry)this.bankList.get(index)).getDesc());
                        }
                    }
                }
                this.bankBranchEdit.setText(this.bankInfo.getAccountBankName());

                if(this.bankInfo.getAccountBankProvince()!=null && this.bankInfo.getAccountBankCity()!=null) {

                    // six-digit area code from the province prefix and the city part
                    String area = this.bankInfo.getAccountBankProvince().substring(0, 2) + this.bankInfo.getAccountBankCity().substring(2, 4) + "00";
                    // For example, province "440000" and city "440300" give "44" + "03" + "00" =
                    // "440300". The lookup for that code runs on a separate thread, not on the UI
                    // thread.
                    new Thread(new BankInfoQueryTask(this, area)).start();
                }
            }
            // The name and ID number of the credit report are asked for only after bank info has
            // loaded successfully, even when the returned BankInfo is null.
            CreditInfoUploader.getInstance(this).uploadCreditName();
        } else if(applyResultEvent2.getBankInfoState() == 5001 || applyResultEvent2.getBankInfoState() == 5002) {
            ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
        }

        if(applyResultEvent2.getBankSubmitResult() == 5000) {
            // After the card is accepted, the location upload runs next under a new loading
            // indicator.
            this.showLoading(false, "正在更新状态，请稍等....");
            CreditInfoUploader.getInstance(this).uploadLocation();
        } else if(applyResultEvent2.getBankSubmitResult() == 5002||applyResultEvent2.getBankSubmitResult() == 5001) {
            // Code "21702" offers to call customer service, and "20401" ends the application flow.
            // Any other failure is only toasted.
            if(applyResultEvent2.getCode().equals("21702")){
                showCallDialog(applyResultEvent2.getMessage());
            } else if(applyResultEvent2.getCode().equals("20401")) {
                // Asks listeners to refresh with status 20000, drops the cached loan info and
                // clears the cache, then closes. The same sequence follows a successful final
                // submit below.
                CreditEvent creditEvent = new CreditEvent();
                creditEvent.setStatus(20000);
                creditEvent.setRefresh(true);
                EventBus.getDefault().post(creditEvent);
                CacheUtil.remove("LOAN_INFO");
                CacheUtil.clear(this);
                finish();
            } else {
                ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
            }
        }

        // The final submit result. Code "21901" leads to the expired-credit dialog, while "21902",
        // "21903" and unknown codes just show the server message.
        if(applyResultEvent2.getSubmitState() == 5000) {
            CreditEvent creditEvent = new CreditEvent();
            creditEvent.setStatus(20000);
            creditEvent.setRefresh(true);
            EventBus.getDefault().post(creditEvent);
            CacheUtil.remove("LOAN_INFO");
            CacheUtil.clear(this);
            finish();
        } else if(applyResultEvent2.getSubmitState() == 5001 || applyResultEvent2.getSubmitState() == 5002) {
            if(applyResultEvent2.getCode().equals("21901")) {
                this.showCreditExpiredDialog();
            } else if(applyResultEvent2.getCode().equals("21902")) {
                ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
            } else if(applyResultEvent2.getCode().equals("21903")) {
                ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
            } else if(applyResultEvent2.getCode().equals("20401")) {
                CreditEvent creditEvent = new CreditEvent();
                creditEvent.setStatus(20000);
                creditEvent.setRefresh(true);
                EventBus.getDefault().post(creditEvent);
                CacheUtil.remove("LOAN_INFO");
                CacheUtil.clear(this);
                this.finish();
            } else {
                ToastUtil.showText(this, applyResultEvent2.getMessage(), 0);
            }
        }

    }
    /**
     * Status 0 closes the loading indicator. Status 4000 carries the readable area name for the
     * code queried in the bank-info handler.
     */
    public void onEventMainThread(BankInfoEvent bankInfoEvent) {
        if(bankInfoEvent.getStatus() == 0) {
            dismissLoading();
        }

        if(bankInfoEvent.getStatus() == 4000) {
            areaView.setText(bankInfoEvent.getAreaText());
        }
    }
    public void onEventMainThread(CardStatusEvent cardStatusEvent) {
        if(cardStatusEvent.getStepState() == 0) {
            this.dismissLoading();
        }
        // Step state 100 is a successful status read, and 101 or 102 toasts and closes. The first
        // two tests need step one "2", step two "2" or "3", and steps three and four with status
        // "2". Step five "3" then asks to confirm the submit, and "4" reports expired credit. For
        // example, steps "2","3","2","2","4" open the expired dialog. Otherwise a step three other
        // than "2" asks for missing pictures, and anything else closes the page.
        if(cardStatusEvent.getStepState() == 100) {
            StepStutasInfo stepStutasInfo = cardStatusEvent.getData();
            if (stepStutasInfo != null && (stepStutasInfo.getStepOne().equals("2") && stepStutasInfo.getStepTwo().equals("2") && stepStutasInfo.getStepThree().getStatus().equals("2") && stepStutasInfo.getStepFour().getStatus().equals("2") && stepStutasInfo.getStepFive().equals("3") || stepStutasInfo.getStepOne().equals("2") && stepStutasInfo.getStepTwo().equals("3") && stepStutasInfo.getStepThree().getStatus().equals("2") && stepStutasInfo.getStepFour().getStatus().equals("2") && stepStutasInfo.getStepFive().equals("3"))) {
                this.showSubmitConfirmDialog();
            } else if (stepStutasInfo != null && (stepStutasInfo.getStepOne().equals("2") && stepStutasInfo.getStepTwo().equals("2") && stepStutasInfo.getStepThree().getStatus().equals("2") && stepStutasInfo.getStepFour().getStatus().equals("2") && stepStutasInfo.getStepFive().equals("4") || stepStutasInfo.getStepOne().equals("2") && stepStutasInfo.getStepTwo().equals("3") && stepStutasInfo.getStepThree().getStatus().equals("2") && stepStutasInfo.getStepFour().getStatus().equals("2") && stepStutasInfo.getStepFive().equals("4"))) {
                this.showCreditExpiredDialog();
            } else if(stepStutasInfo != null && !stepStutasInfo.getStepThree().getStatus().equals("2")) {
                this.showIncompletePicDialog();
            } else {
                this.finish();
            }
        }else if(cardStatusEvent.getStepState() == 102||cardStatusEvent.getStepState() == 101) {
            ToastUtil.showText(this, cardStatusEvent.getMessage(), 0);
            this.finish();
        }
    }

    /**
     * Left button cancels, right button calls customer service. The dialog stays cancelable,
     * unlike the ones below.
     */
    private void showCallDialog(String message) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(this);
        commonDialog.messageText.setText(message);
        commonDialog.getLeftButton().setText("取消");
        commonDialog.getLeftButton().setOnClickListener(new CancelCallListener(this, commonDialog));
        commonDialog.getConfirmButton().setText("拨打");
        commonDialog.getConfirmButton().setOnClickListener(new CallServiceListener(this, commonDialog));
    }

    /**
     * Not cancelable, so the user must answer with one of the two buttons.
     */
    public void showSubmitConfirmDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(this);
        commonDialog.messageText.setText("提交之后我们的信审人员会对你的信息进行审核，是否确认提交信息?");
        commonDialog.getLeftButton().setText("取消");
        commonDialog.getConfirmButton().setText("确定");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getLeftButton().setOnClickListener(new InfoCancelListener(this, commonDialog));
        commonDialog.getConfirmButton().setOnClickListener(new InfoConfirmListener(this, commonDialog));
    }
    /**
     * The single button is the only way out, since back and outside taps are disabled.
     */
    public void showCreditExpiredDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(this);
        commonDialog.messageText.setText("您的征信已经过期，请登录征信中心重新获取身份验证码");
        commonDialog.getConfirmButton().setText("好的");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new CreditJumpListener(this, commonDialog));
    }
    private void showIncompletePicDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(this);
        commonDialog.messageText.setText("您的资料上传图片资料不完整请上传后再重新提交银行卡");
        commonDialog.getConfirmButton().setText("好的");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new DismissListener(this, commonDialog));
    }
    /**
     * Each report value locks its field only when it is non-empty. An empty value leaves the field
     * editable with whatever text it already holds.
     */
    private void fillCreditName() {
        if (this.creditNameInfo != null) {
            if (!TextUtils.isEmpty(this.creditNameInfo.getCreditUserName())) {
                this.userNameEdit.setText(this.creditNameInfo.getCreditUserName());
                userNameEdit.setEnabled(false);
            }
            if (!TextUtils.isEmpty(this.creditNameInfo.getIdCardNo())) {
                this.cardNoEdit.setText(this.creditNameInfo.getIdCardNo());
                cardNoEdit.setEnabled(false);
            }
        }
    }

    @Override
    protected void initData() {
        this.backView = (ImageView)this.findViewById(R.id.itvty_con_title_back);
        this.titleView = (TextView)this.findViewById(R.id.itvty_tv_title_name);
        this.backView.setOnClickListener(new ExitListener(this));
        this.titleView.setText("银行卡信息");
        adapter = new RelationAdapter(this);
        // The dictionary may still be missing here, in which case bankList stays null until the
        // bank-info handler retries the lookup.
        dictionary = (DirtionaryEntry)AppController.getInstance().getDataCache().get("init_dirtionary");
        if(dictionary != null) {
            bankList = dictionary.getBankList();
        }
        bankNameView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Watches the six inputs and reports their filled state to AuthEnableListener.
        // notifyFilledState reports once at start, so fields prefilled in onCreate count before
        // any edit.
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new AuthEnableListener(this));
        filledFormWatcher.addView(userNameEdit);
        filledFormWatcher.addView(cardNumEdit);
        filledFormWatcher.addView(bankNameView);
        filledFormWatcher.addView(bankBranchEdit);
        filledFormWatcher.addView(areaView);
        filledFormWatcher.addView(cardNoEdit);
        filledFormWatcher.notifyFilledState();
        AppUtils.attachAmountWatcher(cardNumEdit);
    }

    /**
     * Back from the system UI path marks the global debug flag, saves the draft in editing mode
     * and closes.
     */
    public void onBackPressed() {
        super.onBackPressed();
        CreditPersonApplication.debugFlag = true;
        int status = getIntent().getIntExtra("status", 1);
        if (status != 3 && status != 4) {
            saveFormData();
        }
        finish();
    }

    /**
     * Card number spaces are stripped before caching. Bank id, address, province and city are
     * stored as last set by the pickers or the server.
     */
    final void saveFormData() {
        bankInfo.setUserName(userNameEdit.getText().toString().trim());
        bankInfo.setCardNo(cardNoEdit.getText().toString().trim());
        bankInfo.setBankCardNum(AppUtils.removeSpaces(cardNumEdit.getText().toString().trim()));
        bankInfo.setAccountBankName(bankBranchEdit.getText().toString().trim());
        CacheUtil.putObject("BANK_INFO", bankInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_apply_bankcard;
    }

    /**
     * Builds a new dialog on each call but reuses the shared adapter, refilling it with the
     * current bankList. BankPickListener receives the row that is chosen.
     */
    private void showBankPicker() {
        BankListDialog dialog = new BankListDialog(this, R.style.Theme_normal_dialog);
        dialog.show();
        ListView listView = (ListView)dialog.findViewById(R.id.bank_listview);
        TextView titleView = (TextView)dialog.findViewById(R.id.bank_title);
        titleView.setText("常用银行");
        adapter.setData(this.bankList);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new BankPickListener(this, dialog));
    }

    protected void onStart() {
        if(!this.started) {
            this.started = true;
        }

        super.onStart();
    }
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gaining focus moves the caret to the end. Losing it moves the caret to the start and
     * validates card number, branch or area. A tip that is already showing blocks a new one, so at
     * most one is up at a time.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText edit = (EditText)v;

        if (hasFocus) {
            edit.setSelection(edit.getText().length());

        } else {
            edit.setSelection(0);
            if(!TipPopupHelper.isTipShowing()) {
                switch (v.getId()) {
                    case R.id.aged_card_num:
                        TipPopupHelper.showTip(this, v, FieldValidator.checkBankCard(cardNumEdit.getText().toString()), hasFocus);
                        break;
                    case R.id.aged_branch_name:
                        TipPopupHelper.showTip(this, v, FieldValidator.checkBranchName(bankBranchEdit.getText().toString()), hasFocus);
                        break;
                    case R.id.aged_area_edit:
                        TipPopupHelper.showTip(this, v, FieldValidator.checkCity(areaView.getText().toString()), hasFocus);
                        break;
                }
            }
        }
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.aged_bank_name:
                this.showBankPicker();
                break;
            // Both the arrow and the area text open the picker with request code 11, the code that
            // onActivityResult parses into province and city.
            case R.id.aged_area_arrow:
            case R.id.aged_area_edit:
                this.openCityPicker(11);
                break;
            case R.id.aged_submit:
                EventTracker.trackEvent(this,"普通银行卡信息-确认提交");
                submitForm();
                break;
            case R.id.aged_back:
                finishWithResult(false);
        }
    }

    @Override
    public void servicePhone(View v) {
        EventTracker.trackEvent(getApplicationContext(), "普通/银行卡信息-拨打客服电话");
        super.servicePhone(v);
    }

    /**
     * -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. The draft is saved before the window
     * closes unless the status is a masked one.
     */
    private void finishWithResult(boolean success) {
        if(success) {
            this.setResult(-1);
        } else {
            this.setResult(0);
        }

        int status = getIntent().getIntExtra("status", 1);
        if (status != 3 && status != 4) {
            this.saveFormData();
        }
        // peekDecorView returns null when the window has no content yet. The keyboard is hidden
        // only when there is a window token to pass.
        View appCtrl = this.getWindow().peekDecorView();
        if(appCtrl != null) {
            InputMethodManager inputManger = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(appCtrl.getWindowToken(), 0);
        }

        this.finish();
        UiUtil.pushInTransition(this);
    }

    /**
     * Each validator returns an empty string when valid, "dataEmpty" when blank, or an error
     * message, which is toasted as is. Fields are checked in screen order and each valid one is
     * copied into bankInfo at once. A failure later in the chain therefore still leaves earlier
     * values updated. The bank name is validated but not copied, as its id and text come from the
     * picker, the scan or the server.
     */
    private void submitForm() {
        String nameError = FieldValidator.checkName(this.userNameEdit.getText().toString().trim());
        if(nameError.length() > 0) {
            if(nameError.equals("dataEmpty")) {
                ToastUtil.showText(this, "姓名不能为空", 0);
            } else {
                ToastUtil.showText(this, nameError, 0);
            }

        } else {
            this.bankInfo.setUserName(this.userNameEdit.getText().toString().trim());
            String idCardError = IdCardUtil.validate(this.cardNoEdit.getText().toString().trim());
            if(idCardError.length() > 0) {
                if(idCardError.equals("dataEmpty")) {
                    ToastUtil.showText(this, "身份证号不能为空", 0);
                } else {
                    ToastUtil.showText(this, idCardError, 0);
                }

            } else {
                this.bankInfo.setCardNo(this.cardNoEdit.getText().toString().trim());
                String cardNumError = FieldValidator.checkBankCard(this.cardNumEdit.getText().toString().trim());
                if(cardNumError.length() > 0) {
                    if(cardNumError.equals("dataEmpty")) {
                        ToastUtil.showText(this, "银行卡号不能为空", 0);
                    } else {
                        ToastUtil.showText(this, cardNumError, 0);
                    }

                } else {
                    this.bankInfo.setBankCardNum(AppUtils.removeSpaces(this.cardNumEdit.getText().toString().trim()));
                    String bankNameError = FieldValidator.checkBankName(this.bankNameView.getText().toString().trim(), this);
                    if(bankNameError.length() > 0) {
                        if(bankNameError.equals("dataEmpty")) {
                            ToastUtil.showText(this, "常用银行不能为空", 0);
                        } else {
                            ToastUtil.showText(this, bankNameError, 0);
                        }
                    } else {
                        String branchError = FieldValidator.checkBranchName(this.bankBranchEdit.getText().toString().trim());
                        if(branchError.length() > 0) {
                            if(branchError.equals("dataEmpty")) {
                                ToastUtil.showText(this, "支行不能为空", 0);
                            } else {
                                ToastUtil.showText(this, branchError, 0);
                            }

                        } else {
                            this.bankInfo.setAccountBankName(this.bankBranchEdit.getText().toString().trim());
                            // The area gets only a blank check before the upload starts.
                            if(!TextUtils.isEmpty(this.areaView.getText().toString().trim())) {
                                this.showLoading(false, "正在提交信息，请稍后.....");
                                CreditInfoUploader.getInstance(this).uploadBankCard(this.bankInfo);
                            } else {
                                ToastUtil.showText(this, "银行地址不能为空", 0);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // The scan result is sent on again under a new action as request 2, and its result
            // comes back in the case below.
            case 1:
                if ((resultCode == -1) && (data != null)) {
                    data.setAction("com.dalbelia.smartvision_bankCard.ShowResult");

                    startActivityForResult(data, 2);
                }
                break;
            case 2:
                if ((resultCode == -1) && (data != null)) {
                    String bankCardNo = data.getStringExtra("cardNo");
                    String bankName = data.getStringExtra("bankName");
                    String bankId = data.getStringExtra("bankId");

                    // The watcher is detached while the code writes the formatted number, so it
                    // does not react to text it did not receive from the user, and is attached
                    // again afterwards.
                    AppUtils.detachAmountWatcher(cardNumEdit);
                    String formatBc = AppUtils.formatBankCardNumber(bankCardNo);
                    cardNumEdit.setText(formatBc);
                    cardNumEdit.setSelection(formatBc.length());
                    AppUtils.attachAmountWatcher(cardNumEdit);

                    if ((bankList != null) && (bankList.size() > 0))
                        for (int index = 0; index < bankList.size(); index++)
                            if (bankName.contains(((BaseEntry)bankList.get(index)).getDesc())) {
                                bankNameView.setText(((BaseEntry)bankList.get(index)).getDesc());
                                bankInfo.setBankId(((BaseEntry)bankList.get(index)).getCode());
                                bankInfo.setBankIdDesc(((BaseEntry)bankList.get(index)).getDesc());
                                bankBranchEdit.setText("");
                                areaView.setText("");
                            }
                }
                break;
            case 11:
                if ((resultCode == -1) && (data != null)) {
                    // The code extra concatenated to "" is never null. A missing extra gives "null",
                    // which fails the length test and leaves province and city unchanged. For
                    // example, 440305 stores province "440000" and city "440300".
                    String code = "" + data.getStringExtra("areaOrCountryCode");
                    if ((code != null) && (code.length() == 6)) {
                        bankInfo.setAccountBankProvince(code.substring(0, 2) + "0000");
                        bankInfo.setAccountBankCity(code.substring(0, 4) + "00");
                    }
                    String provinceName = data.getStringExtra("provinceName");
                    String cityName = data.getStringExtra("cityName");
                    String areaName = data.getStringExtra("areaOrCountryName");

                    // For these city names the city part is left out, so the area reads as
                    // province followed by district.
                    if (("县".equals(cityName)) || ("市辖区".equals(cityName)) || ("自治区直辖县级行政区*".equals(cityName)))
                    {
                        areaView.setText(provinceName + areaName);
                        bankInfo.setAddress(provinceName + areaName);
                    } else {
                        areaView.setText(provinceName + cityName + areaName);
                        bankInfo.setAddress(provinceName + cityName + areaName);

                    }
                }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Returning true without calling super stops the default back
        // handling, so this path saves and finishes through finishWithResult instead of
        // onBackPressed.
        if(keyCode == 4) {
            this.finishWithResult(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any validation tip so it does not remain on screen after the page loses the
        // foreground.
        TipPopupHelper.dismissTip();
    }

    @Override
    protected String getPageName() {
        return "普通/银行卡信息";
    }

    private void openCityPicker(int requestCode) {
        // Skips the launch when the city picker is already on top, so quick repeated taps do not
        // stack picker screens.
        Activity topAct = ActivityStack.getInstance().getTopActivity();
        if (!(topAct instanceof CityActivity)) {
            startActivityForResult(new Intent(this, CityActivity.class), requestCode);
        }
    }
}
