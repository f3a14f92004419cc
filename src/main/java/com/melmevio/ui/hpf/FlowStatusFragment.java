package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFFlowStatus;
import com.melmevio.ui.BaseFragment;

/**
 * An application whose flow status no page continues ("flow_status"): submitted, failed or unknown.
 * Says why, and the only action leaves the apply flow.
 */
public class FlowStatusFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hpf_invalid_flow_status_fragment, container, false);
        int status = getArguments() != null ? getArguments().getInt("flow_status", -1) : -1;
        TextView messageView = (TextView) view.findViewById(R.id.hpf_flow_status_msg);
        switch (status) {
            case HPFFlowStatus.STATUS_SUBMINT_SUCCESS:
                messageView.setText("您的借款申请已提交成功，请到“我-我的借款”页面查看借款进度");
                break;
            case HPFFlowStatus.STATUS_SUBMIT_FAILED:
                messageView.setText("您的借款申请提交失败，请联系客服");
                break;
            case HPFFlowStatus.STATUS_AUTH_FAILED:
                messageView.setText("银行卡鉴权次数已用完，您可联系客服鉴权，鉴权成功后即可提交借款申请");
                break;
            case HPFFlowStatus.STATUS_VERIFY_ID_FAILED:
                messageView.setText("身份信息验证次数已用完，请联系客服");
                break;
            default:
                messageView.setText("当前申请状态无法继续，请联系客服");
                break;
        }
        Button knownButton = (Button) view.findViewById(R.id.hpf_flow_status_btn);
        knownButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "公积金-申请状态页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
