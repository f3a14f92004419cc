/*
 * Listener told of a fragment change, receiving both the old and the new support-library Fragment.
 */
package com.melmevio.callback;

import android.support.v4.app.Fragment;

public interface FragmentChangeListener {
    public void onFragmentChange(Fragment oldFragment, Fragment newFragment);
}
