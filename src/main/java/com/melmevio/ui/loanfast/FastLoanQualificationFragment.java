package com.melmevio.ui.loanfast;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.ApplyAuditCallback;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.ApplyAuditStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.service.FastLoanApplyAuditStatusService;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.CreditReportValidItemView;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 资格验证：身份证、淘宝(账单)、手机运营商三项依次验证，都通过后提交借款申请，再等待初审结果
 * (FastLoanApplyAuditStatusService轮询)。各项状态由流程状态决定(LoanFastMessageHandler 19)
 */
public class FastLoanQualificationFragment extends BaseFragment implements View.OnClickListener, ApplyAuditCallback {

    CreditReportValidItemView identityItem;
    CreditReportValidItemView taobaoItem;
    CreditReportValidItemView phoneItem;
    Button submitButton;
    private TextView messageText;
    FragmentSwitchCallback host;
    int flowStatus;
    boolean identityBound = false;
    boolean taobaoBound = false;
    boolean phoneBound = false;
    /** Set while the contacts go up before the carrier check. */
    boolean pendingPhoneVerify = false;
    /** Set when the carrier page was just opened after the contacts upload. */
    boolean recentlyVerified = false;
    final String auditKey = FastLoanQualificationFragment.class.getName() + hashCode();

    boolean requesting = false;
    final Object requestLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fast_loan_qualification, container, false);
        identityItem = (CreditReportValidItemView) view.findViewById(R.id.qualification_identity);
        taobaoItem = (CreditReportValidItemView) view.findViewById(R.id.qualification_taobao);
        phoneItem = (CreditReportValidItemView) view.findViewById(R.id.qualification_phone);
        submitButton = (Button) view.findViewById(R.id.qualification_submit);
        messageText = (TextView) view.findViewById(R.id.qualification_message);
        identityItem.setOnClickListener(this);
        taobaoItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host = (FragmentSwitchCallback) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.unregisterApplyAuditListener(auditKey);
    }

    @Override
    protected void createHandler() {
        mHandler = new LoanFastMessageHandler(this);
    }

    @Override
    protected String getPageName() {
        return "极速/资格验证";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    void refreshUserInfo() {
        flowStatus = ApplyNavigator.getFlowStatus(mApplicationContext);
    }

    /**
     * Reloads the user's flow status from the server (message 19, or 20 when it fails).
     */
    void refreshStatus() {
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getUploadService().sendRequest(mApplicationContext, new RespErrorCallback() {
                        @Override
                        public void onRespSuccess(BaseResp resp) {
                            mHandler.obtainMessage(19).sendToTarget();
                        }

                        @Override
                        public void onRespError(int code, String message) {
                            mHandler.obtainMessage(20).sendToTarget();
                        }
                    });
                } catch (RuntimeException e) {
                    mHandler.obtainMessage(20).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Waits for the first audit once the application is in (status 70): the service polls until
     * this page stops listening.
     */
    void queryAuditStatus() {
        ListenerRegistry.registerApplyAuditListener(auditKey, this);
        mActivity.startService(FastLoanApplyAuditStatusService.newIntent(mApplicationContext,
                ApplyNavigator.getAccountName(mApplicationContext)));
        setMsg("借款申请已提交，正在审核中...");
    }

    @Override
    public void onAuditStatus(ApplyAuditStatus status) {
        if (getActivity() == null) {
            return;
        }
        int audit = status.getFlowStatus();
        if (audit == 71 || audit == 72) {
            ListenerRegistry.unregisterApplyAuditListener(auditKey);
            host.onFragmentSwitch(this, FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, false));
        }
    }

    @Override
    public void onAuditError(int orig, String error) {
        if (getActivity() != null) {
            ToastUtil.showText(mApplicationContext, error, ToastUtil.DURATION_SHORT);
        }
    }

    void setMsg(String msg) {
        messageText.setText(msg);
    }

    /**
     * Writes the contacts to a file and uploads it before the carrier check (message 18), or
     * offers a retry (16).
     */
    void uploadContacts() {
        try {
            File file = new File(mApplicationContext.getCacheDir(), "contacts.json");
            FileOutputStream out = new FileOutputStream(file);
            out.write(readContacts().toString().getBytes("UTF-8"));
            out.close();
            begin(false, "正在上传通讯录...");
            NetServiceLocator.getUploadService().sendRequest(mApplicationContext, file.getAbsolutePath(),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            mHandler.obtainMessage(18).sendToTarget();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            mHandler.obtainMessage(16).sendToTarget();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        } catch (java.io.IOException e) {
            mHandler.obtainMessage(16).sendToTarget();
        }
    }

    /**
     * The phone book, read as ContactInfoActivity reads a contact: each contact's name, then its
     * numbers from the Phone table. A failed read gives what was read so far.
     */
    private JSONArray readContacts() {
        JSONArray contacts = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = mApplicationContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones = mApplicationContext.getContentResolver().query(Phone.CONTENT_URI, null,
                            Phone.CONTACT_ID + " = ?", new String[] {contactId}, null);
                    try {
                    while (phones.moveToNext()) {
                        contacts.put(new JSONObject().put("name", name)
                                .put("phone", phones.getString(phones.getColumnIndex(Phone.DATA1))));
                    }
                    } finally {
                        phones.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    private CommonDialog twoButtons(String text) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(text);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new SingleDismiss(dialog));
        return dialog;
    }

    void showIdentityFailedDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText("身份验证未通过，请联系客服");
        dialog.getConfirmButton().setText("我知道了");
        dialog.getConfirmButton().setOnClickListener(new SingleDismiss(dialog));
    }

    void showMessageDialog(String msg) {
        CommonDialog dialog = twoButtons(msg);
        dialog.getConfirmButton().setText("去验证");
        dialog.getConfirmButton().setOnClickListener(new PhoneSettingsListener(this, dialog));
    }

    void showRetryDialog() {
        CommonDialog dialog = twoButtons("通讯录上传失败，是否重试？");
        dialog.getConfirmButton().setText("重试");
        dialog.getConfirmButton().setOnClickListener(new ResumeConfirmListener(this, dialog));
    }

    void showFetchErrorDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText("获取验证状态失败，请稍后再试");
        dialog.getConfirmButton().setText("好的");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new CancelAndFinishListener(this, dialog));
    }

    private void submitApply() {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        synchronized (requestLock) {
            requesting = true;
        }
        begin(false, "正在提交借款申请...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getUploadService().sendFetch(mApplicationContext,
                            ApplyNavigator.getAccountName(mApplicationContext), new RespErrorCallback() {
                                @Override
                                public void onRespSuccess(BaseResp resp) {
                                    mHandler.obtainMessage(1).sendToTarget();
                                }

                                @Override
                                public void onRespError(int code, String message) {
                                    Message msg = mHandler.obtainMessage(2);
                                    Bundle data = new Bundle();
                                    data.putInt("REQ_STATUS", code);
                                    data.putString("REQ_MSG", message);
                                    msg.setData(data);
                                    msg.sendToTarget();
                                }
                            });
                } finally {
                    synchronized (requestLock) {
                        requesting = false;
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qualification_identity:
                EventTracker.trackEvent(mApplicationContext, "极速/资格验证-身份验证");
                FastCardActivity.start(mActivity);
                break;
            case R.id.qualification_taobao:
                EventTracker.trackEvent(mApplicationContext, "极速/资格验证-淘宝验证");
                FastTaobaoActivity.start(mActivity);
                break;
            case R.id.qualification_phone:
                EventTracker.trackEvent(mApplicationContext, "极速/资格验证-手机验证");
                CommonDialog dialog = twoButtons("手机运营商验证需要先上传您的通讯录，是否继续？");
                dialog.getConfirmButton().setText("继续");
                dialog.getConfirmButton().setOnClickListener(new SwitchConfirmListener(this, dialog));
                break;
            case R.id.qualification_submit:
                EventTracker.trackEvent(mApplicationContext, "极速/资格验证-提交申请");
                submitApply();
                break;
            default:
                break;
        }
    }

    private static class SingleDismiss implements View.OnClickListener {
        final CommonDialog dialog;

        SingleDismiss(CommonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
