package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melmevio.R;

/**
 * 手势密码预览的3×3网格：selected 中为 true 的格子显示选中图标。数组由页面持有并在原处修改，
 * 修改后调用 notifyDataSetChanged 刷新。
 */
public class PatternGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean[] selected;

    public PatternGridAdapter(Context context, boolean[] selected) {
        this.inflater = LayoutInflater.from(context);
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return selected.length;
    }

    @Override
    public Object getItem(int position) {
        return selected[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lock_pattern_passworid_gridview_item, parent, false);
        }
        ImageView point = (ImageView) convertView.findViewById(R.id.pattern_point);
        point.setImageResource(selected[position] ? R.drawable.lock_pattern_b2 : R.drawable.lock_pattern_b1);
        return convertView;
    }
}
