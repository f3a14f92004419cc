/*
 * Lets the user pick a region in up to three levels (province, city and area) and returns the
 * choice through setResult. Region data is loaded on a background thread by CityLoader. Each list
 * holds SparseArrays whose first key is the numeric region code. onItemClick works out the level
 * from the code's trailing zeros and narrows the next list by prefix through filterCities, which
 * swaps currentList and rebuilds the adapter. The visibility of the province and city labels
 * records how deep the user is: the back key uses it to step up one level, while the back and
 * cancel buttons jump to the province and city lists.
 */
package com.melmevio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.UiUtil;
import com.melmevio.util.LogUtil;

import java.util.ArrayList;

public class CityActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	static final int MSG_LOAD_DONE = 0x10;  
	static final int MSG_LOAD_FAILED = 0x11;  
    
	private ListView cityListView;
	TextView provinceLabel;
	private TextView cityLabel;
	private View listContainer;
	// 省/直辖市
	ArrayList<SparseArray<String>> provinces;
	// 地级市
	ArrayList<SparseArray<String>> cities;
	// 区/县
	ArrayList<SparseArray<String>> areas;
	
	// 当前选择的省份的区号
	String selectedProvinceCode;
	String selectedProvinceName;
	private String selectedCityCode;
	private String selectedCityName;
	// 当前列表的数据集合
	ArrayList<SparseArray<String>> currentList = new ArrayList<SparseArray<String>>();
	
	/**
	 * When true, picking a city ends the selection and returns that city, skipping the area list.
	 */
	boolean onlyProvinceCity = false;
	
	private String TAG = "CityActivity";
	
	Handler handler = new CityHandler(this);
	
	/**
	 * Keeps the entries whose code, written as a decimal string, starts with the given prefix:
	 * areas when isAreaCode is true, cities otherwise. Example: prefix "44" keeps city 440300, and
	 * prefix "4403" keeps area 440305.
	 */
	final void filterCities(String area, boolean isAreaCode){
		ArrayList<SparseArray<String>> target = new ArrayList<SparseArray<String>>();
		if(isAreaCode){
			for(SparseArray<String> sp : areas){
				String code = String.valueOf(sp.keyAt(0));
				if(code.startsWith(area)){
					target.add(sp);
				}
			}
		}else{
			for(SparseArray<String> sp : cities){
				String cc = String.valueOf(sp.keyAt(0));
				if(cc.startsWith(area)){
					target.add(sp);
				}
			}
		}
		
		currentList = target;
		updateAdapter();
	}
	
	private void clearData(){
		provinces.clear();
		provinces = null;
		cities.clear();
		cities = null;
		areas.clear();
		areas=null;
		currentList.clear();
		currentList = null;
	}
	
	final void updateAdapter(){
		// A new adapter is built on each call, so every change to currentList must pass through
		// here to appear on screen.
		cityListView.setAdapter(new CityListAdapter(this, this, currentList));
	}

	public void bindViews() {
		this.setContentView(R.layout.city_select_activity);
		
		listContainer = this.findViewById(R.id.fl_list_container);
		
		cityListView = (ListView) findViewById(R.id.city_list);
		cityListView.setOnItemClickListener(this);
		
		provinceLabel = (TextView) this.findViewById(R.id.tv_province_dist);
		cityLabel = (TextView) this.findViewById(R.id.tv_city_label);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}
	
	public void loadCityData(){
		onlyProvinceCity = this.getIntent().getBooleanExtra("onlyProvinceCity", false);
		
		// Loading runs off the main thread, and the loader receives this activity.
		Thread loader = new Thread(new CityLoader(this));
		loader.start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			currentList = provinces;
			provinceLabel.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			updateAdapter();
			break;
		case R.id.btn_cancel:
			cityLabel.setVisibility(View.GONE);
			listContainer.setVisibility(View.GONE);
			// Returns to the city list of the selected province and hides the area list; this
			// relies on a province having been picked first.
			filterCities(selectedProvinceCode.substring(0, 2), false);
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.bindViews();
		this.loadCityData();
		LogUtil.logTagged(TAG, "数据初始化完成");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.logTagged(TAG, "清理完数据");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		TextView nameLabel = (TextView) view.findViewById(R.id.tv_city_name);
		int code = (Integer)nameLabel.getTag();
		LogUtil.logTagged("CityActivity", "选择的城市：  "+code);
		String text = "";
		// The level comes from trailing zeros: 440000 divides by 10000, so it is a province;
		// 440300 divides only by 100, so it is a city; 440305 divides by neither, so it is an
		// area.
		if(code%10000 == 0){
			selectedProvinceName = nameLabel.getText().toString();
			selectedProvinceCode = String.valueOf(code);
			// The first two digits select the province's cities, for example "44" from 440000.
			text = selectedProvinceCode.substring(0, 2);
			provinceLabel.setVisibility(View.VISIBLE);
			provinceLabel.setText(selectedProvinceName);
			this.filterCities(text, false);
		}else if(code%100 == 0){
			selectedCityName = nameLabel.getText().toString();
			selectedCityCode = String.valueOf(code);
			if(onlyProvinceCity){
				Intent intent = new Intent();
				intent.putExtra("provinceName", selectedProvinceName);
				intent.putExtra("cityName", selectedCityName);
				intent.putExtra("areaOrCountryName", "");
				// In city-only mode, the area code extra carries the city code and the area name
				// is empty.
				intent.putExtra("areaOrCountryCode", selectedCityCode);
				setResult(RESULT_OK, intent);
				
				this.finish();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				// The first four digits select the city's areas, for example "4403" from 440300.
				text = selectedCityCode.substring(0, 4);
				cityLabel.setVisibility(View.VISIBLE);
				cityLabel.setText(selectedCityName);
				listContainer.setVisibility(View.VISIBLE);
				this.filterCities(text, true);
			}
		}else{
			Intent intent = new Intent();
			intent.putExtra("provinceName", selectedProvinceName);
			intent.putExtra("cityName", selectedCityName);
			intent.putExtra("areaOrCountryName", nameLabel.getText());
			// The result carries the names chosen at the earlier levels plus the tapped area's
			// name and code.
			intent.putExtra("areaOrCountryCode", nameLabel.getTag().toString());
			setResult(RESULT_OK, intent);
			
			this.finish();
			// The transition is applied to the activity that ActivityStack reports as top, not to
			// this one directly.
			UiUtil.pushLeftTransition(ActivityStack.getInstance().getTopActivity());
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The visible label records depth. A visible city label means areas are listed, so
			// this goes back to cities. A visible province label means cities are listed, so this
			// goes back to provinces. Neither means the province list is showing, so the activity
			// closes.
			if(cityLabel.isShown()){
				cityLabel.setVisibility(View.GONE);
				listContainer.setVisibility(View.GONE);
				this.filterCities(selectedProvinceCode.substring(0, 2), false);
			}else if(provinceLabel.isShown()){
				currentList = provinces;
				provinceLabel.setVisibility(View.GONE);
				cityLabel.setVisibility(View.GONE);
				updateAdapter();
			}else{
				this.finish();
			}
			// The back key is always consumed here; other keys get the default handling.
			handle = true;
		}else{
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}
	
}
