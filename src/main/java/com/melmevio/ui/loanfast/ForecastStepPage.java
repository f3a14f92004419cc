package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmevio.R;

/**
 * One page of the three-step progress pagers (forecast, bill parsing, carrier and Taobao checks).
 */
public class ForecastStepPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fast_verify_progress, container, false);
    }
}
