/*
 * Shows a fast-loan result or rejection screen whose icon, texts and button actions all follow
 * from a type code, an amount-limit type and a message. newInstance stores these in arguments, and
 * onCreateView reads them back and formats the stored date period. It then calls findViews before
 * refreshContent, because refreshContent writes into the views that findViews looks up. Taps go to
 * small listener classes that either ask the host callback to switch fragments or call
 * requestSwitch or stopService. Those two methods start a network task on a new thread, guarded by
 * the requesting flag and lock, and the results come back through mHandler.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

/**
 * 极速贷、拒贷页面
 *
 */
public class LoanFastFragment extends BaseFragment {

	private TextView messageView;
	
	private TextView secondaryView;
	
	private ImageView iconView;
	
	private TextView detailView;
	
	private Button actionButton;
	
	private View divider;
	
	private TextView hintLink;
	
	private TextView titleView;
	
	/**
	 * Taken from the MESSAGE argument; every "##" is turned into a line break before it is shown.
	 */
	private String message;
	
	private String date;
	
	private String title = null;
	
	/**
	 * Confirmation text for showSwitchDialog, chosen in refreshContent from amountLimitType; it
	 * stays empty until refreshContent runs.
	 */
	private String tipText = "";
	
	/**
	 * Set in onActivityCreated by casting the activity, so the activity must implement
	 * FragmentSwitchCallback. The listeners call it, and it is null before that point.
	 */
	FragmentSwitchCallback host = null;

	/**
	 * Result code read from arguments. refreshContent handles 0, 1, 3, 4, 5 and 6, and any other
	 * value takes the default error icon and the normal apply button.
	 */
	int type;
	
	/** 0:信用卡账单邮箱验证，其他:征信报告信息验证 */
	int amountLimitType = 0;
	
	/**
	 * True while a switch or stop request is in flight. requestSwitch and stopService ignore taps
	 * while it is set, and the tasks and callbacks clear it under lock.
	 */
	boolean requesting = false;

	final Object lock = new Object();
	
	/**
	 * The argument keys written here must match the ones onCreateView reads.
	 */
	public static LoanFastFragment newInstance(int type, String msg, int limmitType) {
		LoanFastFragment fragment = new LoanFastFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		bundle.putInt("AMOUNT_LIMMIT_TYPE", limmitType);
		bundle.putString("MESSAGE", msg);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.host = (FragmentSwitchCallback) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_loan_fast, container, false);
		
		title = getString(R.string.app_speed_title);
		
		type = getArguments().getInt("TYPE");
		
		amountLimitType = getArguments().getInt("AMOUNT_LIMMIT_TYPE");
		
		message = getArguments().getString("MESSAGE");
		
		// When the stored period has at least ten characters, only the first ten are kept. A
		// three-part dash form is then rewritten, so "YYYY-MM-DD hh:mm" becomes "YYYY年MM月DD日". A
		// cut like "YYYY/MM/DD" does not split into three parts and stays as it is.
		date = ApplyNavigator.getDatePeriod(mApplicationContext);
		
