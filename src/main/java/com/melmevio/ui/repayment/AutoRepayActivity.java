package com.melmevio.ui.repayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.AutoRepayBankInfo;
import com.melmevio.entity.autorepay.AutoRepayInfo;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.AutoRepayEvent;
import com.melmevio.event.AutoRepayEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.MaskUtils;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 自动还款：显示开启状态和扣款银行卡。打开开关时选择银行卡(或添加新卡)后进入协议页开启；
 * 已开启时关掉开关，确认后关闭自动还款。未开启时进入页面先显示引导。
 */
public class AutoRepayActivity extends BasicActivity implements CompoundButton.OnCheckedChangeListener {
    CheckBox autoRepaySwitch;
    Dialog bankSelectDialog;
    AutoRepayBankInfo selectedBank;
    private TextView statusText;
    private TextView bankText;

    AutoRepayInfo data;
    boolean loading = false;
    final Object lock = new Object();

    public static void start(Activity activity, AutoRepayInfo info) {
        Intent intent = new Intent(activity, AutoRepayActivity.class);
        intent.putExtra("auto_repay_info", info);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_repay;
    }

    @Override
    protected String getPageName() {
        return "自动还款页面";
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setTitle(R.string.auto_repay_title);
        statusText = (TextView) findViewById(R.id.auto_repay_status_text);
        bankText = (TextView) findViewById(R.id.auto_repay_bank_text);
        autoRepaySwitch = (CheckBox) findViewById(R.id.auto_repay_switch);
    }

    @Override
    protected void initData() {
        data = (AutoRepayInfo) getIntent().getSerializableExtra("auto_repay_info");
        if (data == null) {
            loadInfo();
        } else {
            refreshView();
            showGuide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final void loadInfo() {
        if (!loading && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            synchronized (lock) {
                loading = true;
            }
            showLoading(false, R.string.loading_data);
            new Thread(new AutoRepayHost(this)).start();
        }
    }

    /**
     * 开关只在状态2(已开启)时打开；改开关时先去掉监听，不当作用户操作
     */
    final void refreshView() {
        String[] texts = getResources().getStringArray(R.array.auto_repay_status);
        int status = data.getOpenStatus();
        statusText.setText(status >= 0 && status < texts.length ? texts[status] : "");
        setSwitch(status == 2);
        AutoRepayBankInfo bank = data.getBankList() != null && data.getBankList().size() > 0 ? data.getBankList().get(0) : null;
        bankText.setText(bank == null ? getString(R.string.auto_repay_no_bank)
                : bank.getBankName() + " " + MaskUtils.maskCardNumber(this, bank.getBankAccount()));
    }

    private void setSwitch(boolean checked) {
        autoRepaySwitch.setOnCheckedChangeListener(null);
        autoRepaySwitch.setChecked(checked);
        autoRepaySwitch.setOnCheckedChangeListener(this);
    }

    private void showGuide() {
        if (data.getOpenStatus() != 2) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.show(this);
            dialog.messageText.setText(R.string.auto_repay_guide_text);
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(new AutoRepayClickListener(this, dialog));
            dialog.getConfirmButton().setText("开启");
            dialog.getConfirmButton().setOnClickListener(new GuideConfirmListener(this, dialog));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showBankSelectDialog();
        } else {
            showCloseDialog();
        }
    }

    /**
     * 选择扣款银行卡：列表中资料完整的卡进入协议页，也可以添加新卡；取消时开关复位
     */
    private void showBankSelectDialog() {
        ArrayList<AutoRepayBankInfo> banks = data == null || data.getBankList() == null ? new ArrayList<AutoRepayBankInfo>() : data.getBankList();
        ArrayList<String> names = new ArrayList<String>();
        for (AutoRepayBankInfo bank : banks) {
            names.add(bank.getBankName() + " " + MaskUtils.maskCardNumber(this, bank.getBankAccount()));
        }
        bankSelectDialog = new Dialog(this);
        bankSelectDialog.setTitle(R.string.auto_repay_select_bank);
        bankSelectDialog.setContentView(R.layout.dialog_auto_repay_bank);
        ListView listView = (ListView) bankSelectDialog.findViewById(R.id.auto_repay_bank_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new BankItemClickListener2(this, banks));
        ((Button) bankSelectDialog.findViewById(R.id.auto_repay_add_bank)).setOnClickListener(new AddBankCardClickListener(this));
        bankSelectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setSwitch(false);
            }
        });
        bankSelectDialog.show();
    }

    private void showCloseDialog() {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(R.string.auto_repay_close_confirm);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitch(true);
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setText("关闭");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                closeAutoRepay();
            }
        });
    }

    private void closeAutoRepay() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showResource(getApplicationContext(), R.string.networ_error, ToastUtil.DURATION_SHORT);
            setSwitch(true);
            return;
        }
        showLoading(false, R.string.loading_data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getWorkService().closeAutoRepay(BothApplyStatusHelper.getApplyId(), new RespCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                            EventBus.getDefault().post(new AutoRepayEvent2());
                        }

                        @Override
                        public void onValues(String type, String value) {
                        }

                        @Override
                        public void onUpdate(String type, String value) {
                            AutoRepayEvent event = new AutoRepayEvent();
                            event.setStatus(1);
                            event.setMessage(value);
                            EventBus.getDefault().post(event);
                        }
                    });
                } catch (AppException e) {
                    AutoRepayEvent error = new AutoRepayEvent();
                    error.setStatus(2);
                    error.setMessage(e.generateTips(AutoRepayActivity.this));
                    EventBus.getDefault().post(error);
                }
            }
        }).start();
    }

    /**
     * 自动还款信息：0已取到，1、2失败(提示原因)
     */
    public void onEventMainThread(AutoRepayEvent event) {
        dismissLoading();
        if (event.getStatus() == 0 && data != null) {
            refreshView();
        } else if (event.getStatus() != 0) {
            ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
            if (data != null) {
                refreshView();
            }
        }
    }

    /**
     * 开启或关闭完成(0)后重新取信息；放弃开启(3)时开关复位；银行卡信息有误(4)时重新添加银行卡
     * (每种结果都结束添加银行卡的流程，先关掉添加银行卡页)
     */
    public void onEventMainThread(AutoRepayEvent2 event) {
        ActivityStack.getInstance().finishActivity(AutoRepayAddBankCardActivity.class);
        switch (event.getStatus()) {
            case 0:
                loadInfo();
                break;
            case 3:
                setSwitch(false);
                break;
            case 4:
                setSwitch(false);
                AutoRepayAddBankCardActivity.start(this);
                break;
        }
    }
}
