package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.entity.hpf.HPFArgInfo;
import com.melmevio.ui.dialog.CommonDialog;

/**
 * The info icon of a field: shows where to find what the field asks for.
 */
class CaptchaRefreshClickListener implements View.OnClickListener {
    final ApplyInputFragment fragment;
    final int centerIndex;
    final HPFArgInfo argInfo;

    CaptchaRefreshClickListener(ApplyInputFragment fragment, int centerIndex, HPFArgInfo argInfo) {
        this.fragment = fragment;
        this.centerIndex = centerIndex;
        this.argInfo = argInfo;
    }

    @Override
    public void onClick(View v) {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(fragment.getActivity());
        dialog.titleView.setText(argInfo.getInformationTiltle());
        dialog.messageText.setText(argInfo.getInformationContent());
        dialog.getConfirmButton().setText("知道了");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