		if (!TextUtils.isEmpty(date) && date.length() >= 10) {
			date = date.substring(0, 10);
			String[] dateArray = date.split("-");
			if (null != dateArray && 3 == dateArray.length) {
				date = dateArray[0] + "年" + dateArray[1] + "月" + dateArray[2] + "日";
			}
		}
		findViews(view);
		refreshContent();
		return view;
	}

	private void findViews(View view) {
		iconView = (ImageView) view.findViewById(R.id.icon);
		messageView = (TextView) view.findViewById(R.id.message);
		secondaryView = (TextView) view.findViewById(R.id.secondary);
		detailView = (TextView) view.findViewById(R.id.detail_link);
		titleView = (TextView) view.findViewById(R.id.title);
		divider = view.findViewById(R.id.detail_divider);

		hintLink = (TextView) view.findViewById(R.id.hint_link);

		actionButton = (Button) view.findViewById(R.id.primary);
		
		// The hint link starts hidden; only types 0 and 3, and type 5 with amountLimitType 0, make
		// it visible.
		hintLink.setVisibility(View.GONE);
	}
	
	private void refreshContent(){

		
		// amountLimitType 0 offers the switch to credit report checks; any other value offers the
		// switch to credit card bills.
		if ( amountLimitType == 0){
			tipText = "如果您更换到征信报告信息验证，信用卡验证数据将全部清空。您确定切换吗？";
			titleView.setText("征信报告信息");
			detailView.setText("没有其他信用卡账单邮箱?");
			
		} else {
			tipText = "如果您更换到信用卡，征信报告信息验证数据将全部清空。您确定切换吗？";
			titleView.setText("信用卡账单");
			detailView.setText("无法验证?");
		}
		
		
		// First pass sets the icon and button label per type; the divider becomes visible for
		// types 0, 3, 5 and 6.
		switch (type) {
		case 0:
			hintLink.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.img_reject);
			actionButton.setText("更换账单邮箱");
			hintLink.setText("账单信息不符合怎么办？");
			divider.setVisibility(View.VISIBLE);
			hintLink.setOnClickListener(new ShowTipMaskListener(this));
			break;
		
		case 1:
			iconView.setImageResource(2130837747);
			actionButton.setText("普通申请");
			break;
		case 3:
			hintLink.setVisibility(View.VISIBLE);
			hintLink.setText("账单不足怎么办？");
			iconView.setImageResource(R.drawable.img_reject);
			actionButton.setText("更换账单邮箱");
			divider.setVisibility(View.VISIBLE);
			hintLink.setOnClickListener(new ShowReasonMaskListener(this));
			break;
			
		case 5: 
			//邮箱验证
			if(amountLimitType == 0){
				divider.setVisibility(View.VISIBLE);
				hintLink.setVisibility(View.VISIBLE);
				hintLink.setText("身份验证未通过怎么办？");
				actionButton.setText("更换账单邮箱");
				hintLink.setOnClickListener(new ShowIdentityMaskListener(this));
			//征信报告信息验证
			} else {
				divider.setVisibility(View.VISIBLE);
				actionButton.setText("重新验证");
			}
			break;
		case 6:
			
			divider.setVisibility(View.VISIBLE);
			actionButton.setText("换卡重试");
			break;
		case 4: 
			iconView.setImageResource(R.drawable.img_clock);
			actionButton.setText(AppUtils.getServicePhone());
			break;
		default:
			iconView.setImageResource(R.drawable.img_error);
			actionButton.setText("普通申请");
			break;
		}
		
		// The MESSAGE argument must be non-null, since contains is called on it directly.
		if(message.contains("##")){
			message = message.replace("##", "\n");
		}
		
		messageView.setText(message);

		// Second pass binds the action button. Types 0 and 3 also log their own tracking event and
		// use ApplyPhoneListener. Type 4 uses ServicePhoneListener, type 5 picks retry by
		// amountLimitType and type 6 changes card. Everything else, including type 1, shows the
		// secondary view and uses normal apply.
		if (type == 0 || type == 3) {
			if (type == 0) {
				EventTracker.trackEvent(mApplicationContext,
						"极速/账单解析-更换邮箱（无账单）");

			} else if (type == 3) {
				EventTracker.trackEvent(mApplicationContext,
						"极速/账单解析-更换邮箱（账单不足）");
			}
			secondaryView.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton
					.setOnClickListener(new ApplyPhoneListener(this));
		}
		
		else if(type == 4){
			secondaryView.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new ServicePhoneListener(this));
			
		} 
		
		else if(type == 5){
			if(amountLimitType == 0){
				secondaryView.setVisibility(View.INVISIBLE);
				actionButton.setOnClickListener(new ApplyRetryListener(this));
			} else {
				secondaryView.setVisibility(View.INVISIBLE);
				actionButton.setOnClickListener(new RetryVerifyListener(this));
			}
			actionButton.setVisibility(View.VISIBLE);
		} else if(type == 6) {
			secondaryView.setVisibility(View.INVISIBLE);
			actionButton.setOnClickListener(new ChangeCardListener(this));
		} else {
			secondaryView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			
			actionButton.setOnClickListener(new NormalApplyListener(this));
		}
		
		// The divider doubles as a tap target that calls stopService with a code chosen by
		// amountLimitType.
		divider.setOnClickListener(new SpeedModeClickListener(this));
	}

	@Override
	protected void createHandler() {
		// The handler created here receives the messages that the network callbacks post through
		// mHandler.
		mHandler = new LoanFastFragmentHandler(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "极速/拒贷页面";
	}

	/**
	 * Ignored while a request is pending, and shows a toast when there is no network. Otherwise it
	 * marks requesting, shows the progress state through begin, and runs ServiceRequestTask for
	 * the given module on a new thread.
	 */
	void requestSwitch(final int type) {
		if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
    			synchronized(lock) {
    				requesting = true;
    			}
    			begin(true, R.string.app_request_message);
    			new Thread(new ServiceRequestTask(this, type)).start();
            } else {
                ToastUtil.showResource(mApplicationContext, R.string.loding_net_error,
                        ToastUtil.DURATION_SHORT);
            }
		}
	}

	/**
	 * Follows the same guard pattern as requestSwitch but runs StopServiceTask.
	 * SpeedModeClickListener passes "SPEED_2" when amountLimitType is 0 and "SPEED_1" otherwise.
	 */
	public void stopService(final String code) {
		if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
    			synchronized(lock) {
    				requesting = true;
    			}
    			begin(true, R.string.app_request_message);
    			new Thread(new StopServiceTask(this, code)).start();
            } else {
                ToastUtil.showResource(mApplicationContext, R.string.loding_net_error,
                        ToastUtil.DURATION_SHORT);
            }
		}
	}
	
	/**
	 * Back presses and outside taps cannot close this dialog; only its confirm button does,
	 * through AlertDismissListener. The text is set after show, so the dialog's views must exist
	 * once show returns.
	 */
	final void showAlert(String message) {
		
		final CommonDialog dialog = CommonDialog.newInstance();
		
		dialog.show(getActivity());
		dialog.messageText.setText(message);
		dialog.getConfirmButton().setText("我知道了");
		
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new AlertDismissListener(this, dialog));
		
	}
	
    /**
     * Two-button prompt: "cancel" only dismisses it, and "login" dismisses it and opens
     * LoginActivity.
     */
    public void showCancelLoginDialog(String tips) {
        
        
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(tips);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new LoginCancelListener(this, dialog));
        dialog.getConfirmButton().setText("登录");
        dialog.getConfirmButton().setOnClickListener(new LoginNavigateListener(this, dialog));
    }
    
    
    
    /**
     * Uses tipText, so refreshContent must already have run. Confirming goes through
     * SwitchEmailListener to requestSwitch with the current amountLimitType.
     */
    public void showSwitchDialog() {
        
    	
    	final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(tipText);
        dialog.getLeftButton().setText("不换了");
        dialog.getLeftButton().setOnClickListener(new SwitchCancelListener(this, dialog));
        dialog.getConfirmButton().setText("切换");
        dialog.getConfirmButton().setOnClickListener(new SwitchEmailListener(this, dialog));
    }
}
