/*
 * Collects the details a housing-fund center needs for an application and hands them to the next
 * screen. The list of supported centers loads on a background thread. The result comes back on the
 * main thread through EventBus, and the fragment then builds one tab per login method and one
 * input row per argument of the chosen method. Captcha images are fetched the same way, and the
 * fetch can also replace sessionToken. When the user switches methods, MethodClickListener saves
 * the typed values in argValuesByMethod. On submit each row is checked, the values are packed into
 * a JSON string, and HPFAnalysisActivity is started.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melmevio.R;
import com.melmevio.event.CenterListEvent2;
import com.melmevio.event.CodeImageEvent;
import com.melmevio.event.ReloginEvent;
import com.melmevio.entity.hpf.HPFArgInfo;
import com.melmevio.entity.hpf.HPFCenterInfo;
import com.melmevio.entity.hpf.HPFCenters;
import com.melmevio.entity.hpf.HPFImageCode;
import com.melmevio.entity.updateapp.HPFMethodInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.adapter.EmailSuggestAdapter;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.HPFArgItem;
import com.melmevio.ui.widget.HPFTabMethodItem;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

@SuppressWarnings("FieldCanBeLocal")
public class ApplyInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared image loader, initialised in setupListeners. It draws captcha images into the
     * argument rows' type icons using displayOptions.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private View contentView;
    private View emptyView;

    LinearLayout methodTabs;
    LinearLayout argContainer;
    @SuppressWarnings("FieldCanBeLocal")
    Button submitButton;
    private TextView tipsText;
    private TextView cityText;

    /**
     * Default position for both the center and the method. Screens always start on the first
     * center's first method.
     */
    private final int baseIndex = 0;

    /**
     * Set before a center-list load starts. requestCenters starts no new load while it is true.
     */
    boolean loading = false;
    Object loadingLock = new Object();

    /**
     * Guards captcha fetches the way loading guards center loads. It is set in requestCaptcha
     * before the worker thread starts.
     */
    boolean codeLoading = false;
    Object codeLock = new Object();

    /**
     * Supported centers. It is read by every show method and by submit, so it must be set before
     * showCenterInfo or onEventMainThread(CenterListEvent2) success runs.
     */
    HPFCenters hpfCenters;
    /**
     * Latest captcha response. Its image URL and session token are read when a CodeImageEvent with
     * result 0 arrives.
     */
    HPFImageCode imageCode;

    /**
     * Index into hpfCenters.getCenters(); set by a city picked in onActivityResult and reset to
     * the first center by showCenterInfo.
     */
    int cityIndex = baseIndex;
    /**
     * Index of the method whose rows are on screen. showArgs updates it, and MethodClickListener
     * reads it to know which method's values to save.
     */
    int methodIndex = baseIndex;

    /**
     * Token sent with the submission. It comes from the selected center, defaults to "0", and can
     * be replaced by a captcha response.
     */
    String sessionToken;
    /**
     * The three submission values below are filled by buildSubmitParams just before
     * HPFAnalysisActivity starts.
     */
    private String paramsJson;
    private String firstArg;
    private String captchaCode;

    /**
     * Values typed per method, keyed by method id, so that switching tabs back restores them. It
     * is cleared when a new city is picked, because the saved keys belong to the old center's
     * methods.
     */
    HashMap<String, List<ArgValue>> argValuesByMethod = new HashMap<>();


    @Override
    protected String getPageName() {
        return "公积金申请流程主页面-公积金信息填写页面";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroy. Without it none of the
        // onEventMainThread handlers below would receive results.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(2130903187, container, false);
        bindViews(view);
        setupListeners();

        // The fields survive view recreation. If the centers are already loaded, the screen is
        // rebuilt from them without another network request.
        if (hpfCenters == null) {
            requestCenters();
        } else {
            showCenterInfo();
        }

        return view;
    }

    private void bindViews(View view) {
        methodTabs = (LinearLayout) view.findViewById(R.id.hpf_methods_layout);
        argContainer = (LinearLayout) view.findViewById(R.id.hpf_args_layout);
        submitButton = (Button) view.findViewById(R.id.hpf_input_submit);
        tipsText = (TextView) view.findViewById(R.id.hpf_apply_tips);
        contentView = view.findViewById(R.id.hpf_input_content);
        emptyView = view.findViewById(R.id.hpf_empty_layout);
        cityText = (TextView) view.findViewById(R.id.hpf_input_city_text);
    }

    private void setupListeners() {
        submitButton.setOnClickListener(this);
        // Starts disabled; validateAll turns it on once the form watcher reports every field
        // filled.
        submitButton.setEnabled(false);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The same placeholder is used while loading, for an empty URL and on failure. Memory and
        // disk caching are off, so each display fetches a fresh captcha.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837897).showImageForEmptyUri(2130837897).showImageOnFail(2130837897).cacheInMemory(false).cacheOnDisk(false).build();

        emptyView.setOnClickListener(this);
        cityText.setOnClickListener(this);
    }

    /**
     * Rebuilds the method tabs for one center and takes that center's session token. Tabs share
     * the screen width equally: for example, a 1080 px screen with 3 methods gives 360 px tabs.
     * With one method or none the tab row is hidden.
     */
    private void showMethods(int centerIndex) {
        methodTabs.removeAllViews();
        final HPFCenterInfo centerInfo = hpfCenters.getCenters().get(centerIndex);
        sessionToken = centerInfo.getSessionToken();
        if (sessionToken == null) {
            sessionToken = "0";
        }

        int size = centerInfo.getMethods().size();
        if (size > 1) {
            methodTabs.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int width = screenWidth / size;
            int height = (int) getResources().getDimension(R.dimen.hpf_tab_height);
            for (int i = 0; i != size; ++i) {
                final HPFMethodInfo methodInfo = centerInfo.getMethods().get(i);
                final HPFTabMethodItem itemView = new HPFTabMethodItem(getActivity(), methodInfo);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                methodTabs.addView(itemView, params);
                // The first tab starts selected, matching the methodIndex of 0 that callers pass
                // to showArgs.
                if (i == 0) {
                    EventTracker.trackEvent(getActivity(), centerInfo.getFundName() + "-" + methodInfo.getDetail());
                    itemView.setSelected(true);
                }
                // Each tab carries its own indices so a click can rebuild that method's rows.
                itemView.setOnClickListener(new MethodClickListener(this, centerInfo, methodInfo, centerIndex, i));
            }
        } else {
            methodTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one argument row per argument of the chosen method, in argument order;
     * buildSubmitParams depends on that order. Saved values are restored by argument name, but
     * captcha (type 5) rows always start empty. An out-of-range methodIndex leaves the container
     * empty. Afterwards the submit-enable watcher and the input filters are attached to the new
     * rows.
     */
    final void showArgs(int centerIndex, int methodIndex) {
        this.methodIndex = methodIndex;
        argContainer.removeAllViews();
        final HPFCenterInfo centerInfo = hpfCenters.getCenters().get(centerIndex);
        int size = centerInfo.getMethods().size();
        int height = (int) getResources().getDimension(R.dimen.hpf_tab_height);
        boolean hasCaptcha = false;
        if (methodIndex >= 0 && methodIndex < size) {
            HPFMethodInfo methodInfo = centerInfo.getMethods().get(methodIndex);
            List<ArgValue> argValues = argValuesByMethod.get(methodInfo.getMethod());
            for (final HPFArgInfo argInfo : methodInfo.getArgs()) {
                final HPFArgItem argView = new HPFArgItem(getActivity(), argInfo);
                // Restores the value saved when the user last left this method, if any.
                if (argValues != null && argValues.size() > 0) {
                    for (ArgValue argValue : argValues) {
                        if (argInfo.getArgName().equals(argValue.getName()) && argInfo.getArgType() != 5) {
                            argView.getInputView().setText(argValue.getValue());
                        }
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                argContainer.addView(argView, params);
                // A type 5 row shows the captcha image in its type icon; tapping the icon fetches
                // a new one. If the center supplied no image URL, one is requested right away.
                if (argView.getArgInfo().getArgType() == 5) {
                    hasCaptcha = true;
                    argView.getTypeIcon().setOnClickListener(new CaptchaClickListener(this, centerInfo, argView));
                    final String codeImageUrl = centerInfo.getCodeImageUrl();
                    if (!TextUtils.isEmpty(codeImageUrl)) {
                        imageLoader.displayImage(codeImageUrl, argView.getTypeIcon(), displayOptions);
                    } else {
                        EventTracker.trackEvent(getActivity(), centerInfo.getFundName() + "-图片验证码-自动(接口首次没有带过来，异常处理)");
                        requestCaptcha(argView);
                    }
                }

                if (argView.getInfoIcon().getVisibility() == View.VISIBLE) {
                    argView.getInfoIcon().setOnClickListener(new CaptchaRefreshClickListener(this, centerIndex, argInfo));
                }
            }

            // A method without a captcha row still triggers a fetch with no row attached, so the
            // response can refresh sessionToken.
            if (!hasCaptcha) {
                requestCaptcha(null);
            }
        }

        // Must follow the row loop, since both calls walk the rows now in argContainer.
        validateAll();
        applyInputFilters();
    }


    /**
     * Type 1 check. The trimmed text goes to IdCardUtil.validate and the result is shown as a tip
     * under the field. The field counts as valid when showTipAt reports that no tip was shown.
     */
    private boolean validateTrimmedText(AutoCompleteClearEditText editText) {
        String trimmed = editText.getText().toString().trim();
        String data = IdCardUtil.validate(trimmed);
        return !TipPopupHelper.showTipAt(getActivity(), editText, data, true, 20, 0);
    }

    private boolean validatePhoneField(AutoCompleteClearEditText editText) {
        String data = FieldValidator.checkMobile(editText.getText().toString());
        return !TipPopupHelper.showTipAt(getActivity(), editText, data, true, 20, 0);
    }

    private boolean validateTextField(AutoCompleteClearEditText editText) {
        String data = FieldValidator.validateText(editText.getText().toString());
        return !TipPopupHelper.showTipAt(getActivity(), editText, data, true, 20, 0);
    }

    private boolean validateEmailField(AutoCompleteClearEditText editText) {
        String data = FieldValidator.validateEmail(editText.getText().toString());
        return !TipPopupHelper.showTipAt(getActivity(), editText, data, true, 20, 0);
    }

    /**
     * A bound of 0 means no limit on that side. For example, min 6 and max 0 with "abc" gives the
     * minimum-length message. Min 6 and max 12 with 13 characters gives the range message. Empty
     * text is always rejected. An empty message stands for a pass.
     */
    private boolean validateLength(AutoCompleteClearEditText editText, int minLength, int maxLength) {
        String data = editText.getText().toString();
        String message = "";
        if (TextUtils.isEmpty(data)) {
            message = "请输入内容， 不能为空";
        } else {
            if (minLength == 0) {
                if (maxLength != 0) {
                    if (data.length() > maxLength) {
                        message = String.format("能输入的最大长度为%1$s", maxLength);
                    }
                }
            } else if (maxLength == 0) {
                if (data.length() < minLength) {
                    message = String.format("最小长度为%1$s", minLength);
                }
            } else {
                if (data.length() < minLength || data.length() > maxLength) {
                    message = String.format("请输入%1$s位到%2$s位之间", minLength, maxLength);
                }
            }
        }

        return !TipPopupHelper.showTipAt(getActivity(), editText, message, true, 20, 0);
    }

    /**
     * Chooses the check by argument type. Length-only types are 0, 3, 5, 6 and 8; types 1, 2, 4
     * and 7 have their own checkers. Unknown types pass.
     */
    private boolean validateArg(HPFArgItem itemView) {
        boolean result = true;
        switch (itemView.getArgInfo().getArgType()) {
            case 0:
            case 5:
            case 8:
            case 6:
            case 3:
                result = validateLength(itemView.getInputView(), itemView.getArgInfo().getMinLength(), itemView.getArgInfo().getMaxLength());
                break;
            case 1:
                result = validateTrimmedText(itemView.getInputView());
                break;
            case 2:
                result = validatePhoneField(itemView.getInputView());
                break;
            case 4:
                result = validateEmailField(itemView.getInputView());
                break;
            case 7:
                result = validateTextField(itemView.getInputView());
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * A new watcher is made for the current rows each time showArgs runs. notifyFilledState pushes
     * the state at once, so restored values can enable submit without any typing.
     */
    private void validateAll() {
        FilledFormWatcher formWatcher = new FilledFormWatcher(new OnFilledStateListener() {
            @Override
            public void onFilledStateChanged(boolean completed) {
                submitButton.setEnabled(completed);
            }
        });
        for (int i = 0; i < argContainer.getChildCount(); ++i) {
            formWatcher.addView(((HPFArgItem) argContainer.getChildAt(i)).getInputView());
        }
        formWatcher.notifyFilledState();
    }

    /**
     * Hides the tip line, then picks a built-in tip by the center's numeric location id. A
     * non-numeric id stays -1 and shows none. A non-empty method tip is applied last, so it
     * overrides any city tip.
     */
    final void showTips(int centerIndex, int methodIndex) {
        final HPFCenterInfo centerInfo = hpfCenters.getCenters().get(centerIndex);
        HPFMethodInfo methodInfo = centerInfo.getMethods().get(methodIndex);
        tipsText.setVisibility(View.GONE);
        int cId = -1;
        try {
            cId = Integer.valueOf(centerInfo.getLocationCId());
        } catch (Exception e) {
            // no op
        }
        switch (cId) {
            case 1:
                tipsText.setText("客户号可向单位经办人索取");
                tipsText.setVisibility(View.VISIBLE);
                break;
            case 10:
                String text10 = "";
                text10 += "<font color='#E85514'>初始查询密码</font><font color='#777777'>为身份证号后4位+00<br>首次查询需以 </font>";
                text10 += "<font color='#E85514'>联名卡</font><font color='#777777'>方式登录，修改过密码的可以使用身份证方式登录 </font>";
                tipsText.setText(Html.fromHtml(text10));
                tipsText.setVisibility(View.VISIBLE);
                break;
            case 16:
                String text16 = "";
                text16 += "<font color='#E85514'>初始查询密码</font><font color='#777777'>为身份证号后4位+00</font>";
                tipsText.setText(Html.fromHtml(text16));
                tipsText.setVisibility(View.VISIBLE);
                break;
            case 15:
                String text15 = "";
                text15 += "<font color='#777777'>密码当天连续错误输入累计</font><font color='#E85514'>3</font><font color='#777777'>次，系统自动锁定账户，第二天才能继续验证</font>";
                tipsText.setText(Html.fromHtml(text15));
                tipsText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        String tipsMsg = methodInfo.getTipsMsg();
        if (!TextUtils.isEmpty(tipsMsg)) {
            tipsText.setText(Html.fromHtml(tipsMsg));
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void createHandler() {
    }

    @Override
    public void onClick(View v) {
        // Starts false, so an empty form never submits.
        boolean result = false;
        switch (v.getId()) {
            case R.id.hpf_input_submit:
                EventTracker.trackEvent(getActivity(), "额度预估填写公积金-确定");
                if (argContainer.getChildCount() > 0) {
                    // Stops at the first failing row so that only one tip is shown at a time.
                    for (int i = 0; i < argContainer.getChildCount(); ++i) {
                        result = validateArg((HPFArgItem) argContainer.getChildAt(i));
                        if (!result) {
                            break;
                        }
                    }
                    if (result) {
                        if (!NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
                            ToastUtil.showResource(getActivity(), 2131231426, ToastUtil.DURATION_SHORT);
                            return;
                        }

                        // Must run before the start call, which reads the fields filled here. The
                        // host activity must be HPFApplyActivity for the casts below.
                        buildSubmitParams();
                        final HPFCenterInfo centerInfo = hpfCenters.getCenters().get(cityIndex);
                        String applyMoney = ((HPFApplyActivity) getActivity()).getApplyMoney();
                        String applyTime = ((HPFApplyActivity) getActivity()).getApplyTime();
                        HPFAnalysisActivity.start(getActivity(), firstArg, captchaCode, centerInfo.getLocationCId(), sessionToken, paramsJson, applyMoney, applyTime);
                    }
                }
                break;
            case R.id.hpf_empty_layout:
                requestCenters();
                break;
            case R.id.hpf_input_city_text:
                EventTracker.trackEvent(getActivity(), "额度预估填写公积金-选择城市");
                // The chosen city comes back in onActivityResult under this request code.
                HPFCitySelectActivity.startForResult(this, hpfCenters, ACTIVITY_RESULT_SEELCT_CITY);
                break;
            default:
                break;
        }
    }

    /**
     * Fits each row's keyboard and filters to its argument type. setFilters replaces any earlier
     * filters, so calling this again on the same rows does not stack them. Type 2 allows 11
     * digits. Type 3 switches between visible and hidden password input by the argument's password
     * flag. Types 0 and 5 limit length only when maxLength is positive.
     */
    private void applyInputFilters() {
        for (int i = 0; i < argContainer.getChildCount(); ++i) {
            HPFArgItem itemView = (HPFArgItem) argContainer.getChildAt(i);
            AutoCompleteClearEditText editText = itemView.getInputView();
            final int maxLen = itemView.getArgInfo().getMaxLength();
            switch (itemView.getArgInfo().getArgType()) {
                case 0:
                    if (maxLen > 0) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                    }
                    break;
                case 1:
                    editText.setFilters(new InputFilter[]{AppUtils.createEmailFilter(getActivity())});
                    break;
                case 2:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    break;
                case 3:
                    if (maxLen > 0) {
                        editText.setFilters(new InputFilter[]{new LimitingPasswordInputFilter(this, maxLen, maxLen)});
                    } else {
                        editText.setFilters(new InputFilter[]{new NoWhitespaceTrimInputFilter(this)});
                    }
                    if ("1".equals(itemView.getArgInfo().getPasswordVisible())) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    break;
                case 4:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    setupEmailAutoComplete(editText);
                    break;
                case 5:
                    if (maxLen > 0) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                    }
                    break;
                case 6:
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 7:
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 8:
                    if (maxLen > 0) {
                        editText.setFilters(new InputFilter[]{new LimitingDigitsInputFilter(this, maxLen, maxLen)});
                    } else {
                        editText.setFilters(new InputFilter[]{new NumberInputFilter(this)});
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setupEmailAutoComplete(AutoCompleteClearEditText emailEdit) {
        // Domain endings offered as completions after the typed text.
        String[] extensions = {"@163.com", "@126.com", "@qq.com", "@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com"};
        EmailSuggestAdapter emailSuggestAdapter = new EmailSuggestAdapter(mContext);
        emailEdit.setAdapter(emailSuggestAdapter);
        emailEdit.setDropDownVerticalOffset(0);

        final EmailSuggestAdapter suggestAdapter = emailSuggestAdapter;
        final AutoCompleteClearEditText emailEditText = emailEdit;
        final String[] emailExtensions = extensions;
        // What the user typed last: the drop-down writes the chosen item into the field before
        // onItemClick runs, so the click handler cannot read the typed text back from the field.
        final String[] typedText = {""};
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Completion writes the chosen item into the field, which fires this watcher.
                // Skipping it keeps typedText at what the user actually typed.
                if (emailEditText.isPerformingCompletion()) {
                    return;
                }
                typedText[0] = s.toString();
                suggestAdapter.suggestions.clear();
                final String ed = emailEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(ed)) {
                    // Suggestions are every domain ending plus the trimmed text itself as the last
                    // entry. Clearing the field leaves the list empty.
                    suggestAdapter.suggestions.addAll(Arrays.asList(emailExtensions));
                    suggestAdapter.suggestions.add(ed);
                }
                suggestAdapter.notifyDataSetChanged();
                emailEditText.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dismissing and showing again makes the popup pick up the new list and height.
                emailEditText.dismissDropDown();
                emailEditText.showDropDown();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // the minimum number of characters
        emailEditText.setThreshold(3);
        emailEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String text = typedText[0];
                String item = String.valueOf(emailEditText.getAdapter().getItem(pos));
                int ix = text.indexOf('@');
                if (ix != -1) {
                    text = text.substring(0, ix);
                }
                text = item.startsWith("@") ? text + item : item;
                emailEditText.setText(text);
                Editable etext = emailEditText.getText();
                Selection.setSelection(etext, text.length());
            }
        });
    }


    /**
     * Starts a center-list load unless one is already flagged. It shows a progress indicator and
     * runs LoadCentersTask on a new thread. Without a network it only shows a toast.
     */
    private void requestCenters() {
        if (!loading) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.showResource(getActivity(), 2131231426, ToastUtil.DURATION_SHORT);
            } else {
                synchronized (loadingLock) {
                    loading = true;
                }
                begin(false, 2131231301);
                new Thread(new LoadCentersTask(this)).start();
            }
        }
    }

    /**
     * Result of LoadCentersTask on the main thread; end closes the progress opened in
     * requestCenters. Code 0 builds the screen, codes 1 and 2 show the empty view (whose tap
     * retries) with the message, and other codes do nothing.
     */
    public void onEventMainThread(CenterListEvent2 event) {
        end();
        switch (event.getResultCode()) {
            case 0:
                if (getActivity() != null) {
                    EventTracker.trackEvent(getActivity(), "公积金-获取公积金支持的列表-成功");
                }
                showCenterInfo();
                break;
            case 1:
            case 2:
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showText(getActivity(), event.getMessage(), 1);
                if (event.getResultCode() == 1) {
                    if (getActivity() != null) {
                        EventTracker.trackEvent(getActivity(), "公积金-获取支持的公积金列表-失败");
                    }
                } else if (event.getResultCode() == 2) {
                    if (getActivity() != null) {
                        EventTracker.trackEvent(getActivity(), "公积金-获取支持的公积金列表-异常");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every value has its spaces removed. The first row's value becomes firstArg, and a type 5
     * value becomes captchaCode instead of going into the JSON. Other values are keyed by the
     * argument at the same index, relying on showArgs adding rows in argument order. The method id
     * is added as "group". Example: rows a, b and a captcha give {"a":…,"b":…,"group":…}.
     */
    private void buildSubmitParams() {
        if (argContainer == null || argContainer.getChildCount() == 0) {
            firstArg = "";
            captchaCode = "";
            paramsJson = "";
            return;
        }

        HPFMethodInfo methodInfo = hpfCenters.getCenters().get(cityIndex).getMethods().get(methodIndex);
        JsonObject json = new JsonObject();
        int iMax = argContainer.getChildCount();
        for (int i = 0; i < iMax; ++i) {
            HPFArgItem view = (HPFArgItem) argContainer.getChildAt(i);
            int argType = view.getArgInfo().getArgType();
            String argValue = view.getInputView().getText().toString();
            argValue = AppUtils.removeSpaces(argValue);
            if (i == 0) {
                firstArg = argValue;
            }
            if (argType == 5) {
                captchaCode = argValue;
            } else {
                json.addProperty(methodInfo.getArgs().get(i).getArgName(), argValue);
            }
        }
        json.addProperty("group", methodInfo.getMethod());
        paramsJson = json.toString();
    }


    /**
     * Resets the row to the placeholder and clears its text even when a fetch is already running.
     * A new ImageCodeRunnable thread starts only when none is flagged. A null row means only the
     * session token can change.
     */
    final void requestCaptcha(HPFArgItem itemView) {
        if (itemView != null) {
            itemView.getTypeIcon().setImageResource(2130837897);
            itemView.getInputView().setText("");
        }
        if (!codeLoading) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.showResource(getActivity(), 2131231426, ToastUtil.DURATION_SHORT);
            } else {
                synchronized (codeLock) {
                    codeLoading = true;
                }
                begin(false, 2131231301);
                new Thread(new ImageCodeRunnable(this, itemView)).start();
            }
        }
    }

    /**
     * Result of ImageCodeRunnable on the main thread. On success the image is shown only if a row
     * was attached, and sessionToken is replaced only by a non-empty token. Failures show the
     * message.
     */
    public void onEventMainThread(CodeImageEvent event) {
        end();
        switch (event.getResultCode()) {
            case 0:
                if (!TextUtils.isEmpty(imageCode.getCodeImageUrl()) && event.getImageView() != null) {
                    imageLoader.displayImage(imageCode.getCodeImageUrl(), event.getImageView(), displayOptions);
                }
                if (!TextUtils.isEmpty(imageCode.getSessionToken())) {
                    sessionToken = imageCode.getSessionToken();
                }
                break;
            case 1:
            case 2:
                if (getActivity() != null) {
                    ToastUtil.showText(getActivity(), event.getMessage(), 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showCenterInfo() {
        // A null or empty list shows the empty view, whose tap retries the load.
        if (hpfCenters.getCenters() == null || hpfCenters.getCenters().size() <= 0) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Always starts on the first center and its first method; cityIndex is reset to match.
            cityIndex = baseIndex;
            cityText.setText(hpfCenters.getCenters().get(baseIndex).getFundName());
            showMethods(baseIndex);
            showArgs(baseIndex, baseIndex);
            showTips(baseIndex, baseIndex);
        }
    }

    /**
     * After a successful re-login, every captcha row is cleared and given a fresh image, since the
     * old code no longer applies.
     */
    public void onEventMainThread(ReloginEvent event) {
        switch (event.getResultCode()) {
            case 0:
                int iMax = argContainer.getChildCount();
                for (int i = 0; i < iMax; ++i) {
                    HPFArgItem argItemView = (HPFArgItem) argContainer.getChildAt(i);
                    if (argItemView.getArgInfo().getArgType() == 5) {
                        argItemView.getInputView().setText("");
                        final HPFCenterInfo centerInfo = hpfCenters.getCenters().get(cityIndex);
                        EventTracker.trackEvent(getActivity(), centerInfo.getFundName() + "-图片验证码-自动(重新登录)");
                        requestCaptcha(argItemView);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code used for the city picker.
     */
    private static final int ACTIVITY_RESULT_SEELCT_CITY = 0;

    @Override
    public boolean onBackPressed() {
        // Back presses are not consumed here.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, missing data and an empty id all leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_RESULT_SEELCT_CITY) {
            if (data == null) {
                return;
            }

            String cid = data.getStringExtra("result_hpf_location_cid");
            if (!TextUtils.isEmpty(cid)) {
                argValuesByMethod.clear();

                // Uses the center at this index and its first method, just as showCenterInfo does
                // for the first center.
                cityIndex = findCenterIndex(cid);
                cityText.setText(hpfCenters.getCenters().get(cityIndex).getFundName());
                showMethods(cityIndex);
                showArgs(cityIndex, baseIndex);
                showTips(cityIndex, baseIndex);
                EventTracker.trackEvent(getActivity(), "选择城市-" + hpfCenters.getCenters().get(cityIndex).getFundName());
            }
        }
    }

    /**
     * Linear search by location id. An id not in the list falls back to the first center instead
     * of failing.
     */
    private int findCenterIndex(String locationCid) {
        for (int i = 0; i < hpfCenters.getCenters().size(); ++i) {
            if (locationCid.equals(hpfCenters.getCenters().get(i).getLocationCId())) {
                return i;
            }
        }

        return baseIndex;
    }
}
