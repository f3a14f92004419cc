/*
 * Collects the loan amount and term for the normal application flow. Both values are restored from
 * PreferenceStore when the view is built and saved again when the user applies. The term seekbar
 * and term text are kept in step through EventBus: initData posts a TermEventRunnable, whose
 * TermEvent comes back to onEventMainThread on this same fragment. Applying either swaps in
 * PersonalCardFragment for a logged-in user, or opens login and sets pendingLogin, which onStart
 * checks on return. The EventBus registration made in initData is released in onDestroy.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.event.TermEvent;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.applynormal.NormalApplyActivity;
import com.melmevio.ui.applynormal.NormalApplyFragment;
import com.melmevio.ui.applynormal.RangeSeekbar;
import com.melmevio.ui.applynormal.ResultCallback;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 借款信息页面，会展示借款金额/借款期限/查看费用按钮/立即申请按钮
 */
public class ApplyAmountFragment extends BaseFragment  implements
        View.OnClickListener, ResultCallback {

    /**
     * The amount is entered in units of ten thousand, so the accepted range of 2 to 50 means
     * 20,000 to 500,000.
     */
    EditText amountInput; // 借贷金额
    TextView termText; // 期限的显示区域
    RangeSeekbar termSeekbar; // 期限的进度条

    TextView feeView; // 查看费用文本区域
    Button applyButton; // 申请按钮

    /**
     * Holds the values read from preferences; term is read by TermEventRunnable when it runs, so
     * it must be set before the post in initData.
     */
    String amount = ""; // 借贷金额
    String term = ""; // 借贷期限

    /**
     * Set only when applying sends a logged-out user to login, and cleared on the next onStart so
     * the login check runs once.
     */
    private boolean pendingLogin = false;
    
    @Override
    protected void createHandler() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "普通模式/借款信息/Activity";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apply_amount, null);
        bindViews(v);
        initData();
        return v;
    }

    private void initData() {
        // The fragment itself is passed as the seek listener; its onResult writes the returned
        // string into termText.
        termSeekbar.setOnSeekListener(this); // 设置期限的进度滚动的监听
        applyButton.setOnClickListener(this); // 申请按钮的点击监听
        feeView.setOnClickListener(this); // 费用的点击监听

        // 注册事件，关联期限文本和期限进度条
        EventBus.getDefault().register(this);

        // 读取借款金额和借款期限，并设置进UI显示
        amount = PreferenceStore.getInstance(getActivity()).getString(
                "NORMAL_APPLY_AMOUNT");
        term = PreferenceStore.getInstance(getActivity()).getString("NORMAL_APPLY_TERM");
        // An empty stored term falls back to "24", which is then looked up in the term array to
        // position the seekbar.
        if (term.equals("")) {
            term = "24";
        }
        amountInput.setText(amount);
        amountInput.requestFocus();
        termText.setText(term); // 设置期限的显示
        // 进度条布局完成后发送期限事件
        termSeekbar.post(new TermEventRunnable(this));
    }

    private void bindViews(View v) {
        amountInput = (EditText) v.findViewById(R.id.et_amount); // 借钱金额
        termText = (TextView) v.findViewById(R.id.tv_term); // 期限文本显示
        termSeekbar = (RangeSeekbar) v
                .findViewById(R.id.seekBarTerm); // 期限进度条
        feeView = (TextView) v.findViewById(R.id.tv_view_fee); // 查看费用
        applyButton = (Button) v.findViewById(R.id.btn_apply); // 立即申请
        
        // 设置对齐
        if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            amountInput.setGravity(Gravity.LEFT);

        } else {
            amountInput.setGravity(Gravity.CENTER);
        }
        amountInput.addTextChangedListener(
                new AmountTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                EventTracker.trackEvent(getActivity(),
                        " 普通/个人信息-立即申请");

                String amountStr = amountInput.getText().toString();
                String termStr = termSeekbar.getSelectedLabel();

                if (TextUtils.isEmpty(amountStr)) {
                    ToastUtil.showText(getActivity(), "请输入借款金额",
                            Toast.LENGTH_SHORT);
                    return;
                }
                // The value is parsed as a whole number of ten-thousands, so "1" is rejected and
                // "30" passes.
                int amountInt = Integer.parseInt(amountStr);
                if (amountInt < 2 || amountInt > 50) {
                    ToastUtil.showText(getActivity(), "申请金额只能在2万到50万之间",
                            Toast.LENGTH_SHORT);
                    return;
                }
                // Both values are saved before the login branch, so initData and
                // UserApplyInfoActivity find them after a login round trip.
                PreferenceStore.getInstance(getActivity()).putString(
                        "NORMAL_APPLY_AMOUNT", amountStr);
                PreferenceStore.getInstance(getActivity()).putString(
                        "NORMAL_APPLY_TERM", termStr);

                if (CreditPersonApplication.getInstance().isLoggedIn()) {
                    // replace swaps out whatever is in R.id.content without adding to the back
                    // stack; commitAllowingStateLoss lets the commit proceed even after the
                    // activity's state has been saved, at the risk of the change being lost on
                    // restore.
                    PersonalCardFragment fragment = new PersonalCardFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content, fragment).commitAllowingStateLoss();
                } else { // 去登陆
                    // Remembered so that onStart, which runs when this screen is visible again
                    // after LoginActivity, can react to the login outcome.
                    pendingLogin = true;
                    LoginActivity.start(getActivity());
                    UiUtil.fadeTransition(getActivity());
                }
                break;
            case R.id.tv_view_fee:
                EventTracker.trackEvent(getActivity(),
                        " 普通/个人信息-查看费用情况");
                // The fee dialog takes the amount in plain units, so four zeros are appended: an
                // input of "5" becomes "50000".
                String money = amountInput.getText().toString() + "0000";
                MaskActivity.showLoanFeeDialog(getActivity(),
                        R.layout.fragment_calculate_borrow, -1, money,
                        termSeekbar.getSelectedLabel(), 0);

            default:
                break;
        }
    }

    // 收到期限事件后更新进度条
    public void onEventMainThread(TermEvent termEvent) {
        // Finds the event's term in the normal_apply_terms array; for example, if "24" is the
        // fourth entry, index is 3 and the seekbar selects it. Only an index above zero moves the
        // seekbar, so an unknown term (-1) or the first entry leaves it as it is.
        int index = Arrays.asList(getResources().getStringArray(R.array.normal_apply_terms)).indexOf(termEvent.getTerm());
        if (index > 0) {
            termSeekbar.setSelectedIndex(index);
        }
    }

    @Override
    public void onResult(int requestCode, String result) {
        termText.setText(result);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering TermEvents to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this); // 解除事件注册
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a successful login, the host activity is closed and the NormalApplyActivity found
        // in ActivityStack has its "tag_normal_apply" fragment marked for refresh. If the user is
        // still logged out, nothing happens and this screen stays.
        if (pendingLogin) {
            pendingLogin = false;
            // 登陆成功
            if (CreditPersonApplication.getInstance().isLoggedIn()) {

                getActivity().finish();
                NormalApplyActivity normalApplyActivity = (NormalApplyActivity) ActivityStack
            .getInstance().findActivity(NormalApplyActivity.class);
                if (normalApplyActivity != null) {
                    NormalApplyFragment normalApplyFragment = (NormalApplyFragment) normalApplyActivity
                            .getSupportFragmentManager().findFragmentByTag(
                                    "tag_normal_apply");
                    if (normalApplyFragment != null) {
                        normalApplyFragment.setNeedRefresh(true);
                    }
                }
            }
        }
    }
}
