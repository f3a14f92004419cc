/*
 * Single-method listener handed the BaseFragment whose page view is being reported.
 */
package com.melmevio.callback;

import com.melmevio.ui.BaseFragment;

public interface PageViewCallback {
    public void onPageView(BaseFragment fragment);
}
