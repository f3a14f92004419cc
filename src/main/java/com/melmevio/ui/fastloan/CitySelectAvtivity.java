/*
 * Lets the user pick a city from a list with pinned section headers and returns the choice to the
 * caller as an activity result. The class plugs into BasicActivity's hooks. setView loads the data
 * through CityRegistry and installs a CityListAdapter over the grouped cities. onItemClick turns a
 * tapped row of item type 0 into a result Intent carrying the city code and a province-prefixed
 * address, then closes the screen. finish also dismisses any progress dialog and plays a
 * right-slide transition.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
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
import com.melmevio.util.DialogUtil;

import java.util.ArrayList;

public class CitySelectAvtivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private PinnedSectionListView listView;
    CitySelectPresenter presenter;

    /**
     * One SparseArray per list position; onItemClick reads valueAt(0) at the tapped position, so
     * this list and the adapter must share indexing. It stays null when loading fails.
     */
    private ArrayList<SparseArray<City>> cityGroups;

    CityListAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CitySelectPresenter(this,this);
    }

    private void handleIntent(Intent intent){

    }

    @Override
    protected void findView() {
        listView = (PinnedSectionListView)findViewById(R.id.lv_cities);
    }

    @Override
    public void finish() {
        super.finish();
        // Run after super.finish so a progress dialog left over from this screen is closed as it
        // leaves.
        DialogUtil.dismissProgress();
        UiUtil.pushRightTransition(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        listView.setOnItemClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    @Override
    protected void setView() {
        handleIntent(getIntent());

        setTitle("城市选择");

        // The adapter is set only when loading succeeds; otherwise the list stays empty and no
        // item click can occur.
        if (CityRegistry.loadCities(getApplicationContext())){
            cityGroups = CityRegistry.getCityGroups();
            cityAdapter = new CityListAdapter(this.getApplicationContext(),cityGroups);
            listView.setAdapter(cityAdapter);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityItemView itemView = (CityItemView)view;
        City city = cityGroups.get(position).valueAt(0);
        // Any other item type is ignored, and the screen stays open.
        if (itemView.getItemType() == 0){
            String provinceName = CityRegistry.getProvinceName(this.getApplicationContext(), city.getCity_code());

            Intent intent = new Intent();
            intent.putExtra("city_code",city.getCity_code());
            // The province name and city name are joined with no separator; province "P" and city
            // "C" give "PC".
            intent.putExtra("address",provinceName+city.getCity_name());
            setResult(Activity.RESULT_OK,intent);

            finish();
        }
    }
}
