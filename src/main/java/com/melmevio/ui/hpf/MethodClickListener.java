/*
 * Switches the fragment to another login method when its tab is tapped. Before the rows are
 * rebuilt, it saves the current rows' values, captcha rows excepted, in the fragment's
 * argValuesByMethod under the id of the method being left. It then calls showArgs and showTips for
 * its own method and marks only its own tab as selected. The order matters: fragment.methodIndex
 * still names the old method until showArgs changes it.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.entity.hpf.HPFArgInfo;
import com.melmevio.entity.hpf.HPFCenterInfo;
import com.melmevio.entity.updateapp.HPFMethodInfo;
import com.melmevio.ui.widget.HPFArgItem;
import com.melmevio.ui.widget.HPFTabMethodItem;
import com.melmevio.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

class MethodClickListener implements View.OnClickListener {

    final ApplyInputFragment fragment;
    final HPFCenterInfo centerInfo;
    final HPFMethodInfo methodInfo;
    final int centerIndex;
    final int methodIndex;

    MethodClickListener(ApplyInputFragment fragment, HPFCenterInfo centerInfo, HPFMethodInfo methodInfo, int centerIndex, int methodIndex) {
        this.fragment = fragment;
        this.centerInfo = centerInfo;
        this.methodInfo = methodInfo;
        this.centerIndex = centerIndex;
        this.methodIndex = methodIndex;
    }

    @Override
    public void onClick(View v) {
        // Read before showArgs updates methodIndex, so this is the id of the method being left.
        String methodId = centerInfo.getMethods().get(fragment.methodIndex).getMethod();
        EventTracker.trackEvent(fragment.getActivity(), centerInfo.getFundName() + "-" + methodInfo.getDetail());
        // remember what was typed for the method being left
        List<ArgValue> argValues = fragment.argValuesByMethod.get(methodId);
        // Reuses the existing list so stale entries are dropped; tapping the tab already shown
        // saves and then restores the same values.
        if (argValues == null) {
            argValues = new ArrayList<>();
            fragment.argValuesByMethod.put(methodId, argValues);
        } else {
            argValues.clear();
        }

        for (int i = 0; i < fragment.argContainer.getChildCount(); ++i) {
            HPFArgItem argItemView = (HPFArgItem) fragment.argContainer.getChildAt(i);
            final HPFArgInfo argInfo = argItemView.getArgInfo();
            if (argInfo.getArgType() != 5) {
                String value = argItemView.getInputView().getText().toString();
                argValues.add(new ArgValue(fragment, argInfo.getArgName(), value));
            }
        }

        fragment.showArgs(centerIndex, methodIndex);
        fragment.showTips(centerIndex, methodIndex);

        // Tab order matches method order, so the index picks out this listener's tab.
        for (int i = 0; i < fragment.methodTabs.getChildCount(); ++i) {
            HPFTabMethodItem view = (HPFTabMethodItem) fragment.methodTabs.getChildAt(i);
            if (i == methodIndex) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

    }
}
