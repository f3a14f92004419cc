/*
 * Shows the industry list from the cached dictionary so the user can pick one. IndustryAdapter
 * renders the entries, and IndustryItemClickListener returns the chosen code and description as
 * this activity's result.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.ui.BaseFragmentActivity;

/**
 * 所在行业选择页面
 */
public class IndustryActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	DirtionaryEntry dictionary;
	private ListView industryList; // 所在行业list

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected String getPageName() {

		return "普通模式/个人信息/行业信息";
	}

	public void initViews() {

		setContentView(R.layout.activity_industry);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		ImageView ivLeftBtn = (ImageView) findViewById(R.id.ivLeftBtn);
		// The dictionary comes from the shared data cache under "init_dirtionary"; when it is
		// absent, no adapter is set and the list stays empty. The field is package-visible because
		// the click listener reads it to resolve a tapped position.
		dictionary = (DirtionaryEntry) AppController.getInstance().getDataCache().get("init_dirtionary");
		title.setText("所在行业");
		ivLeftBtn.setOnClickListener(this);
		industryList = (ListView) findViewById(R.id.gvList);
		industryList.setOnItemClickListener(new IndustryItemClickListener(this));

		if (dictionary != null) {
			IndustryAdapter industryAdapter = new IndustryAdapter(
					this, this,
					dictionary.getIndustry());
			industryList.setAdapter(industryAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftBtn:
			finish();
			break;

		default:
			break;
		}
	}
}
