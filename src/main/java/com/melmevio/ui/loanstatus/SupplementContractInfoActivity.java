/*
 * Collects the supplementary contact details that a loan application asks for and sends them off
 * for submission. The comma-separated type list passed through start decides which of four
 * sections (family, work, urgent, company phone) are shown. Each shown section gets a fresh
 * contact model and is validated on submit, and contacts from an earlier submit are written back
 * into the visible fields. Relations are chosen from dictionary lists in a dialog, and phone
 * numbers can be picked from the device address book, with the result read back in
 * onActivityResult. submitContacts validates the sections in order and hands the built list to a
 * background task, whose outcome arrives as a ResponseEvent over EventBus.
 */
package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.event.ResponseEvent;
import com.melmevio.entity.normalentry.BaseEntry;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.status.SupplementContactModel;
import com.melmevio.entity.status.SupplementVO;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.RelationAdapter;
import com.melmevio.ui.applynormal.BankListDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SupplementContractInfoActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * Each section starts hidden and is shown only when its type code appears in contractType; see
     * initContactSections.
     */
    private LinearLayout familyLayout;
    private LinearLayout workLayout;
    private LinearLayout urgentLayout;
    private LinearLayout companyLayout;

    // 选择联系人
    private static final int FAMILY_CONTACT = 30000;
    /**
     * Request codes for the address-book picker; onActivityResult uses them to decide which
     * section's phone and name fields receive the picked contact.
     */
    private static final int WORK_CONTACT = 30001;
    private static final int URGENT_CONTACK = 30002;

    TextView familyRelationText;
    private ImageView familyPickButton;
    private AutoCompleteClearEditText familyTel;
    private AutoCompleteClearEditText familyName;
    TextView workRelationText;
    private ImageView workPickButton;
    private AutoCompleteClearEditText workTel;
    private AutoCompleteClearEditText workName;
    TextView urgentRelationText;
    private ImageView urgentPickButton;
    private AutoCompleteClearEditText urgentTel;
    private AutoCompleteClearEditText urgentName;
    private AutoCompleteClearEditText companyTel;
    Button submitButton;

    ArrayList<BaseEntry> familyRelations;
    ArrayList<BaseEntry> workRelations;
    ArrayList<BaseEntry> otherRelations;

    /**
     * Not request codes: these only tell showRelationDialog which relation list and title to use,
     * and they are passed on to the item click listener.
     */
    private static final int SELECT_FAMILY_RELATION = 100;
    private static final int SELECT_WORK_RELATION = 101;
    private static final int SELECT_URGENT_RELATION = 102;
    RelationAdapter relationAdapter;

    DirtionaryEntry dictionary;

    /**
     * Set in initContactSections when the matching type code appears; submitContacts validates and
     * sends only the sections whose flag is true.
     */
    private boolean hasFamilyContact = false;
    private boolean hasUrgentContact = false;
    private boolean hasWorkContact = false;
    private boolean hasCompanyContact = false;

    String supplementId;
    String contractType;
    String applyId;
    /**
     * Each model stays null unless its type code is present in contractType, so prefill and submit
     * must only touch a model whose flag is set.
     */
    SupplementContactModel familyContact;
    SupplementContactModel workContact;
    SupplementContactModel urgentContact;
    SupplementContactModel companyContact;
    /**
     * Holds the contacts of a previous submit while the form is prefilled, then is cleared and
     * refilled as the outgoing list on each submit.
     */
    ArrayList<SupplementContactModel> contacts;

    private ImageView backButton;
    private TextView titleText;
    /**
     * While true, submitSupplement ignores further calls, so repeated taps on submit do not start
     * a second upload thread.
     */
    boolean submitting = false;
    final Object submitLock = new Object();

    /**
     * The extra keys set here must match the keys read back in initViews. "submitEntries" carries
     * the contacts of a previous submit.
     */
    public static void start(Activity activity, String supplementId, String contractType, String applyId,
            ArrayList<SupplementContactModel> contacts) {
        // The ArrayList travels as a Serializable extra, so SupplementContactModel must stay
        // serializable for this intent to carry it.
        Intent intent = new Intent();
        intent.setClass(activity, SupplementContractInfoActivity.class);
        intent.putExtra("supplementId", supplementId);
        intent.putExtra("contractType", contractType);
        intent.putExtra("applyId", applyId);
        intent.putExtra("submitEntries", contacts);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // contractType must be non-empty and comma-separated (for example "0,2"), because
        // initContactSections splits it without a fallback.
        supplementId = getIntent().getStringExtra("supplementId");
        contractType = getIntent().getStringExtra("contractType");
        applyId = getIntent().getStringExtra("applyId");
        contacts = (ArrayList<SupplementContactModel>) getIntent()
                .getSerializableExtra("submitEntries");

        familyLayout = (LinearLayout) findViewById(R.id.family_layout);
        workLayout = (LinearLayout) findViewById(R.id.work_layout);
        urgentLayout = (LinearLayout) findViewById(R.id.urgent_layout);
        companyLayout = (LinearLayout) findViewById(R.id.company_layout);

        familyRelationText = (TextView) findViewById(R.id.family_phone_relationship);
        familyPickButton = (ImageView) findViewById(R.id.family_pick_contact_button);
        familyTel = (AutoCompleteClearEditText) findViewById(R.id.family_phone_phonearea);
        familyName = (AutoCompleteClearEditText) findViewById(R.id.family_phone_name);

        workRelationText = (TextView) findViewById(R.id.work_phone_relationship);
        workPickButton = (ImageView) findViewById(R.id.work_pick_contact_button);
        workTel = (AutoCompleteClearEditText) findViewById(R.id.work_phone_phonearea);
        workName = (AutoCompleteClearEditText) findViewById(R.id.work_phone_name);

        urgentRelationText = (TextView) findViewById(R.id.urgent_phone_relationship);
        urgentPickButton = (ImageView) findViewById(R.id.urgent_pick_contact_button);
        urgentTel = (AutoCompleteClearEditText) findViewById(R.id.urgent_phone_phonearea);
        urgentName = (AutoCompleteClearEditText) findViewById(R.id.urgent_phone_name);

        companyTel = (AutoCompleteClearEditText) findViewById(R.id.company_phone_phonearea);

        submitButton = (Button) findViewById(R.id.supplement_contract_info_submit_button);
        backButton = (ImageView) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);

        // Registered here and unregistered in onDestroy, so ResponseEvents reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep calling
        // onEventMainThread on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after initData has loaded the relation lists, because the prefill below turns
     * stored relation codes into their descriptions through those lists.
     */
    private void initContactSections() {
        // All sections are hidden first, so only the types named in contractType end up visible.
        familyLayout.setVisibility(View.GONE);
        workLayout.setVisibility(View.GONE);
        urgentLayout.setVisibility(View.GONE);
        companyLayout.setVisibility(View.GONE);
        // Example: "0,99" shows the family and company sections, while work and urgent stay hidden
        // with null models. A code that appears twice creates its model again, and the later one
        // replaces the earlier.
        String[] contactTypes = contractType.split(",");
        for (int i = 0; i < contactTypes.length; i++) {
            if (contactTypes[i].equals("0")) {
                familyLayout.setVisibility(View.VISIBLE);
                familyContact = new SupplementContactModel();
                familyContact.setSupplementInfoId(supplementId);
                familyContact.setContactType("0");
                hasFamilyContact = true;
            }
            if (contactTypes[i].equals("1")) {
                workLayout.setVisibility(View.VISIBLE);
                workContact = new SupplementContactModel();
                workContact.setSupplementInfoId(supplementId);
                workContact.setContactType("1");
                hasWorkContact = true;
            }
            if (contactTypes[i].equals("2")) {
                urgentLayout.setVisibility(View.VISIBLE);
                urgentContact = new SupplementContactModel();
                urgentContact.setSupplementInfoId(supplementId);
                urgentContact.setContactType("2");
                hasUrgentContact = true;
            }
            if (contactTypes[i].equals("99")) {
                companyLayout.setVisibility(View.VISIBLE);
                companyContact = new SupplementContactModel();
                companyContact.setSupplementInfoId(supplementId);
                companyContact.setContactType("99");
                hasCompanyContact = true;
            }
        }

        // Only fields of visible sections are watched, so hidden sections cannot hold back the
        // filled state reported to FieldWatcher.
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new FieldWatcher(this));

        if (hasFamilyContact) {
            filledFormWatcher.addView(familyRelationText);
            filledFormWatcher.addView(familyTel);
            filledFormWatcher.addView(familyName);
        }

        if (hasWorkContact) {
            filledFormWatcher.addView(workRelationText);
            filledFormWatcher.addView(workTel);
            filledFormWatcher.addView(workName);
        }

        if (hasUrgentContact) {
            filledFormWatcher.addView(urgentRelationText);
            filledFormWatcher.addView(urgentTel);
            filledFormWatcher.addView(urgentName);
        }

        if (hasCompanyContact) {
            filledFormWatcher.addView(companyTel);
        }

        // Reports the state once before any prefill, so the watcher starts from the fields as they
        // stand now.
        filledFormWatcher.notifyFilledState();

        // Prefill is skipped for a contact whose section is hidden, because its model is null. The
        // relation code is copied onto the model directly, as the field only shows the
        // description.
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getContactType().equals("0") && familyContact != null) {
                    familyRelationText.setText(getRelationDesc(
                            familyRelations, contacts.get(i)
                                    .getContactRelation()));
                    familyTel.setText(contacts.get(i).getContactTel());
                    familyName.setText(contacts.get(i).getContactName());
                    familyContact.setContactRelation(contacts.get(i)
                            .getContactRelation());
                    hasFamilyContact = true;
                }

                if (contacts.get(i).getContactType().equals("1") && workContact != null) {
                    workRelationText.setText(getRelationDesc(workRelations,
                            contacts.get(i).getContactRelation()));
                    workTel.setText(contacts.get(i).getContactTel());
                    workName.setText(contacts.get(i).getContactName());
                    workContact.setContactRelation(contacts.get(i)
                            .getContactRelation());
                    hasWorkContact = true;
                }

                if (contacts.get(i).getContactType().equals("2") && urgentContact != null) {
                    urgentRelationText.setText(getRelationDesc(otherRelations,
                            contacts.get(i).getContactRelation()));
                    urgentTel.setText(contacts.get(i).getContactTel());
                    urgentName.setText(contacts.get(i).getContactName());
                    urgentContact.setContactRelation(contacts.get(i)
                            .getContactRelation());
                    hasUrgentContact = true;
                }

                if (contacts.get(i).getContactType().equals("99") && companyContact != null) {
                    // The company section has no name or relation field, so only the phone text is
                    // restored; submitContacts reads it back from the field.
                    companyTel.setText(contacts.get(i).getContactTel());
                    hasCompanyContact = true;
                }
            }
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the UI can be changed
     * here directly.
     */
    public void onEventMainThread(ResponseEvent event) {
        switch (event.getStatus()) {
        // Only a successful "submit" closes the screen; "info" and other tags are ignored.
        case 0:
            if (!event.getTag().equals("info")) {
                if (event.getTag().equals("submit")) {
                    finish();
                }
            }
            break;

        // Statuses 1 and 2 are handled the same way. Code "3007" closes both this screen and
        // SuppleMentInfoActivity, and the server message is shown as a toast in every case.
        case 1:
            if (event.getCode().equals("3007") == true) {
                finish();
                ActivityStack.getInstance().finishActivity(SuppleMentInfoActivity.class);
            }
            ToastUtil.showText(SupplementContractInfoActivity.this, event.getMessage(),
                    0);
            break;

        case 2:
            if (event.getCode().equals("3007") == true) {
                finish();
                ActivityStack.getInstance().finishActivity(SuppleMentInfoActivity.class);
            }
            ToastUtil.showText(SupplementContractInfoActivity.this, event.getMessage(),
                    0);
            break;
        }
    }

    /**
     * Sections are checked in the order family, work, urgent, company. The first failure shows a
     * toast and returns without submitting, and any contacts added before that point are dropped
     * by the clear on the next attempt.
     */
    public void submitContacts() {
        if (contacts == null)
            contacts = new ArrayList<SupplementContactModel>();
        contacts.clear();
        if (hasFamilyContact) {
            // The validators return an empty string for valid input and "dataEmpty" for empty
            // input. Any other string is an error message shown as it is.
            String nameError = FieldValidator.checkName(familyName.getText()
                   .toString().trim());
            if (nameError.length() > 0) {
                if (nameError.equals("dataEmpty")) {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            "家庭联系人姓名不能为空", 0);
                    return;
                } else {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            nameError, 0);
                    return;
                }

            } else {
                // The name is stored on the model before the phone is checked, so a failed phone
                // check still leaves the new name on the model.
                familyContact.setContactName(familyName.getText()
                       .toString().trim());
                String telError = FieldValidator.checkMobile(familyTel.getText()
                       .toString().trim());
                if (telError.length() > 0) {
                    if (telError.equals("dataEmpty")) {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                "家庭联系人电话不能为空", 0);
                        return;
                    } else {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                telError, 0);
                        return;
                    }
                } else {
                    familyContact.setContactTel(familyTel.getText()
                           .toString().trim());
                    // A section is added to the list only once both its name and phone pass.
                    contacts.add(familyContact);
                }

            }

        }

        if (hasWorkContact) {
            String nameError = FieldValidator.checkName(workName.getText()
                   .toString().trim());
            if (nameError.length() > 0) {
                if (nameError.equals("dataEmpty")) {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            "工作联系人姓名不能为空", 0);
                    return;
                } else {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            nameError, 0);
                    return;
                }
            } else {
                workContact.setContactName(workName.getText()
                       .toString().trim());
                String telError = FieldValidator.checkMobile(workTel.getText()
                       .toString().trim());
                if (telError.length() > 0) {
                    if (telError.equals("dataEmpty")) {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                "工作联系人电话不能为空", 0);
                        return;
                    } else {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                telError, 0);
                        return;
                    }
                } else {
                    workContact.setContactTel(workTel.getText()
                           .toString().trim());
                    contacts.add(workContact);
                }
            }
        }

        if (hasUrgentContact) {
            String nameError = FieldValidator.checkName(urgentName.getText()
                   .toString().trim());
            if (nameError.length() > 0) {
                if (nameError.equals("dataEmpty")) {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            "紧急联系人姓名不能为空", 0);
                    return;
                } else {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            nameError, 0);
                    return;
                }
            } else {
                urgentContact.setContactName(urgentName.getText()
                       .toString().trim());
                String telError = FieldValidator.checkMobile(urgentTel.getText()
                       .toString().trim());
                if (telError.length() > 0) {
                    if (telError.equals("dataEmpty")) {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                "紧急联系人电话不能为空", 0);
                        return;
                    } else {
                        ToastUtil.showText(SupplementContractInfoActivity.this,
                                telError, 0);
                        return;
                    }
                } else {
                    urgentContact.setContactTel(urgentTel.getText()
                           .toString().trim());
                    contacts.add(urgentContact);
                }
            }
        }

        // The company phone goes through validateCompanyTel rather than checkMobile, and this
        // section has no name check.
        if (hasCompanyContact) {
            String telError = FieldValidator.validateCompanyTel(companyTel.getText()
                   .toString().trim());
            if (telError.length() > 0) {
                if (telError.equals("dataEmpty")) {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            "公司电话不能为空", 0);
                    return;
                } else {
                    ToastUtil.showText(SupplementContractInfoActivity.this,
                            telError, 0);
                    return;
                }
            } else {
                companyContact.setContactTel(companyTel.getText()
                       .toString().trim());
                contacts.add(companyContact);
            }
        }

        // Reached only when every visible section passed. The list then holds one model per
        // visible section, in the same order as the checks.
        SupplementVO vo = new SupplementVO();
        vo.setSupplementContacts(contacts);
        submitSupplement(applyId, vo);
    }

    /**
     * Linear search for the first entry whose code equals relationCode. It returns "" when
     * relations is null or nothing matches. Example: entries with codes "1" and "2" and
     * relationCode "2" give the second entry's description.
     */
    public String getRelationDesc(ArrayList<BaseEntry> relations,
            String relationCode) {
        String ret = "";
        for (int i = 0; relations != null && i < relations.size(); i++) {
            if (relationCode.equals(relations.get(i).getCode())) {
                ret = relations.get(i).getDesc();
                break;
            }
        }
        return ret;
    }

    @Override
    protected void initData() {
        titleText.setText("联系人信息");
        relationAdapter = new RelationAdapter(this);
        // The dictionary comes from the app's shared data cache. When it is absent, the three
        // relation lists stay null, which leaves the relation dialogs empty and the prefilled
        // relation descriptions blank.
        dictionary = (DirtionaryEntry) AppController.getInstance().getDataCache()
                .get("init_dirtionary");
        if (dictionary != null) {
            familyRelations = dictionary.getRelationFamily();
            workRelations = dictionary.getRelationWork();
            otherRelations = dictionary.getRelationOther();
        }

        // The company section has no relation or pick control, so only the other three sections
        // get these listeners.
        familyRelationText.setOnClickListener(this);
        familyPickButton.setOnClickListener(this);
        workRelationText.setOnClickListener(this);
        workPickButton.setOnClickListener(this);
        urgentRelationText.setOnClickListener(this);
        urgentPickButton.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        initContactSections();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.supplement_contratct_info_layout;
    }

    @Override
    protected String getPageName() {
        return "补充联系人信息";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.family_phone_relationship:
            showRelationDialog(SELECT_FAMILY_RELATION);
            break;
        case R.id.family_pick_contact_button:
            pickContact(FAMILY_CONTACT);
            break;
        case R.id.work_phone_relationship:
            showRelationDialog(SELECT_WORK_RELATION);
            break;
        case R.id.work_pick_contact_button:
            pickContact(WORK_CONTACT);
            break;
        case R.id.urgent_phone_relationship:
            showRelationDialog(SELECT_URGENT_RELATION);
            break;
        case R.id.urgent_pick_contact_button:
            pickContact(URGENT_CONTACK);
            break;
        case R.id.supplement_contract_info_submit_button:
            submitContacts();
            break;
        case R.id.back_layout:
            finish();
            break;
        default:
            break;
        }
    }

    private void pickContact(int requestCode) {
        // Logs an analytics event before the picker opens. The chosen contact comes back through
        // onActivityResult under the given request code.
        EventTracker
                .trackEvent(
                        getApplicationContext(),
                        "普通工作和联系人信息-联系人信息-输入手机号码");
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, requestCode);
    }

    /**
     * Reads the display name from the first row of the picked contact and looks up its phone
     * number separately. Any exception blanks both fields. If no row is found, a toast is shown
     * and the fields keep ContactInfo's initial values.
     */
    private ContactInfo readContact(Uri contactData, boolean mobileNumOnly) {
        ContactInfo contact = new ContactInfo(this);
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contactData, null, null, null,
                    null);
            if (cursor.moveToFirst()) {
                contact.name = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contact.number = readPhoneNumber(cursor, mobileNumOnly);
            } else {
                Toast.makeText(this, "没有找到此用户信息！", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            contact.name = "";
            contact.number = "";
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on success, on an empty result and on an
            // exception alike.
            if (cursor != null)
                cursor.close();
        }

        return contact;
    }

    private String readPhoneNumber(Cursor cursor, boolean mobileNumOnly) {
        String number = "";
        // Runs the second query only when the contact row reports at least one phone number.
        // Otherwise number stays "" and the empty-number toast below is shown.
        int hasNumber = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (hasNumber > 0) {
            String id = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    "contact_id = " + id,
                    null,
                    null);
            try {
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    // "data1" and "data2" are the generic data columns that hold the phone number
                    // and its type in the contacts phone table.
                    int tempColumn = phones.getColumnIndex("data1");
                    int type = phones.getInt(phones
                            .getColumnIndex("data2"));
                    String temp = phones.getString(tempColumn);
                    // 手机号码总是采用；家庭电话只在允许且尚无号码时采用
                    switch (type) {
                    // Each mobile row overwrites the previous value, so the last mobile number
                    // wins. Example: rows home H then mobile M give M; rows mobile M then home H
                    // also give M.
                    case Phone.TYPE_MOBILE:
                        number = temp;
                        break;
                    case Phone.TYPE_HOME:
                        // A home number is taken only when home numbers are allowed and no number
                        // has been found yet, so it never replaces a mobile number.
                        if (!mobileNumOnly && TextUtils.isEmpty(number)) {
                            number = temp;
                        }
                        break;
                    default:
                        break;
                    }
                    phones.moveToNext();
                }
            }
            } finally {
                // Closing in finally releases the phone cursor even if reading a row throws.
                if (phones.isClosed() != true)
                    phones.close();
            }
        }

        if (TextUtils.isEmpty(number)) {
            if (mobileNumOnly) {
                ToastUtil.showText(SupplementContractInfoActivity.this, "您选择的用户无移动电话",
                        ToastUtil.DURATION_SHORT);
            } else {
                ToastUtil.showText(SupplementContractInfoActivity.this,
                        "您选择的用户无移动电话或家庭固定电话", ToastUtil.DURATION_SHORT);
            }
        } else {
            // Strips the country prefix and then every space. Example: "+86 12 34" becomes "12 34"
            // after the substring and trim, and then "1234".
            if (number.startsWith("+86")) {
                number = number.substring(3, number.length()).trim();
            }
            number = number.replaceAll(" ", "");
        }
        return number;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only the family section accepts a home number (mobileNumOnly false); work and urgent
        // take mobile numbers only. Other request codes are ignored.
        switch (reqCode) {
        case (FAMILY_CONTACT):
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri contactData = data.getData();

                ContactInfo contact = readContact(contactData, false);

                // The phone field is always overwritten, even with "" when no number was found,
                // while the name is filled only when the user left it empty.
                familyTel.setText(contact.number);

                if (familyName.getText()
                       .toString().length() <= 0)
                    familyName.setText(contact.name);
            }
            break;
        case (WORK_CONTACT):
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri contactData = data.getData();

                ContactInfo contact = readContact(contactData, true);
                workTel.setText(contact.number);
                if (workName.getText()
                       .toString().length() <= 0)
                    workName.setText(contact.name);
            }
            break;
        case (URGENT_CONTACK):
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri contactData = data.getData();

                ContactInfo contact = readContact(contactData, true);
                urgentTel.setText(contact.number);
                if (urgentName.getText()
                       .toString().length() <= 0)
                    urgentName.setText(contact.name);
            }
            break;
        }
    }

    /**
     * One shared adapter serves all three sections, so its data is replaced with the right list
     * before each dialog opens.
     */
    private void showRelationDialog(int index) {
        String name = "";
        switch (index) {
        case SELECT_FAMILY_RELATION:
            relationAdapter.setData(familyRelations);
            name = "亲属关系";
            break;
        case SELECT_WORK_RELATION:
            relationAdapter.setData(workRelations);
            name = "工作关系";
            break;
        case SELECT_URGENT_RELATION:
            relationAdapter.setData(otherRelations);
            name = "紧急联系人关系";
            break;
        }
        // The dialog is shown before its list and title are looked up and filled.
        final BankListDialog bankListDialog = new BankListDialog(this,
                R.style.dialog1);
        bankListDialog.show();
        ListView bankListView = (ListView) bankListDialog
                .findViewById(R.id.bank_listview);
        TextView dialogTitleText = (TextView) bankListDialog
                .findViewById(R.id.bank_title);
        dialogTitleText.setText(name);
        bankListView.setAdapter(relationAdapter);
        // The section index goes to the click listener so it can tell which section the picked
        // relation belongs to.
        bankListView
                .setOnItemClickListener(new RelationItemClickListener(this,
                        bankListDialog, index));
    }

    private void submitSupplement(String applyId, SupplementVO vo) {
        // The flag is set under submitLock before the thread starts, so a second tap finds it true
        // and does nothing.
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (submitLock) {
                    submitting = true;
                }
                showLoading(true, R.string.waiting);
                new Thread(new SubmitTask(this, applyId, vo)).start();
            } else {
                // With no network the flag stays false, so the user can retry once the connection
                // returns.
                ToastUtil.showResource(this,
                        R.string.check_net, ToastUtil.DURATION_SHORT);
            }

        }
    }

}
