package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFHotCity;
import com.melmevio.ui.hpf.CityItem;
import com.melmevio.ui.widget.CitySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The housing-fund city list (HPFCitySelectActivity): letter headers, centres, and at the top the
 * hot cities, each of which is picked through the CitySelectListener.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private List<CityItem> items;
    private List<HPFHotCity> hotCities;
    private final CitySelectListener listener;

    public CityAdapter(Context context, List<CityItem> items, List<HPFHotCity> hotCities, CitySelectListener listener) {
        this.context = context;
        this.items = items;
        this.hotCities = hotCities;
        this.listener = listener;
    }

    public void setItems(List<CityItem> items) {
        this.items = new ArrayList<CityItem>(items);
        notifyDataSetChanged();
    }

    public void setHotCities(List<HPFHotCity> hotCities) {
        this.hotCities = hotCities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItem item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!item.isHeader() && item.getCenterInfo() == null) {
            View view = inflater.inflate(R.layout.hpf_hot_city_view, parent, false);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.hpf_hot_city_container);
            if (hotCities != null) {
                for (final HPFHotCity hot : hotCities) {
                    TextView cityView = (TextView) inflater.inflate(R.layout.hpf_hot_city_item, container, false);
                    cityView.setText(hot.getCityName());
                    cityView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCitySelected(hot.getFundName(), hot.getLocationCId());
                        }
                    });
                    container.addView(cityView);
                }
            }
            return view;
        }
        View view = inflater.inflate(R.layout.hpf_city_item, parent, false);
        TextView letterView = (TextView) view.findViewById(R.id.hpf_city_letter);
        TextView nameView = (TextView) view.findViewById(R.id.hpf_city_name);
        letterView.setVisibility(item.isHeader() ? View.VISIBLE : View.GONE);
        nameView.setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);
        letterView.setText(item.getLetter());
        if (!item.isHeader()) {
            nameView.setText(item.getCenterInfo().getFundName());
        }
        return view;
    }
}
