/*
 * Collects three contacts, family, work and emergency, each with a relation, a name and a phone,
 * and uploads them through CreditInfoUploader. initData loads the relation lists and a cached
 * ContractInfo draft, then fills the views. When the status extra is "1", it also asks for server
 * data, which returns through onEventMainThread(BankInfoEvent). Names and phones can come from the
 * device contacts via pickContact, onActivityResult and readContact, and relations come from a
 * list dialog. submit validates in a fixed order before uploading, while back and close cache the
 * typed names and phones.
 */
package com.melmevio.ui.applynormal.workcard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.entity.normalentry.BaseEntry;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.RelationAdapter;
import com.melmevio.ui.applynormal.BankListDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 联系人信息
 */
public class ContactInfoActivity extends BasicActivity
        implements View.OnClickListener {

    TextView familyRelationView;
    ImageView backButton;
    TextView titleView;
    /**
     * The three relation lists are taken from this cached entry. When it is absent they stay null,
     * and fillFields skips code matching.
     */
    DirtionaryEntry dictionary;
    ArrayList<BaseEntry> familyRelations;
    ArrayList<BaseEntry> workRelations;
    ArrayList<BaseEntry> otherRelations;
    RelativeLayout guideLayout;
    /**
     * Draft shared by fillFields, saveContactInfo and submit. initData sets it to a new instance
     * when the cache holds none, and a query reply with result 4000 replaces it.
     */
    ContractInfo contractInfo;
    /**
     * Launch extra set by start(); "1" makes loadData fetch server data.
     */
    private String status;
    /**
     * Holds the "show" flag; the guide layout stays visible until that flag is true.
     */
    SharedPreferences prefs = null;
    TextView workRelationView = null;
    TextView otherRelationView = null;
    private ImageView familyPicker = null;
    private ImageView workPicker = null;
    private ImageView otherPicker = null;
    private EditText familyTelEdit = null;
    private EditText workTelEdit = null;
    private EditText otherTelEdit = null;
    private EditText familyNameEdit = null;
    private EditText workNameEdit = null;
    private EditText otherNameEdit = null;
    Button submitButton = null;
    /**
     * One adapter shared by all three relation dialogs; showRelationDialog swaps its data on each
     * call.
     */
    RelationAdapter relationAdapter;


    /**
     * status travels in the "status" extra that initData reads back.
     */
    public static void start(Activity activity, String status) {
        Intent intent = new Intent(activity, ContactInfoActivity.class);
        intent.putExtra("status", status);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }


    @Override
    protected void initViews() {

        familyRelationView = (TextView) findViewById(R.id.family_relation_view);
        familyTelEdit = (EditText) findViewById(R.id.family_contact_tel);
        familyPicker = (ImageView) findViewById(R.id.family_tel_picker);
        familyNameEdit = (EditText) findViewById(R.id.family_contact_name);
        workRelationView = (TextView) findViewById(R.id.work_relation_view);
        workTelEdit = (EditText) findViewById(R.id.work_contact_tel);
        workPicker = (ImageView) findViewById(R.id.work_tel_picker);
        workNameEdit = (EditText) findViewById(R.id.work_contact_name);
        otherRelationView = (TextView) findViewById(R.id.other_relation_view);
        otherTelEdit = (EditText) findViewById(R.id.other_contact_tel);
        otherPicker = (ImageView) findViewById(R.id.other_tel_picker);
        otherNameEdit = (EditText) findViewById(R.id.other_contact_name);
        submitButton = (Button) findViewById(R.id.save_button);
        guideLayout = (RelativeLayout) findViewById(R.id.relation_warn_layout);

        prefs = getSharedPreferences("loan_apply_contact_guide_show", MODE_PRIVATE);
        if (prefs.getBoolean("show", false)) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }

        guideLayout.setOnClickListener(new HintDismissListener(this));

        backButton = (ImageView) findViewById(R.id.close_button);
        titleView = (TextView) findViewById(R.id.page_title);
        backButton.setOnClickListener(this);
        titleView.setText("联系人信息");
    }

    @Override
    protected void initData() {

        // Registered before loadData runs, so the reply to uploadBackup can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        status = getIntent().getStringExtra("status");
        setTitle("联系人信息");
        relationAdapter = new RelationAdapter(this);
        dictionary = (DirtionaryEntry) AppController.getInstance().getDataCache().get("init_dirtionary");

        if (dictionary != null) {
            familyRelations = dictionary.getRelationFamily();
            workRelations = dictionary.getRelationWork();
            otherRelations = dictionary.getRelationOther();
        }

        // Restores what saveContactInfo cached last time. When nothing is cached, a blank
        // ContractInfo is used so the later setters have an object to write to.
        contractInfo = CacheUtil.getObject("contract_info", ContractInfo.class);

        if (contractInfo == null) {
            contractInfo = new ContractInfo();
        }

        familyPicker.setOnClickListener(this);
        familyRelationView.setOnClickListener(this);
        workRelationView.setOnClickListener(this);
        workPicker.setOnClickListener(this);
        otherRelationView.setOnClickListener(this);
        otherPicker.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // All nine relation, phone and name views are watched by one FilledFormWatcher.
        // notifyFilledState is called once after they are added, to report the starting state to
        // ContactEnabledCallback.
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new ContactEnabledCallback(this));
        filledFormWatcher.addView(familyRelationView);
        filledFormWatcher.addView(familyTelEdit);
        filledFormWatcher.addView(familyNameEdit);
        filledFormWatcher.addView(workRelationView);
        filledFormWatcher.addView(workTelEdit);
        filledFormWatcher.addView(workNameEdit);
        filledFormWatcher.addView(otherRelationView);
        filledFormWatcher.addView(otherTelEdit);
        filledFormWatcher.addView(otherNameEdit);
        filledFormWatcher.notifyFilledState();

        familyNameEdit.setFilters(new InputFilter[]{AppUtils.createIdCardFilter(this)});
        workNameEdit.setFilters(new InputFilter[]{AppUtils.createIdCardFilter(this)});
        otherNameEdit.setFilters(new InputFilter[]{AppUtils.createIdCardFilter(this)});

        // fillFields runs before loadData, so the cached draft appears first and a later server
        // reply with query result 4000 overwrites it.
        fillFields();
        loadData();
    }

    /**
     * Only status "1" shows the loading dialog and calls uploadBackup; any other value keeps the
     * cached draft as it is.
     */
    private void loadData() {

        if (status.equals("1")) {
            showLoading(true, "正在更新信息,请稍等....");
            CreditInfoUploader.getInstance(this).uploadBackup();
        }
    }

    /**
     * Two independent results travel in one event. Query result 0 hides loading, 4000 replaces the
     * draft with the event's contact info and refills the views, and 4001 or 4002 shows a failure
     * toast. Submit result 4000 posts a new event carrying query result 4000 and then closes the
     * screen, while 4001 or 4002 shows a failure toast and leaves the form open.
     */
    public void onEventMainThread(BankInfoEvent event) {

        if (event.getQueryResult() == 0) {
            dismissLoading();
        }

        if (event.getQueryResult() == 4000) {
            contractInfo = event.getContactInfo();
            fillFields();
        } else if (event.getQueryResult() == 4002
                || event.getQueryResult() == 4001) {
            ToastUtil.showText(this, "获取信息失败！", 0);
        }

        if (event.getSubmitResult() == 4000) {
            // The new event goes to every registered BankInfoEvent subscriber, including this
            // activity while it is still registered.
            BankInfoEvent event1 = new BankInfoEvent();
            event1.setQueryResult(4000);
            EventBus.getDefault().post(event1);
            finish();
        } else if (event.getSubmitResult() == 4002
                || event.getSubmitResult() == 4001) {
            ToastUtil.showText(this, "提交信息失败！", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageName() {
        return "普通/联系人信息";
    }

    /**
     * 从手机联系人获取数据
     */
    private void pickContact(int requestCode) {
        // The request code tells onActivityResult which row to fill: 30000 is family, 30001 is
        // work and 30002 is other.
        EventTracker.trackEvent(getApplicationContext(), "普通工作和联系人信息-联系人信息-输入手机号码");
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, requestCode);
    }

    /**
     * Relation codes are matched against the dictionary lists, and the matching entry's desc is
     * shown; if several entries share a code, the last one wins. A view still blank afterwards
     * gets the stored description, or "" when that is null. Example: a family code with no entry
     * in familyRelations leaves the view blank after the loop, so getFamilyContactRelationDesc is
     * shown. Because the fallback only fills a blank view, text from an earlier fill stays when
     * the code matches nothing. Null names and phones become empty text.
     */
    private void fillFields() {

        if (contractInfo != null) {


            if (familyRelations != null && contractInfo.getFmailyContactRelation() != null) {
                for (int i = 0; i < familyRelations.size(); i++) {
                    if (contractInfo.getFmailyContactRelation().equals(familyRelations.get(i).getCode())) {
                        familyRelationView.setText(familyRelations.get(i).getDesc());
                    }
                }
            }

            if (workRelations != null && contractInfo.getWorkerContactRelation() != null) {
                for (int i = 0; i < workRelations.size(); i++) {
                    if (contractInfo.getWorkerContactRelation().equals(workRelations.get(i).getCode())) {
                        workRelationView.setText(workRelations.get(i).getDesc());
                    }
                }
            }

            if (otherRelations != null && contractInfo.getOtherContactRelation() != null) {
                for (int i = 0; i < otherRelations.size(); i++) {
                    if (contractInfo.getOtherContactRelation().equals(otherRelations.get(i).getCode())) {
                        otherRelationView.setText(otherRelations.get(i).getDesc());
                    }
                }
            }

            if (TextUtils.isEmpty(familyRelationView.getText().toString().trim())) {
                familyRelationView
                        .setText(contractInfo.getFamilyContactRelationDesc() == null ? "" : contractInfo
                                .getFamilyContactRelationDesc());
            }
            if (TextUtils.isEmpty(workRelationView.getText().toString().trim())) {
                workRelationView.setText(contractInfo.getWorkContactRelationDesc() == null ? "" : contractInfo
                        .getWorkContactRelationDesc());
            }
            if (TextUtils.isEmpty(otherRelationView.getText().toString().trim())) {
                otherRelationView.setText(contractInfo.getOtherContactRelationDesc() == null ? "" : contractInfo
                        .getOtherContactRelationDesc());
            }

            familyTelEdit.setText(contractInfo.getFmailyContactTel() == null ? "" : contractInfo.getFmailyContactTel());
            familyNameEdit.setText(contractInfo.getFmailyContactName() == null ? "" : contractInfo.getFmailyContactName());
            workNameEdit.setText(contractInfo.getWorkerContactName() == null ? "" : contractInfo.getWorkerContactName());
            workTelEdit.setText(contractInfo.getWorkerContactTel() == null ? "" : contractInfo.getWorkerContactTel());
            otherTelEdit.setText(contractInfo.getOtherContactTel() == null ? "" : contractInfo.getOtherContactTel());
            otherNameEdit.setText(contractInfo.getOtherContactName() == null ? "" : contractInfo.getOtherContactName());
        }
    }

    /**
     * Cancelled picks and null data leave the fields untouched. The family row accepts a home
     * number when the contact has no mobile, while the work and other rows accept mobile numbers
     * only. Both name and phone are overwritten with whatever readContact returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 30000:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    ContactDraft draft = readContact(result, false);
                    familyTelEdit.setText(draft.code);
                    familyNameEdit.setText(draft.text);

                }
                break;
            case 30001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    ContactDraft draft = readContact(result, true);
                    workTelEdit.setText(draft.code);
                    workNameEdit.setText(draft.text);
                }
                break;
            case 30002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    ContactDraft draft = readContact(result, true);
                    otherTelEdit.setText(draft.code);
                    otherNameEdit.setText(draft.text);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_tel_picker:
                pickContact(30000);
                break;
            case R.id.family_relation_view:
                showRelationDialog(100);
                break;
            case R.id.work_relation_view:
                showRelationDialog(101);
                break;
            case R.id.work_tel_picker:
                pickContact(30001);
                break;
            case R.id.other_relation_view:
                showRelationDialog(102);
                break;
            case R.id.other_tel_picker:
                pickContact(30002);
                break;
            case R.id.save_button:
                EventTracker.trackEvent(this, "普通工作和联系人信息/联系人信息-保存");
                submit();
                break;
            case R.id.close_button:

                saveContactInfo();

                break;
        }
    }

    /**
     * Copies only the trimmed names and phones into the draft and leaves its relation values as
     * they are. It then caches the draft under "contract_info" for the next initData and finishes.
     */
    private void saveContactInfo() {

        contractInfo.setFmailyContactName(familyNameEdit.getText().toString().trim());
        contractInfo.setFmailyContactTel(familyTelEdit.getText().toString().trim());

        contractInfo.setWorkerContactName(workNameEdit.getText().toString().trim());
        contractInfo.setWorkerContactTel(workTelEdit.getText().toString().trim());

        contractInfo.setOtherContactName(otherNameEdit.getText().toString().trim());
        contractInfo.setOtherContactTel(otherTelEdit.getText().toString().trim());

        CacheUtil.putObject("contract_info", contractInfo);

        finish();
    }

    /**
     * Reads the display name and a phone from the first row of the picked contact. An empty result
     * shows a toast and returns the draft as constructed, and any exception blanks both fields.
     * The finally block closes the cursor on every path.
     */
    private ContactDraft readContact(Uri data, boolean checkOnlyMobile) {
        ContactDraft draft = new ContactDraft(this);

        String text = "";
        String code = "";
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(data, null, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                text = cursor.getString(columnIndex);
                code = readPhoneNumber(cursor, checkOnlyMobile);
                draft.code = code;
                draft.text = text;
            } else {
                Toast.makeText(this, "没有找到此用户信息！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            draft.text = "";
            draft.code = "";
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return draft;
    }

    /**
     * Expects cursor to be positioned on the picked contact's row. Every phone row of that contact
     * is scanned. A mobile number always replaces the current pick, so the last mobile wins. A
     * home number is kept only when checkOnlyMobile is false and nothing has been picked yet.
     * Example: a home row followed by a mobile row gives the mobile. A contact with only a home
     * row gives that number when mobile-only is off, and "" when it is on.
     */
    private String readPhoneNumber(Cursor cursor, boolean checkOnlyMobile) {

        Cursor cursor2 = null;
        int phoneCount = cursor.getInt(cursor.getColumnIndex(
                android.provider.ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String phoneNumber = "";
        if (phoneCount > 0) {
            //获得联系人的ID
            String contactId = cursor.getString(cursor.getColumnIndex(
                    android.provider.ContactsContract.Contacts._ID));
            //查询电话号码表获得此联系人的电话号码信息
            cursor2 = getContentResolver().query(
                    android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null, null);
            if (cursor2.moveToFirst()) {
                while (!cursor2.isAfterLast()) {
                    //获得联系人电话的信息
                    int phoneNumberIndex = cursor2.getColumnIndex(
                            android.provider.ContactsContract.CommonDataKinds.Phone.DATA1);
                    int phoneNumberType = cursor2.getInt(cursor2.getColumnIndex(
                            android.provider.ContactsContract.CommonDataKinds.Phone.DATA2
                    ));
                    String phoneNumberTemp = cursor2.getString(phoneNumberIndex);
                    switch (phoneNumberType) {
                        case android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            phoneNumber = phoneNumberTemp;
                            break;
                        case android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                            if (!checkOnlyMobile) {
                                if (TextUtils.isEmpty(phoneNumber)) {
                                    phoneNumber = phoneNumberTemp;
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    cursor2.moveToNext();
                }
            }
            if (!cursor2.isClosed()) {
                cursor2.close();
            }
        }

        // An empty result shows a toast that matches the kind of number searched for, and "" is
        // returned.
        if (TextUtils.isEmpty(phoneNumber)) {
            if (checkOnlyMobile) {
                ToastUtil
                        .showText(this, "您选择的用户无移动电话", ToastUtil.DURATION_SHORT);
            } else {
                ToastUtil
                        .showText(this, "您选择的用户无移动电话或家庭固定电话", ToastUtil.DURATION_SHORT);
            }
        } else {
            // Example: "+86 139 1234 5678" loses its prefix, trims to "139 1234 5678", and then
            // loses all plain spaces, giving "13912345678".
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3, phoneNumber.length()).trim();
            }
            phoneNumber = phoneNumber.replaceAll(" ", "");
        }

        return phoneNumber;
    }


    /**
     * Request codes 100, 101 and 102 choose the family, work or other list and its title. Any
     * other code leaves the adapter's previous list and an empty title. The shared adapter is
     * bound to the dialog's list, and the item listener gets both the dialog and the request code.
     */
    private void showRelationDialog(final int requestCode) {

        String title = "";
        switch (requestCode) {

            case 100:
                relationAdapter.setData(familyRelations);
                title = "亲属关系";
                break;
            case 101:
                relationAdapter.setData(workRelations);
                title = "工作关系";
                break;
            case 102:
                relationAdapter.setData(otherRelations);
                title = "紧急联系人关系";
                break;
            default:
                break;
        }

        final BankListDialog dialog = new BankListDialog(this, R.style.Theme_normal_dialog);
        dialog.show();

        ListView listView = (ListView) dialog.findViewById(R.id.bank_listview);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.bank_title);
        dialogTitle.setText(title);
        listView.setAdapter(relationAdapter);

        listView.setOnItemClickListener(new RelationItemClickListener(this, dialog, requestCode)
        );

    }

    @Override
    public void onBackPressed() {
        // super runs first; then the typed names and phones are cached exactly as the close button
        // does.
        super.onBackPressed();

        saveContactInfo();

    }

    /**
     * Checks run in a fixed order, name, phone and relation for family, then work, then other.
     * Each check runs only while reminder is still empty, so the first failure stops the chain
     * with a single toast. A validator result of "dataEmpty" is replaced by a field-specific
     * message, and any other non-empty result is shown as is. Passing values are written to the
     * draft as they go, so a later failure still leaves the earlier fields updated in memory.
     */
    private void submit() {
        String reminder = "";

        reminder = FieldValidator.checkName(familyNameEdit.getText().toString().trim());
        if (reminder.length() > 0) {
            if (reminder.equals("dataEmpty")) {
                ToastUtil.showText(ContactInfoActivity.this, "家庭联系人姓名不能为空", 0);
            } else {
                ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
            }
        } else {
            contractInfo.setFmailyContactName(familyNameEdit.getText().toString().trim());
        }

        if (reminder.length() == 0) {
            reminder = FieldValidator.checkMobile(familyTelEdit.getText().toString().trim());
            if (reminder.length() > 0) {
                if (reminder.equals("dataEmpty")) {
                    ToastUtil.showText(ContactInfoActivity.this, "家庭联系人电话不能为空", 0);
                } else {
                    ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
                }

            } else {
                contractInfo.setFmailyContactTel(familyTelEdit.getText().toString().trim());
            }
        }

        if (reminder.length() == 0) {
            // Relation checks only test that the view is not blank; they write nothing to the
            // draft.
            if (TextUtils.isEmpty(familyRelationView.getText().toString().trim())) {
                reminder = "家庭联系人关系不能为空";
                ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
            }
        }

        if (reminder.length() == 0) {
            reminder = FieldValidator.checkName(workNameEdit.getText().toString().trim());
            if (reminder.length() > 0) {
                if (reminder.equals("dataEmpty")) {
                    ToastUtil.showText(ContactInfoActivity.this, "工作联系人姓名不能为空", 0);
                } else {
                    ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
                }
            } else {
                contractInfo.setWorkerContactName(workNameEdit.getText().toString().trim());
            }
        }

        if (reminder.length() == 0) {
            reminder = FieldValidator.checkMobile(workTelEdit.getText().toString().trim());
            if (reminder.length() > 0) {
                if (reminder.equals("dataEmpty")) {
                    ToastUtil.showText(ContactInfoActivity.this, "工作联系人电话不能为空", 0);
                } else {
                    ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
                }

            } else {
                contractInfo.setWorkerContactTel(workTelEdit.getText().toString().trim());
            }
        }

        if (reminder.length() == 0) {
            if (TextUtils.isEmpty(workRelationView.getText().toString().trim())) {
                reminder = "工作联系人关系不能为空";
                ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
            }
        }

        if (reminder.length() == 0) {
            reminder = FieldValidator.checkName(otherNameEdit.getText().toString().trim());
            if (reminder.length() > 0) {
                if (reminder.equals("dataEmpty")) {
                    ToastUtil.showText(ContactInfoActivity.this, "紧急联系人姓名不能为空", 0);
                } else {
                    ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
                }
            } else {
                contractInfo.setOtherContactName(otherNameEdit.getText().toString().trim());
            }
        }

        if (reminder.length() == 0) {
            reminder = FieldValidator.checkMobile(otherTelEdit.getText().toString().trim());
            if (reminder.length() > 0) {
                if (reminder.equals("dataEmpty")) {
                    ToastUtil.showText(ContactInfoActivity.this, "紧急联系人电话不能为空", 0);
                } else {
                    ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
                }

            } else {
                contractInfo.setOtherContactTel(otherTelEdit.getText().toString().trim());
            }
        }

        if (reminder.length() == 0) {
            if (TextUtils.isEmpty(otherRelationView.getText().toString().trim())) {
                reminder = "紧急联系人关系不能为空";
                ToastUtil.showText(ContactInfoActivity.this, reminder, 0);
            }
        }

        // Reached only when all nine checks passed. The submit-result branch of
        // onEventMainThread(BankInfoEvent) then decides whether the screen closes.
        if (reminder.length() == 0) {
            showLoading(true, "正在提交数据,请稍等...");
            CreditInfoUploader.getInstance(ContactInfoActivity.this).uploadContractInfo(contractInfo);
        }
    }
}
