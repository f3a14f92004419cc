/*
 * Closes the dialog, then finishes the loader's host activity, so this tap leaves the screen.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class DismissFinishListener implements View.OnClickListener {
	final HpfDataLoader loader;
	final CommonDialog dialog;

	DismissFinishListener(HpfDataLoader loader,
			CommonDialog dialog) {
		this.loader = loader;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		loader.getActivity().finish();
	}
}
