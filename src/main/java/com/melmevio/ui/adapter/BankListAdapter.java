package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melmevio.entity.SubBankInfo;
import com.melmevio.ui.widget.BankItemView;

import java.util.List;

/**
 * Rows of the sub-branch list, each a BankItemView with the search keyword marked.
 */
public class BankListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SubBankInfo> banks;
    private final String keyword;

    public BankListAdapter(Context context, List<SubBankInfo> banks, String keyword) {
        this.context = context;
        this.banks = banks;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new BankItemView(context, banks.get(position), keyword);
    }
}
