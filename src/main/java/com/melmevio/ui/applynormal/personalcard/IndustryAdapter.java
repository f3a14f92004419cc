/*
 * Backs the industry ListView with BaseEntry items, showing each entry's description in one
 * TextView per row.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.normalentry.BaseEntry;

import java.util.ArrayList;

class IndustryAdapter extends BaseAdapter {


	private Context context;
	private ArrayList<BaseEntry> items;
	private LayoutInflater inflater;
	final IndustryActivity activity;

	/**
	 * items is kept as given, not copied, so the list shown is the same one
	 * IndustryItemClickListener indexes by position.
	 */
	public IndustryAdapter(IndustryActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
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
		TextView textView = null;
		// A newly inflated row stores its TextView as the tag, so a recycled convertView skips
		// findViewById and only gets new text. The text size is reset to 14 sp on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_industry, parent,
					false);
			textView = (TextView) convertView
					.findViewById(R.id.tvreason);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setTextSize(14.0F);
		textView.setText(items.get(position).getDesc());
		return convertView;
	}

}
