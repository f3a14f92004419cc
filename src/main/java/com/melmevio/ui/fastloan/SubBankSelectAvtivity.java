/*
 * Sub-bank picker: loadSubBanks starts a worker task from onCreate, the search box passes each
 * query to filterBanks through access$700, and tapping a row returns the row's short name to the
 * caller with RESULT_OK. createIntent builds the launch intent with bank and city codes, which
 * readExtras copies into fields in setView and again on each new intent. filterBanks and
 * onItemClick both read the list held in subBankInfo.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.melmevio.entity.GetSubBankInfo;
import com.melmevio.entity.SubBankInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.SubBankAdapter;
import com.melmevio.ui.widget.BankItemView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

public class SubBankSelectAvtivity extends BasicActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Request code 0x0111, which is 273 in decimal; public so callers can use it when they start
	 * this screen for a result.
	 */
	public static final int REQUEST_SUB_BANK = 0x0111;
	
	private static final String CITY_CODE_EXTRA_KEY = "EXTRA_CITY_CODE";
	private static final String BANK_CODE_EXTRA_KEY = "EXTRA_BANK_CODE";
	
	SubBankPresenter presenter;
	
	ListView listView;
	private EditText searchInput;
	
	SubBankAdapter adapter;

	String bankCode;
	String cityCode;
	
	/**
	 * Holds the full list that filterBanks searches and onItemClick checks; it is not assigned in
	 * this class.
	 */
	GetSubBankInfo subBankInfo;
	
	/**
	 * Raised before the load thread starts and never cleared in this class, so loadSubBanks runs
	 * at most once unless code outside this class resets the flag.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        presenter = new SubBankPresenter(this, this);
        
        // The load starts as soon as the presenter exists, inside onCreate.
        loadSubBanks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
		readExtras(intent);
    }
    @Override
    protected int getLayoutResID() {
        return 2130903190;
    }

    @Override
    protected void findView() {
    	listView = (ListView) findViewById(2131099700);
    	searchInput = (EditText) findViewById(2131100377);
    }

    @Override
    protected void initView() {
    	searchInput.addTextChangedListener(new SubBankSearchWatcher(this));
    	listView.setOnItemClickListener(this);
    }

    @Override
    protected void setView() {
        readExtras(getIntent());
        
        setTitle("开户行选择");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }
    
    private void loadSubBanks() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new SubBankLoadTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }
    
    /**
     * Unlike the start methods of the other screens, this returns the intent without launching it
     * or playing a transition, so the caller chooses how to start it.
     */
    public static Intent createIntent(Activity from, String bankCode, String cityCode) {
    	Intent intent = new Intent(from, SubBankSelectAvtivity.class);
    	intent.putExtra(CITY_CODE_EXTRA_KEY, cityCode);
    	intent.putExtra(BANK_CODE_EXTRA_KEY, bankCode);
    	return intent;
    }
    
	private void readExtras(Intent intent) {
		bankCode = intent.getStringExtra(BANK_CODE_EXTRA_KEY);
		cityCode = intent.getStringExtra(CITY_CODE_EXTRA_KEY);
	}

	// Entry points for the search watcher and the load task.
	static void access$700(SubBankSelectAvtivity activity, String s) {
		activity.filterBanks(s);
	}

	static void access$800(SubBankSelectAvtivity activity, ArrayList<SubBankInfo> list) {
		activity.onBanksLoaded(list);
	}
	
	/**
	 * A non-empty query keeps the entries whose short name contains it as a substring;
	 * String.contains is case-sensitive, so the query "A" over "AB" and "ab" keeps one row. An
	 * empty query shows the whole list. A new adapter is built on every call and also receives the
	 * query.
	 */
	private void filterBanks(String s) {
		if(!TextUtils.isEmpty(s)) {
			ArrayList<SubBankInfo> filteredList = new ArrayList<SubBankInfo>();
			for(int i=0; i<subBankInfo.getSubBankInfoList().size(); i++) {
				if(subBankInfo.getSubBankInfoList().get(i).getSubBankShortName().contains(s)) {
					filteredList.add(subBankInfo.getSubBankInfoList().get(i));
				}
			}
			adapter = new SubBankAdapter(getApplicationContext(), filteredList, s);
		} else {
			adapter = new SubBankAdapter(getApplicationContext(), subBankInfo.getSubBankInfoList(), s);
		}
		
		listView.setAdapter(adapter);
	}
	
	private void onBanksLoaded(ArrayList<SubBankInfo> subBankInfoList) {
		
	}

	//select sub bank list
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows that are BankItemView respond; the row supplies its own SubBankInfo, so
		// position and id are not used.
		if (subBankInfo.getSubBankInfoList() != null) {
			if (!(view instanceof BankItemView)) {
				return;
			}

			BankItemView bleaf_view = (BankItemView) view;
			SubBankInfo bankInfo = bleaf_view.getSubBankInfo();
			Intent intent = new Intent();
			// The caller reads the chosen name from the result intent under the key "bank_name".
			intent.putExtra("bank_name", bankInfo.getSubBankShortName());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	public void finish() {
		// Plays the right-hand transition after every finish, including the one after a row is
		// selected.
		super.finish();
		
	    UiUtil.pushRightTransition(this);
	}
}
