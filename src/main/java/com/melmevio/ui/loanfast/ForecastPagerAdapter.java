/*
 * Supplies the three ForecastStepPage fragments and their titles to the fragment's ViewPager. It
 * indexes both lists given at construction by position, so titles needs an entry for each page.
 */
package com.melmevio.ui.loanfast;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.List;

public class ForecastPagerAdapter extends FragmentPagerAdapter {
    private List<ForecastStepPage> pages;
    private List<String> titles;
    final FastLoanForecastFragment fragment;

    public ForecastPagerAdapter(FastLoanForecastFragment fragment, FragmentManager fm, List pages, List titles) {
        super(fm);
        this.fragment = fragment;
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view when that page fragment's own root view is the view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
