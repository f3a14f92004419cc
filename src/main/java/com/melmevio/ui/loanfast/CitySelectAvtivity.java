package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.melmevio.R;
import com.melmevio.entity.City;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.CityListAdapter;
import com.melmevio.ui.widget.CityItemView;
import com.melmevio.ui.widget.PinnedSectionListView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.CityRegistry;

import java.util.ArrayList;

/**
 * <p>
 * 极速贷 -> 找银行 -> 城市选择
 * 
 * <p>
 * 页面描述：选择城市
 * 
 */
public class CitySelectAvtivity extends BasicActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    CitySelectPresenter cityPresenter;
    CityListAdapter cityAdapter;
    private ArrayList<SparseArray<City>> cityGroups;

    private PinnedSectionListView cityListView;

    @Override
    protected void initViews() {
        cityListView = (PinnedSectionListView) findViewById(R.id.fast_city_select_list);
    }

    @Override
    protected void initData() {
        cityListView.setOnItemClickListener(this);
    }

    @Override
    protected void setupInputs() {
        handleIntent(getIntent());
        setPageTitle("城市选择");
        if (CityRegistry.loadCities(getApplicationContext())) {
            cityGroups = CityRegistry.getCityGroups();
            cityAdapter = new CityListAdapter(getApplicationContext(), cityGroups);
            cityListView.setAdapter(cityAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityPresenter = new CitySelectPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }

    @Override
    protected String getPageName() {
        return "极速-银行城市选择页面";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityItemView cityItem = (CityItemView) view;
        City city = cityGroups.get(position).valueAt(0);
        if (cityItem.getType() == 0) {
            String cityName = CityRegistry.getProvinceName(getApplicationContext(),
                    city.getCity_code());
            // 传递回去
            Intent intent = new Intent();
            intent.putExtra("city_code", city.getCity_code());
            intent.putExtra("address", cityName + city.getCity_name());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
