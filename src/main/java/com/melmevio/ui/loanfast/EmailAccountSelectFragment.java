/*
 * Lets the user pick one of the email accounts from accountSelect and submit it, showing a retry
 * layout when there is no network or the account list is empty. onCreateView inflates the layout
 * and calls fetchAccounts, which runs FetchAccountsTask on a new thread. showAccounts builds one
 * item view per account with the first one checked, and updateSelection leaves only the chosen
 * item checked. The loading flag blocks a second fetch or submit while one is running, and
 * accountSelect is saved to and restored from the instance state.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.EmailAccountSelect;
import com.melmevio.entity.UserFlowStatus;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.widget.EmailAccountSelectItemView;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

/**
 * 邮箱确认页面<br>
 * 选中某个邮箱时取消其他邮箱的选中状态<br>
 * {@link #loading}用于防止重复请求
 */
public class EmailAccountSelectFragment extends BaseFragment{

    /**
     * Set from ApplyNavigator.getAsuId in onAttach; it stays null until the fragment is attached.
     */
    String channelId = null;
    //邮箱帐号集合
    EmailAccountSelect accountSelect = null;
    //账户布局
    LinearLayout accountContainer;

    //内容布局
    LinearLayout contentLayout;

    //等待重试布局
    RelativeLayout retryLayout;

    /**
     * The hosting activity is cast to FragmentSwitchCallback in onActivityCreated, so the activity
     * must implement that interface or the cast throws ClassCastException.
     */
    FragmentSwitchCallback listener = null;

    UserFlowStatus flowStatus;

    //是不是正在加载
    boolean loading = false;

    /**
     * This monitor is held while loading is set to true before a request thread starts.
     */
    final Object lock = new Object();

    public EmailAccountSelectFragment() {

    }



    @Override
    protected void createHandler() {
        mHandler= new AccountHandler(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.email_account_select_layout,container,false);

        accountContainer = (LinearLayout)baseView.findViewById(R.id.account_container);
        contentLayout = (LinearLayout)baseView.findViewById(R.id.fragment_content_layout);
        retryLayout = (RelativeLayout)baseView.findViewById(R.id.retry_layout);
        // Taps on the retry layout go to a RetryClickListener that holds this fragment.
        retryLayout.setOnClickListener(new RetryClickListener(this));


        //请求获取帐号信息
        fetchAccounts();
        return baseView;
    }

    /**
     * Resets to the content view and rebuilds the list from scratch; removeAllViews stops repeated
     * calls from stacking duplicate items. With a null accountSelect the list stays empty, while a
     * null or empty account list swaps back to the retry layout and shows an error toast. For
     * accounts [a, b, c], three items are added and only a is checked.
     */
    final void showAccounts(){
        retryLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        accountContainer.removeAllViews();
        if(accountSelect != null){
            //有邮箱账户
            if (accountSelect.getAccount() != null && accountSelect.getAccount().size() > 0) {
                ArrayList<String> accounts = accountSelect.getAccount();
                if(accounts.size() > 0){
                    EmailAccountSelectItemView item;
                    for(int i=0;i<accounts.size();i++){
                        item = new EmailAccountSelectItemView(mContext,accounts.get(i), i != 0);
                        item.setChecked(i == 0);
                        accountContainer.addView(item);
                        // Each item gets its own AccountClickListener, which holds this fragment
                        // and that item view.
                        item.setOnClickListener(new AccountClickListener(this, item));
                    }
                }
            } else {
                retryLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                ToastUtil.showText(mApplicationContext, "出错了，再试一次", 0);
            }
        }
    }

    /**
     * 更新选中项
     */
    void updateSelection(LinearLayout parent,EmailAccountSelectItemView selectView){
        // Every child is cast to EmailAccountSelectItemView, so the parent must hold only such
        // views. An item is checked only if it equals selectView: with three items and the second
        // one chosen, the states become false, true, false.
        if(parent != null && parent.getChildCount() > 0){
            View view = null;
            EmailAccountSelectItemView accountView = null;
            for(int i=0;i<parent.getChildCount();i++){
                view = parent.getChildAt(i);
                accountView = (EmailAccountSelectItemView)view;
                accountView.setChecked(accountView.equals(selectView));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        channelId = ApplyNavigator.getAsuId(mApplicationContext);
    }

    /**
     * fragment创建完成，生命周期进入到onActivityCreated，恢复保存的数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (FragmentSwitchCallback)getActivity();
        // Accounts saved under "data" in onSaveInstanceState are restored here and drawn at once,
        // because onCreateView has already run by this point.
        if(savedInstanceState != null){
            accountSelect = (EmailAccountSelect)savedInstanceState.getSerializable("data");
        }
        if(accountSelect != null){
            showAccounts();
        }

    }

    @Override
    protected String getPageName() {
        return "极速/身份确认";
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data",accountSelect);
    }


    /**
     * 获取邮箱帐号信息
     */
    final void fetchAccounts(){
        // If a request is already running, this call does nothing.
        if(loading){
            return;
        }
        if(NetworkUtil.isNetworkAvailable(mApplicationContext)){
            // loading is set before the thread starts, so a second tap that arrives in the
            // meantime returns early.
            synchronized (lock) {
                loading = true;
            }

            //展示进度条
            begin(true, R.string.loading);

            //开启线程
            Thread thread = new Thread(new FetchAccountsTask(this));
            thread.start();
        } else {
            // With no network, no thread starts, loading stays false and the retry layout replaces
            // the content.
            retryLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            ToastUtil.showResource(mApplicationContext, R.string.error_network, ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 提交选中的邮箱账户到服务器
     */
    void submitAccount(String account,String accountType){
        //正在加载时不重复请求
        if(loading){
            return;
        }
        // This uses the same guard and thread pattern as fetchAccounts, but with no network it
        // only shows a toast and keeps the account list visible.
        if(NetworkUtil.isNetworkAvailable(mApplicationContext)){
            synchronized (lock) {
                loading = true;
            }

            //展示进度条
            begin(true, R.string.loading);

            //开启线程
            Thread thread = new Thread(new SubmitAccountTask(this, account, accountType));
            thread.start();
        } else {
            ToastUtil.showResource(mApplicationContext, R.string.error_network, ToastUtil.DURATION_SHORT);
        }
    }

}
