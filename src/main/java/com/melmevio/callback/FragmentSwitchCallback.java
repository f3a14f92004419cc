/*
 * Receives the old and the new support-library Fragment when a switch happens, through one method.
 */
package com.melmevio.callback;

import android.support.v4.app.Fragment;

public interface FragmentSwitchCallback {
    public void onFragmentSwitch(Fragment oldFragment, Fragment newFragment);
}
