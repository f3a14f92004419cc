package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCity;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.entity.hpf.HPFGetCitiesResp;
import com.melmevio.entity.hpf.HpfFeeResp;
import com.melmevio.event.FlowStatusEvent;
import com.melmevio.event.HpfStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ResultCodeMapper;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The entry page's content: it preloads the supported cities, the user's flow status and the fee
 * table, with a retry dialog when a load fails. Apply goes on to the amount and term page, or, for a
 * logged-in user with an application under way, straight back into the apply flow.
 */
public class HpfDataLoader extends BaseFragment implements View.OnClickListener {

    boolean citiesLoading = false;
    final Object citiesLock = new Object();
    HPFGetCitiesResp citiesResp;

    boolean flowLoading = false;
    final Object flowLock = new Object();
    HPFFlowStatusResp flowResp;

    private TextView citiesText;
    private CommonDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.hpf_apply_enter_fragment, container, false);
        citiesText = (TextView) view.findViewById(R.id.hpf_support_cities);
        Button applyButton = (Button) view.findViewById(R.id.hpf_apply_btn);
        applyButton.setOnClickListener(this);
        reload();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the loads that are not done or running yet; both load tasks report through events.
     */
    final void reload() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showResource(getActivity(), R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        if (citiesResp == null && !citiesLoading) {
            synchronized (citiesLock) {
                citiesLoading = true;
            }
            begin(false, R.string.web_loading);
            new Thread(new CitiesLoadTask(this)).start();
        }
        if (flowResp == null && !flowLoading) {
            synchronized (flowLock) {
                flowLoading = true;
            }
            begin(false, R.string.web_loading);
            new Thread(new FlowLoadTask(this)).start();
        }
        if (AppController.getInstance().getDataCache().get("hpf_fee_data") == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        NetServiceLocator.getCreditService().getFundFee(new RespCallback() {
                            @Override
                            public void onResp(BaseResp resp) {
                                AppController.getInstance().getDataCache().put("hpf_fee_data", ((HpfFeeResp) resp).getData());
                            }

                            @Override
                            public void onValues(String type, String value) {
                            }

                            @Override
                            public void onUpdate(String type, String value) {
                            }
                        });
                    } catch (AppException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public void onEventMainThread(HpfStatusEvent event) {
        finishLoading();
        if (event.getType() == 0) {
            StringBuilder names = new StringBuilder();
            if (citiesResp.getData() != null) {
                for (HPFCity city : citiesResp.getData()) {
                    names.append(names.length() > 0 ? "、" : "").append(city.getCityName());
                }
            }
            citiesText.setText("支持城市：" + names);
        } else {
            showLoadError(event.getMessage());
        }
    }

    public void onEventMainThread(FlowStatusEvent event) {
        if (event.getFlowType() != 1) {
            return;
        }
        finishLoading();
        if (event.getType() != 0) {
            showLoadError(event.getMessage());
        }
    }

    private void finishLoading() {
        if (!citiesLoading && !flowLoading) {
            end();
        }
    }

    private void showLoadError(String message) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        errorDialog = CommonDialog.newInstance();
        errorDialog.show(getActivity());
        errorDialog.messageText.setText(TextUtils.isEmpty(message) ? "获取数据失败，是否退出公积金模式？" : message);
        errorDialog.getDialog().setCancelable(false);
        errorDialog.getLeftButton().setText("退出");
        errorDialog.getLeftButton().setOnClickListener(new DismissFinishListener(this, errorDialog));
        errorDialog.getConfirmButton().setText("再试一次");
        errorDialog.getConfirmButton().setOnClickListener(new ConfirmDismissListener(this, errorDialog));
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(getActivity(), "公积金模式-立即申请");
        if (citiesResp == null || flowResp == null) {
            reload();
        } else if (CreditPersonApplication.getInstance().isLoggedIn()
                && ResultCodeMapper.mapCode(flowResp.getData().getFlowStatus()) > 0) {
            HPFApplyActivity.startWithFlowStatus(getActivity(), flowResp.getData().getFlowStatus(),
                    flowResp.getData().getFlowStatusMsg());
        } else {
            HPFMoneyPeriodActivity.start8(getActivity());
        }
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "公积金申请起始页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
