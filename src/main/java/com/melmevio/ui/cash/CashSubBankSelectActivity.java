package com.melmevio.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.SubBankBean;
import com.melmevio.entity.cash.CashGetSubBank;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.SubBankListAdapter;
import com.melmevio.ui.widget.SubBankItemView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashSubBankSelectActivity extends BasicActivity implements
		OnItemClickListener {

	/**
	 * Extra keys shared by createIntent and readIntentExtras; the two must stay in step.
	 */
	private static final String CITY_CODE_EXTRA = "EXTRA_CITY_CODE";
	private static final String BANK_CODE_EXTRA = "EXTRA_BANK_CODE";

	ListView subBankListView;

	SubBankListAdapter adapter;

	private EditText searchEdit;

	String bankCode;

	String cityCode;

	CashGetSubBank subBankData;

	boolean loading = false;

	final Object lock = new Object();

	SubBankLoader subBankLoader;

	public static Intent createIntent(final Activity context,
			final String bankCode, final String cityCode) {
		Intent i = new Intent(context, CashSubBankSelectActivity.class);
		i.putExtra(CITY_CODE_EXTRA, cityCode);
		i.putExtra(BANK_CODE_EXTRA, bankCode);
		return i;
	}

	@Override
	protected void initViews() {
		subBankListView = (ListView) this.findViewById(R.id.sub_bank_list_view);
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_list_foot_view, null);
		((TextView) view.findViewById(R.id.tv_cs_list_bottom_text))
				.setText(R.string.cash_sub_bank_name_tips);
		// The footer row holds a tip and its own click handler; it is not a SubBankItemView, so
		// onItemClick ignores it.
		view.setOnClickListener(new FooterClickListener(this));
		subBankListView.addFooterView(view);
		searchEdit = (EditText) this.findViewById(R.id.et_sub_bank_name_filter);
	}

	@Override
	protected void initListeners() {
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		subBankListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		readIntentExtras(getIntent());
		this.setTitle("开户行选择");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subBankLoader = new SubBankLoader(this);
		loadSubBanks();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntentExtras(intent);
	}

	private void readIntentExtras(Intent intent) {
		bankCode = intent.getStringExtra(BANK_CODE_EXTRA);
		cityCode = intent.getStringExtra(CITY_CODE_EXTRA);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cash_sub_bank_select;
	}

	private void loadSubBanks() {
		// Skips a new fetch while one is running; with no network it only shows a toast and leaves
		// loading false.
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
				// The fetch runs on its own thread, so the flag is set under lock.
				synchronized (lock) {
					loading = true;
				}
				showLoading(false, R.string.cs_loading_tips);
				new Thread(new SubBankFetchRunnable(this)).start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_network_tips,
						ToastUtil.DURATION_SHORT);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so every close path, including onItemClick, gets the exit
		// animation.
		UiUtil.pushRightTransition(this);
	}

	@Override
	protected String getPageName() {
		return "提现-添加银行卡-支行选择页面";
	}

	final void filterSubBanks(final String key) {
		// An empty key shows the full list; otherwise the short name must contain the key as a
		// case-sensitive substring, e.g. key ab keeps any name containing ab.
		if (TextUtils.isEmpty(key)) {
			adapter = new SubBankListAdapter(getApplicationContext(),
					subBankData.getSubBankList(), key);
		} else {
			List<SubBankBean> mlist = new ArrayList<SubBankBean>();
			for (int i = 0; i < subBankData.getSubBankList().size(); i++) {
				SubBankBean s = subBankData.getSubBankList().get(i);
				if (s.getSubBankShortName().contains(key)) {
					mlist.add(subBankData.getSubBankList().get(i));
				}
			}
			adapter = new SubBankListAdapter(getApplicationContext(), mlist,
					key);
		}
		// A new adapter is built on every change, not filtered in place.
		subBankListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (subBankData.getSubBankList() != null) {
			if (view instanceof SubBankItemView) {
				SubBankBean subBankBean = ((SubBankItemView) view).getSubBankBean();
				Intent data = new Intent();
				// The result carries only the short name under bank_name; the caller reads that
				// key.
				data.putExtra("bank_name", subBankBean.getSubBankShortName());
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

}
