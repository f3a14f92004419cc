/*
 * Runs the personal-information step of the normal apply flow. It restores a cached
 * NormalApplyUserInfo draft and the dictionary option lists, fills the form from them, and lets
 * the user pick options through a list dialog, a city picker and three radio groups. The helper
 * listeners in this package write choices back into the fragment's package-private fields, and
 * submitButton is enabled only when the text fields are filled and all three radio groups are
 * answered. submitForm copies form state into userInfo, then asks for confirmation, goes back or
 * just caches the draft. Upload results arrive as ApplyResultEvent over EventBus, registered in
 * setupViews and unregistered in onDestroyView.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.event.ApplyResultEvent;
import com.melmevio.event.CreditEvent;
import com.melmevio.entity.normalentry.BaseEntry;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.adapter.RelationAdapter;
import com.melmevio.ui.applynormal.BankListDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.DictionaryLoader;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PersonalCardFragment extends BaseFragment implements View.OnClickListener {
  private RelativeLayout headerLayout;
  /**
   * Draft being edited: loaded from the USER_INFO cache in bindViews or created empty, written by
   * the listeners and by submitForm, and uploaded by ConfirmClickListener.
   */
  NormalApplyUserInfo userInfo;
  private RelativeLayout footerLayout;
  Button prevButton, submitButton;
  RelativeLayout educationRow, marriageRow, realEstateRow, industryRow, positionRow, cityRow, purposeRow;
  TextView educationText, marriageText, realEstateText, industryText, positionText, cityText;
  AutoCompleteClearEditText annualIncomeInput, monthlyRepayInput;
  private ImageView incomeHelpIcon, creditHelpIcon;
  TextView purposeText, amountText, termText;
  private RadioGroup genderGroup, creditCardGroup, incomeCardGroup;
  RadioButton maleButton, femaleButton, creditCardYesButton, creditCardNoButton, incomeCardYesButton, incomeCardNoButton;
  /**
   * Whether each radio group has an answer, either restored from userInfo in setupViews or set by
   * RadioCheckListener; all three plus formValid gate submitButton.
   */
  boolean genderChosen = false, creditCardChosen = false, incomeCardChosen = false;
  /**
   * Codes picked in the radio groups during this view's life; "-1" means no new pick, and
   * submitForm then leaves the value already in userInfo, such as a restored one, untouched.
   */
  String genderCode = "-1", creditCardCode = "-1", incomeCardCode = "-1";

  /**
   * Option dictionary; the lists below are copied from it in setupViews and read by
   * showOptionDialog, OptionItemClickListener and findDescription.
   */
  DirtionaryEntry dictionary;
  ArrayList<BaseEntry> educations, marriages, realEstates, positions;
  ArrayList<BaseEntry> incomeTypes, purposes, industries;

  /**
   * Filled state of the watched text views, kept by FormValidityListener so that
   * RadioCheckListener can combine it with the three radio flags.
   */
  boolean formValid = false;
  /**
   * Latest option dialog; OptionItemClickListener dismisses it when an item is picked.
   */
  BankListDialog optionDialog;
  /**
   * Set once the server accepts the application or the apply cache is cleared (20401/20303/20302),
   * so onStop no longer caches the draft.
   */
  boolean applySubmitted = false;

  @Override protected void createHandler() {

  }

  @Override public boolean onBackPressed() {
    return false;
  }

  @Override protected String getPageName() {
    return "普通模式/个人信息/Fragment";
  }

  /**
   * bindViews must run before setupViews, since setupViews reads the bound views and the userInfo
   * draft loaded there.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.normalapply_personal_card, null);
    bindViews(rootView);
    setupViews();
    return rootView;
  }

  /**
   * Pairs with the register call in setupViews, so the fragment stops receiving ApplyResultEvent
   * once its views are destroyed.
   */
  @Override public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  private void bindViews(View rootView) {
    // Restores the draft cached by submitForm; with nothing cached the form starts from an empty
    // NormalApplyUserInfo, so userInfo is non-null from here on.
    userInfo = CacheUtil.getObject("USER_INFO", NormalApplyUserInfo.class);
    if (userInfo == null) {
      userInfo = new NormalApplyUserInfo();
    }
    headerLayout = (RelativeLayout) rootView.findViewById(R.id.biz_header);
    footerLayout = (RelativeLayout) rootView.findViewById(R.id.footer);
    prevButton = (Button) rootView.findViewById(R.id.prev_btn);
    submitButton = (Button) rootView.findViewById(R.id.submit_btn);

    educationText = (TextView) rootView.findViewById(R.id.education_text);
    marriageText = (TextView) rootView.findViewById(R.id.marriage_text);
    realEstateText = (TextView) rootView.findViewById(R.id.real_text);
    industryText = (TextView) rootView.findViewById(R.id.industry_text);
    positionText = (TextView) rootView.findViewById(R.id.position_text);
    cityText = (TextView) rootView.findViewById(R.id.city_text);
    purposeText = (TextView) rootView.findViewById(R.id.purpose_text);

    annualIncomeInput = (AutoCompleteClearEditText) rootView.findViewById(R.id.annualincome_input);
    monthlyRepayInput = (AutoCompleteClearEditText) rootView.findViewById(R.id.monthly_input);

    amountText = (TextView) rootView.findViewById(R.id.amount_text);
    termText = (TextView) rootView.findViewById(R.id.term_text);

    purposeRow = (RelativeLayout) rootView.findViewById(R.id.purpose_row);
    cityRow = (RelativeLayout) rootView.findViewById(R.id.city_row);
    positionRow = (RelativeLayout) rootView.findViewById(R.id.position_row);
    industryRow = (RelativeLayout) rootView.findViewById(R.id.industry_row);
    realEstateRow = (RelativeLayout) rootView.findViewById(R.id.real_row);
    marriageRow = (RelativeLayout) rootView.findViewById(R.id.marriage_row);
    educationRow = (RelativeLayout) rootView.findViewById(R.id.education_row);

    incomeHelpIcon = (ImageView) rootView.findViewById(R.id.icon_help_credit);
    creditHelpIcon = (ImageView) rootView.findViewById(R.id.icon_help_creditcard);

    genderGroup = (RadioGroup) rootView.findViewById(R.id.gender_radiogroup);
    creditCardGroup = (RadioGroup) rootView.findViewById(R.id.creditcard_radiogroup);
    incomeCardGroup = (RadioGroup) rootView.findViewById(R.id.incomecard_radiogroup);

    maleButton = (RadioButton) rootView.findViewById(R.id.male_radio);
    femaleButton = (RadioButton) rootView.findViewById(R.id.female_radio);
    creditCardYesButton = (RadioButton) rootView.findViewById(R.id.creditcard_yes);
    creditCardNoButton = (RadioButton) rootView.findViewById(R.id.creditcard_no);
    incomeCardYesButton = (RadioButton) rootView.findViewById(R.id.incomecard_yes);
    incomeCardNoButton = (RadioButton) rootView.findViewById(R.id.incomecard_no);
  }

  private void setupViews() {
    // Registered here and unregistered in onDestroyView; onEventMainThread receives the upload
    // result.
    EventBus.getDefault().register(this);

    optionAdapter = new RelationAdapter(getActivity());
    // Prefers the dictionary held in the app's data cache. When it is absent, or any of the
    // education, marriage, real-estate, position, income-type or loan-purpose lists is null, it is
    // reloaded through DictionaryLoader; either way the seven lists are then copied into fields.
    dictionary = (DirtionaryEntry) AppController.getInstance().getDataCache().get("init_dirtionary");
    if (dictionary == null) {
      dictionary = DictionaryLoader.loadDictionary();
      educations = dictionary.getEducation();
      marriages = dictionary.getMarriage();
      realEstates = dictionary.getRealEstate();
      positions = dictionary.getPosition();
      incomeTypes = dictionary.getIncomeType();
      purposes = dictionary.getLoanPurpose();
      industries = dictionary.getIndustry();
    } else {
      if ((dictionary.getEducation() == null) || (dictionary.getMarriage() == null) || (dictionary.getRealEstate() == null) ||
        (dictionary.getPosition() == null) || (dictionary.getIncomeType() == null) || (dictionary.getLoanPurpose() == null)) {
        dictionary = DictionaryLoader.loadDictionary();
        educations = dictionary.getEducation();
        marriages = dictionary.getMarriage();
        realEstates = dictionary.getRealEstate();
        positions = dictionary.getPosition();
        incomeTypes = dictionary.getIncomeType();
        purposes = dictionary.getLoanPurpose();
        industries = dictionary.getIndustry();
      }
      educations = dictionary.getEducation();
      marriages = dictionary.getMarriage();
      realEstates = dictionary.getRealEstate();
      positions = dictionary.getPosition();
      incomeTypes = dictionary.getIncomeType();
      purposes = dictionary.getLoanPurpose();
      industries = dictionary.getIndustry();
    }
    // The stored amount is in units of ten thousand, so appending "0000" scales it, for example
    // "5" becomes "50000", before it is formatted with zero digits; submitForm scales it the same
    // way.
    String amount = AppUtils.formatAmountWithDigits(PreferenceStore.getInstance(getActivity()).getString("NORMAL_APPLY_AMOUNT") + "0000", 0);
    SpannableString amountString = new SpannableString(getString(R.string.str_yourapply_amount, amount));
    int color = getResources().getColor(R.color.normalapply_text_yellow);
    // Colors the whole amount text except its last character.
    amountString.setSpan(new ForegroundColorSpan(color), 0, amountString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    amountText.setText(amountString);
    String period = getString(R.string.str_yourapply_term, PreferenceStore.getInstance(getActivity()).getString("NORMAL_APPLY_TERM"));
    SpannableString periodString = new SpannableString(period);
    // Colors the whole term text except its last two characters.
    periodString.setSpan(new ForegroundColorSpan(color), 0, periodString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    termText.setText(periodString);

    prevButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    educationRow.setOnClickListener(this);
    marriageRow.setOnClickListener(this);
    realEstateRow.setOnClickListener(this);
    positionRow.setOnClickListener(this);
    cityRow.setOnClickListener(this);
    industryRow.setOnClickListener(this);
    purposeRow.setOnClickListener(this);
    incomeHelpIcon.setOnClickListener(this);
    creditHelpIcon.setOnClickListener(this);

    // Only the annual income field gets the space filter from AppUtils.
    annualIncomeInput.setFilters(new InputFilter[] { AppUtils.createSpaceFilter(getActivity()) });

    if (userInfo != null) {
      // Stored codes are mapped back to descriptions; a code with no match gives null, leaving the
      // row blank. Industry and city are shown from their stored descriptions instead.
      educationText.setText(findDescription(educations, userInfo.getEducation()));
      realEstateText.setText(findDescription(realEstates, userInfo.getRealEstate()));
      positionText.setText(findDescription(positions, userInfo.getPosition()));
      marriageText.setText(findDescription(marriages, userInfo.getMarriage()));
      purposeText.setText(findDescription(purposes, userInfo.getPurpose()));
      annualIncomeInput.setText(userInfo.getAnnualIncome());
      monthlyRepayInput.setText(userInfo.getAcceptableMonthRepay());
      cityText.setText(userInfo.getCityAddress());
      industryText.setText(userInfo.getIndustryDesc());

      String gender = userInfo.getGender();
      Resources resources = getResources();
      // These checks run before RadioCheckListener is attached below, so they fire no listener:
      // the chosen flags are set by hand, and the code fields stay "-1", which makes submitForm
      // keep the restored values. Gender "0" is male and any other stored value is female; card
      // values "1" mean yes.
      if (gender != null) {
        genderChosen = true;
        if (gender.equals("0")) {
          maleButton.setChecked(true);
          maleButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        } else {
          femaleButton.setChecked(true);
          femaleButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        }
      }
      String creditCardIs = userInfo.getCreditCardIs();
      if (creditCardIs != null) {
        creditCardChosen = true;
        if (creditCardIs.equals("1")) {
          creditCardYesButton.setChecked(true);
          creditCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        } else {
          creditCardNoButton.setChecked(true);
          creditCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        }
      }
      String incomeCard = userInfo.getIncomeCardIs();
      if (incomeCard != null) {
        incomeCardChosen = true;
        if (incomeCard.equals("1")) {
          incomeCardYesButton.setChecked(true);
          incomeCardYesButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        } else {
          incomeCardNoButton.setChecked(true);
          incomeCardNoButton.setTextColor(resources.getColor(R.color.normalapply_text_checked));
        }
      }
    }
    // Watches the nine text views; FormValidityListener stores their filled state and updates
    // submitButton. notifyFilledState runs after the restore above, so the button reflects the
    // restored draft at once.
    FilledFormWatcher watcher = new FilledFormWatcher(new FormValidityListener(this));
    watcher.addView(educationText);
    watcher.addView(realEstateText);
    watcher.addView(positionText);
    watcher.addView(marriageText);
    watcher.addView(purposeText);
    watcher.addView(annualIncomeInput);
    watcher.addView(monthlyRepayInput);
    watcher.addView(cityText);
    watcher.addView(industryText);
    watcher.notifyFilledState();

    // One listener serves all three groups and tells them apart by group id.
    RadioCheckListener checkListener = new RadioCheckListener(this);
    genderGroup.setOnCheckedChangeListener(checkListener);
    creditCardGroup.setOnCheckedChangeListener(checkListener);
    incomeCardGroup.setOnCheckedChangeListener(checkListener);
  }

  /**
   * Row clicks open the option dialog with a type code that OptionItemClickListener maps back to
   * the same list; the city row opens CityActivity with request code 11, which onActivityResult
   * handles. Previous saves the draft and goes back, and submit asks for confirmation first.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.prev_btn:
        EventTracker.trackEvent(getActivity(), "普通/个人信息/立即申请-上一步");
        submitForm(2);
        break;
      case R.id.submit_btn:
        EventTracker.trackEvent(getActivity(), "普通/个人信息/立即申请-提交");
        submitForm(1);
        break;
      case R.id.education_row:
        showOptionDialog(100);
        break;
      case R.id.marriage_row:
        showOptionDialog(101);
        break;
      case R.id.real_row:
        showOptionDialog(102);
        break;
      case R.id.position_row:
        showOptionDialog(103);
        break;
      case R.id.city_row:
        openCityPicker(11);
        break;
      case R.id.purpose_row:
        showOptionDialog(105);
        break;
      case R.id.industry_row:
        EventTracker.trackEvent(getActivity(), "普通/个人信息/立即申请-所在行业");
        showOptionDialog(106);
        break;
      // Both help icons show the same mask layout with different title and content strings.
      case R.id.icon_help_credit:
        Resources res = getResources();
        MaskActivity.showTextDialog(getActivity(), R.layout.normalapply_mask_incometype, 999,
          res.getString(R.string.normalapply_text_income_type_content),
          res.getString(R.string.normalapply_text_income_type), true);
        break;
      case R.id.icon_help_creditcard:
        Resources resources = getResources();
        MaskActivity.showTextDialog(getActivity(), R.layout.normalapply_mask_incometype, 999,
          resources.getString(R.string.normalapply_text_receive_type_content),
          resources.getString(R.string.normalapply_text_receive_type), true);
        break;
    }
  }

  /**
   * Request 12 delivers an industry code and description, and request 11 delivers the city chosen
   * in CityActivity. A result other than RESULT_OK, or one with no data, leaves userInfo
   * unchanged.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 12:
        if (resultCode == Activity.RESULT_OK && data != null) {
          userInfo.setIndustry(data.getStringExtra("industryCode"));
          industryText.setText(data.getStringExtra("industryDesc"));
          userInfo.setIndustryDesc(data.getStringExtra("industryDesc"));
        }
        break;
      case 11:
        if (resultCode == Activity.RESULT_OK && data != null) {
          // CityActivity returns the chosen area code as a string; without it the previous city is
          // kept.
          if (data.getStringExtra("areaOrCountryCode") != null) {
            userInfo.setCompanyCity(data.getStringExtra("areaOrCountryCode"));
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            String areaOrCountyName = data.getStringExtra("areaOrCountryName");
            // For these placeholder city names the city part is dropped, so only province and area
            // are joined: province "P", city "市辖区" and area "A" give "PA". Otherwise all three are
            // joined with no separator.
            if ("县".equals(cityName) || "市辖区".equals(cityName) || "自治区直辖县级行政区*".equals(cityName)) {
              cityText.setText(provinceName + areaOrCountyName);
              userInfo.setCityAddress(provinceName + areaOrCountyName);
            } else {
              cityText.setText(provinceName + cityName + areaOrCountyName);
              userInfo.setCityAddress(provinceName + cityName + areaOrCountyName);
            }
          }
        }
        break;
    }
  }

  /**
   * Shared by every option dialog; showOptionDialog swaps its data for the chosen list.
   */
  RelationAdapter optionAdapter;

  /**
   * Builds a fresh dialog on each call, loads the list and title for the type, and passes the type
   * to OptionItemClickListener so that the pick is written to the matching field. The dialog is
   * shown before its list and title views are looked up. An unknown type leaves the title empty
   * and the adapter on its previous list.
   */
  private void showOptionDialog(int optionType) {
    String title = "";
    switch (optionType) {
      case 100:
        optionAdapter.setData(educations);
        title = "学历";
        break;
      case 101:
        optionAdapter.setData(marriages);
        title = "婚姻状况";
        break;
      case 102:
        optionAdapter.setData(realEstates);
        title = "房产状况";
        break;
      case 103:
        optionAdapter.setData(positions);
        title = "担任职务";
        break;
      case 104:
        optionAdapter.setData(incomeTypes);
        title = "工资发放形式";
        break;
      case 105:
        optionAdapter.setData(purposes);
        title = "借款用途";
        break;
      case 106:
        optionAdapter.setData(industries);
        title = "职业性质";
        break;
    }
    optionDialog = new BankListDialog(getActivity(), R.style.Theme_normal_dialog);
    optionDialog.show();
    ListView optionListView = (ListView) optionDialog.findViewById(R.id.bank_listview);
    TextView optionTitle = (TextView) optionDialog.findViewById(R.id.bank_title);
    optionTitle.setText(title);
    optionListView.setAdapter(optionAdapter);
    optionListView.setOnItemClickListener(new OptionItemClickListener(this, optionType));
  }

  // step 1--提交，2--返回上一步，其他--仅保存
  private void submitForm(int step) {
    // Amount and term are read from preferences on every call, the amount scaled by "0000" as in
    // setupViews. Radio codes still at "-1" and blank inputs do not overwrite userInfo, so values
    // restored from the cache survive a save.
    userInfo.setAmount(PreferenceStore.getInstance(getActivity()).getString("NORMAL_APPLY_AMOUNT") + "0000");
    userInfo.setPeriod(PreferenceStore.getInstance(getActivity()).getString("NORMAL_APPLY_TERM"));
    if (!creditCardCode.equals("-1")) {
      userInfo.setCreditCardIs(creditCardCode);
    }
    if (!genderCode.equals("-1")) {
      userInfo.setGender(genderCode);
    }
    if (!incomeCardCode.equals("-1")) {
      userInfo.setIncomeCardIs(incomeCardCode);
    }

    if (!TextUtils.isEmpty(annualIncomeInput.getText().toString().trim())) {
      userInfo.setAnnualIncome(annualIncomeInput.getText().toString().trim());
    }
    if (!TextUtils.isEmpty(monthlyRepayInput.getText().toString().trim())) {
      userInfo.setAcceptableMonthRepay(monthlyRepayInput.getText().toString().trim());
    }

    // 提交
    if (step == 1) {
      // Submitting only opens the confirmation; the draft is not cached on this path, and
      // ConfirmClickListener uploads it.
      showSubmitConfirm();
    } else if (step == 2) {
      ApplyAmountFragment applyAmountFragment = new ApplyAmountFragment();
      // commitAllowingStateLoss lets the swap go ahead even after the activity's state has been
      // saved; the draft is cached afterwards so that the next visit restores it.
      getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, applyAmountFragment).commitAllowingStateLoss();
      CacheUtil.putObject("USER_INFO", userInfo);
    } else {
      CacheUtil.putObject("USER_INFO", userInfo);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Saves the draft each time the fragment stops, unless the application was accepted or its
    // cache cleared, so leaving the screen keeps the entered values.
    if (!applySubmitted) {
      submitForm(3);
    }
  }

  /**
   * EventBus calls this on the main thread. Result 0 calls end(). Result 2000 means the
   * application was accepted, so the draft and the saved amount and term are cleared before the
   * activity finishes. Results 2001 and 2002 either reset the flow for three server codes or show
   * the server message as a toast.
   */
  public void onEventMainThread(ApplyResultEvent event) {
    if (event.getSubmitResult() == 0) {
      end();
    }
    if (event.getSubmitResult() == 2000) {
      applySubmitted = true;
      CacheUtil.remove("USER_INFO");
      PreferenceStore.getInstance(getActivity()).putString("NORMAL_APPLY_AMOUNT", "");
      PreferenceStore.getInstance(getActivity()).putString("NORMAL_APPLY_TERM", "");
      getActivity().finish();
    } else if ((event.getSubmitResult() == 2002) || (event.getSubmitResult() == 2001)) {
      if (event.getCode().equals("20401") || (event.getCode().equals("20303")) || event.getCode().equals("20302")) {
        CreditEvent creditEvent = new CreditEvent();

        // Posts a CreditEvent with status 20000 to the other EventBus subscribers.
        creditEvent.setStatus(20000);
        EventBus.getDefault().post(creditEvent);

        // Set before finish() so that the onStop which follows does not cache the draft again;
        // CacheUtil.clear then empties the whole cache, not only USER_INFO.
        applySubmitted = true;
        CacheUtil.clear(getActivity());

        getActivity().finish();

        // getActivity() is still usable after finish(), which only schedules the activity's end,
        // so the broadcast with status_borrow_repay 1 is still sent.
        Intent intent = new Intent("com.melmevio.CHANGE_TAB_STATUS");
        intent.putExtra("status_borrow_repay", 1);
        getActivity().sendBroadcast(intent);
      } else {
        ToastUtil.showText(getActivity(), event.getMessage(), 0);
      }
    }
  }

  private void openCityPicker(int requestCode) {
    // Skips the launch when CityActivity is already the top activity, so a double tap does not
    // open two pickers.
    if (!(ActivityStack.getInstance().getTopActivity() instanceof CityActivity)) {
      startActivityForResult(new Intent(getActivity(), CityActivity.class), requestCode);
    }
  }

  /**
   * Not cancelable, so the dialog closes only through its two buttons, handled by
   * CancelClickListener and ConfirmClickListener.
   */
  public void showSubmitConfirm() {
    CommonDialog commonDialog = CommonDialog.newInstance();
    commonDialog.show(getActivity());
    commonDialog.messageText.setText("我们将对您的信息进行审核，提交之后不可更改，请确认您所填的信息准确无误");
    commonDialog.getLeftButton().setText("取消");
    commonDialog.getConfirmButton().setText("确定");
    commonDialog.getDialog().setCancelable(false);
    commonDialog.getLeftButton().setOnClickListener(new CancelClickListener(this, commonDialog));
    commonDialog.getConfirmButton().setOnClickListener(new ConfirmClickListener(this, commonDialog));
  }

  /**
   * Linear scan for the entry whose code equals the given one. It returns null for a null or empty
   * list, a null code, or no match; for example, code "2" returns the description of the first
   * entry whose code is "2".
   */
  private String findDescription(ArrayList<BaseEntry> dictionary, String code) {
    if (dictionary != null && dictionary.size() > 0) {
      for (int i = 0; i < dictionary.size(); i++) {
        if (dictionary.get(i).getCode().equals(code)) {
          return dictionary.get(i).getDesc();
        }
      }
    }
    return null;
  }
}
