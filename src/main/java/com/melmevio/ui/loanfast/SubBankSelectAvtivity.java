package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.melmevio.R;
import com.melmevio.entity.GetSubBankInfo;
import com.melmevio.entity.SubBankInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.BankListAdapter;
import com.melmevio.ui.widget.BankItemView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

/**
 * 开户行选择页面
 */

public class SubBankSelectAvtivity extends BasicActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	/**
	 * 0x0111 is 273.
	 */
	public static final int REQUEST_SUB_BANK = 0x0111;
	
	private static final String CITY_CODE_EXTRA = "EXTRA_CITY_CODE" ;
	private static final String BANK_CODE_EXTRA = "EXTRA_BANK_CODE" ;
	
	BankResultHandler resultHandler ;
	BankListAdapter bankAdapter ;
	ListView listView ;
	GetSubBankInfo subBankInfo ;
	
	String bankCode;
	String cityCode ;
	
	private EditText searchEdit;
	
	boolean requesting = false ; //请求网络中
    final Object requestLock = new Object();
    
    /**
     * The extra keys are private, so callers must build the intent here to pass the bank and city
     * codes.
     */
    public static Intent createIntent(Activity activity,String bankCode,String cityCode) {
        Intent intent = new Intent(activity, SubBankSelectAvtivity.class);
        intent.putExtra(CITY_CODE_EXTRA, cityCode);
        intent.putExtra(BANK_CODE_EXTRA, bankCode);
        return intent;
    }
	
	
	@Override
	protected void initViews() {
		listView = (ListView)findViewById(R.id.id_sub_bank_list);
		searchEdit = (EditText) findViewById(R.id.searchText);
	}

	@Override
	protected void initListeners() {
		searchEdit.addTextChangedListener(new BankSearchWatcher(this));
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initTitleBar() {
		Intent data = getIntent();
		readExtras(data);
		setTitle("开户行选择");
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        resultHandler = new BankResultHandler(this);
	        // Starts loading the branch list as soon as the page is created.
	        requestSubBanks();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		readExtras(intent);
	}
	
	/**
	 * Either code is null when its extra was not supplied.
	 */
	private void readExtras(Intent intent) {
		bankCode =  intent.getStringExtra(BANK_CODE_EXTRA);
		cityCode = intent.getStringExtra(CITY_CODE_EXTRA);
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.fast_activity_sub_bank;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	 private void requestSubBanks() {
	        // This blocks a second load while one is running. With no network it stays false, so a
	        // later call can try again.
	        if(requesting) {
	            return;
	        }
	        if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
	            synchronized(requestLock) {
	                requesting = true;
	            }
	            showLoading(false, R.string.page_loading);
	            new Thread(new SubBankTask(this)).start();
	        }
	        else {
	            ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
	        }
	    }
	 

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the exit animation applies to this transition.
		UiUtil.pushRightTransition(this);
	}


	@Override
	protected String getPageName() {
		return "极速/银行卡信息/地址选择";
	}


	/**
	 * subBankInfo must already be loaded. An empty keyword shows the full list. Otherwise the
	 * short names are matched as case-sensitive substrings, in their original order. The adapter
	 * is rebuilt on every call.
	 */
	final void filterBanks(String keyword) {
		if(TextUtils.isEmpty(keyword)){
			bankAdapter = new BankListAdapter(this.getApplicationContext(),subBankInfo.getSubBankInfoList(),keyword);
		}else{
			ArrayList<SubBankInfo> filterd =  new ArrayList<SubBankInfo>();
			for(int i=0;i<subBankInfo.getSubBankInfoList().size();i++){
				if(subBankInfo.getSubBankInfoList().get(i).getSubBankShortName().contains(keyword))
					filterd.add(subBankInfo.getSubBankInfoList().get(i));
			}
			
			bankAdapter = new BankListAdapter(this.getApplicationContext(),filterd,keyword);
		}
		listView.setAdapter(bankAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bank is read from the clicked row view, not from position, so the result is correct
		// on a filtered list too. It is returned as "bank_name" with RESULT_OK.
		if(subBankInfo.getSubBankInfoList() != null){
			if(view instanceof BankItemView){
				BankItemView itemView = (BankItemView)view;
				SubBankInfo subBankInfo = itemView.getBankInfo();
				Intent intent = new Intent();
		        intent.putExtra("bank_name", subBankInfo.getSubBankShortName());
		        setResult(Activity.RESULT_OK, intent);
		        finish();
			}
			
			
		}
		
	}
	
	 private void handleSubBankList(ArrayList<SubBankInfo> subBankList) {
	 }


	
 
}
