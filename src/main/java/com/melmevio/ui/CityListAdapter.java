package com.melmevio.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmevio.R;

import java.util.ArrayList;

/**
 * 省/市/区县列表：显示名称，编码放在名称的tag里
 */
class CityListAdapter extends BaseAdapter {
    final Context context;
    final CityActivity activity;
    final ArrayList<SparseArray<String>> list;

    CityListAdapter(Context context, CityActivity activity, ArrayList<SparseArray<String>> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
        name.setText(list.get(position).valueAt(0));
        name.setTag(list.get(position).keyAt(0));
        return convertView;
    }
}
