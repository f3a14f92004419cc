/*
 * Lets the user pick a fund center from a letter-grouped list or by search, and returns the chosen
 * name and cid to the calling fragment as an activity result. The centers arrive in the intent
 * from startForResult. buildCityList turns them into sorted CityItems with a header row before
 * each letter group, while filterCities rebuilds a separate search list for a keyword. A
 * background load reports through CenterListEvent, after which cityAdapter receives the hot cities
 * and the item list.
 */
package com.melmevio.ui.hpf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFCenterInfo;
import com.melmevio.entity.hpf.HPFCenters;
import com.melmevio.entity.hpf.HPFHotCity;
import com.melmevio.event.CenterListEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.CityAdapter;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.CitySelectListener;
import com.melmevio.ui.widget.PinyinConverter;
import com.melmevio.ui.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class HPFCitySelectActivity extends BasicActivity implements View.OnClickListener, CitySelectListener {

    private ImageView backButton;
    private TextView titleView;
    private AutoCompleteClearEditText searchEdit;
    private PinyinConverter pinyinConverter;
    /**
     * Supplied by the caller and read by both buildCityList and filterCities, so the intent must
     * carry hpf_centers.
     */
    private HPFCenters centers;

    SideBar sideBar;
    ListView cityListView;
    View loadingView;
    ListView searchListView;
    TextView noResultView;
    CityAdapter cityAdapter;
    private CityAdapter searchAdapter;
    /**
     * Sorted centers with a header CityItem inserted before each letter group; the main list shows
     * these through cityAdapter.
     */
    List<CityItem> cityItems = new ArrayList<>();
    /**
     * Cleared and refilled on every filterCities call.
     */
    List<CityItem> searchItems = new ArrayList<>();
    /**
     * Handed to cityAdapter when a status-0 CenterListEvent arrives; when non-empty it also adds a
     * leading '#' item to cityItems.
     */
    List<HPFHotCity> hotCities = new ArrayList<>();

    /**
     * Keeps loadCenters from starting a second thread while a load is marked running.
     */
    boolean loading = false;
    Object lock = new Object();

    public static void startForResult(Fragment fragment, HPFCenters centers, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), HPFCitySelectActivity.class);
        intent.putExtra("hpf_centers", centers);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initViews() {
        // Registered in initViews and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        backButton = (ImageView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.head_title);
        searchEdit = (AutoCompleteClearEditText) findViewById(R.id.search_edit);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        cityListView = (ListView) findViewById(R.id.city_list);
        loadingView = findViewById(R.id.loading_view);
        searchListView = (ListView) findViewById(R.id.search_list);
        noResultView = (TextView) findViewById(R.id.no_search_result);
    }

    @Override
    protected void initData() {
        pinyinConverter = PinyinConverter.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            centers = (HPFCenters) intent.getSerializableExtra("hpf_centers");
        }

        // buildCityList runs right after the load thread starts and uses the centers from the
        // intent, not the result of that load.
        loadCenters();
        buildCityList();
        cityAdapter = new CityAdapter(this, cityItems, hotCities, this);
        // The search adapter gets no hot cities and no selection listener.
        searchAdapter = new CityAdapter(this, searchItems, null, null);
        cityListView.setAdapter(cityAdapter);
        searchListView.setAdapter(searchAdapter);
        searchEdit.addTextChangedListener(new CitySearchWatcher(this));
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        searchListView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    protected void initListeners() {
        titleView.setText("缴纳城市选择");
        backButton.setOnClickListener(this);
        sideBar.setOnLetterChangedListener(new SideBarListener(this));
        cityListView.setOnScrollListener(new CityScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_city_select_activity;
    }

    @Override
    protected String getPageName() {
        return "公积金城市选择页面";
    }

    /**
     * 将加载好的城市数据转换成CityItem。
     */
    private void buildCityList() {
        // Clearing first means a rebuild does not duplicate items.
        cityItems.clear();
        for (HPFCenterInfo center : centers.getCenters()) {
            CityItem item = new CityItem();
            String pinyin = pinyinConverter.toPinyin(center.getFundName());
            // The first pinyin letter sets the group. A non-letter initial such as '1' goes to
            // group '#' with sort key '#1'. This needs a non-empty pinyin, since substring(0, 1)
            // throws on an empty string.
            String initial = pinyin.substring(0, 1).toUpperCase();
            item.setCenterInfo(center);
            if (initial.matches("[A-Z]")) {
                item.setLetter(initial);
                item.setSortKey(pinyin);
            } else {
                item.setLetter("#");
                item.setSortKey("#" + initial);
            }
            cityItems.add(item);
        }
        // Sort items
        Collections.sort(cityItems, new CityItemComparator(this));
        String lastGroup = "";
        // Inserts a header at i whenever the letter changes. Example: sorted [A1, A2, B1] becomes
        // [hA, A1, A2, B1] at i=0, then [hA, A1, A2, hB, B1] at i=3. Each header carries the
        // letter of the item it pushed down, so the next pass sees no change and a group never
        // gets two headers.
        for (int i = 0; i < cityItems.size(); ++i) {
            CityItem item = cityItems.get(i);
            if (!item.getLetter().equalsIgnoreCase(lastGroup)) {
                lastGroup = item.getLetter();
                CityItem groupItem = new CityItem();
                groupItem.setHeader(true);
                groupItem.setLetter(lastGroup);
                // Insert group item
                cityItems.add(i, groupItem);
            }
        }
    }

    final void filterCities(String keyword) {
        loadingView.setVisibility(View.GONE);
        searchItems.clear();

        for (HPFCenterInfo center : centers.getCenters()) {
            CityItem item = new CityItem();
            String name = center.getFundName();
            String pinyin = pinyinConverter.toPinyin(name);
            String initial = pinyin.substring(0, 1).toUpperCase();
            item.setCenterInfo(center);
            if (initial.matches("[A-Z]")) {
                item.setLetter(initial);
                item.setSortKey(pinyin);
            } else {
                item.setLetter("#");
                item.setSortKey("#" + initial);
            }
            // Plain substring test, case-sensitive on the keyword, against the name, the pinyin
            // and the upper-case pinyin. An empty keyword matches every center, because indexOf of
            // an empty string returns 0.
            if (name.indexOf(keyword.toString()) != -1 || pinyin.indexOf(keyword.toString()) != -1 || pinyin.toUpperCase().indexOf(keyword.toString()) != -1) {
                searchItems.add(item);
            }
        }
        // Sort items
        Collections.sort(searchItems, new SearchItemComparator(this));
        searchAdapter.setItems(searchItems);
        // When nothing matched, the no-result text replaces the search list.
        if (searchItems.size() > 0) {
            searchListView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        } else {
            searchListView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCitySelected(String name, String cid) {
        Intent intent = new Intent();
        intent.putExtra("result_hpf_fund_name", name);
        intent.putExtra("result_hpf_location_cid", cid);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadCenters() {
        // Without a network the loading view is shown instead and no thread starts.
        if (!loading) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (lock) {
                    loading = true;
                }

                showLoading(false, R.string.web_loading);
                new Thread(new LoadCentersRunnable(this)).start();
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(CenterListEvent event) {
        dismissLoading();
        switch (event.getStatus()) {
            case 0:
                // The prepended item has letter and sort key '#' and is not marked as a header;
                // index 0 puts it ahead of every group.
                if (hotCities != null && hotCities.size() > 0) {
                    // 增加热门城市条目
                    CityItem item = new CityItem();
                    item.setLetter("#");
                    item.setSortKey("#");
                    cityItems.add(0, item);
                }
                cityAdapter.setHotCities(hotCities);
                cityAdapter.setItems(cityItems);
                loadingView.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                // Statuses 1 and 2 show the loading view and leave the list as it was.
                loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
