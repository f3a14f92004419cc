/*
 * Closes the dialog, then calls reload() on the loader.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class ConfirmDismissListener implements View.OnClickListener {
	final HpfDataLoader loader;
	final CommonDialog dialog;

	ConfirmDismissListener(HpfDataLoader loader,
			CommonDialog dialog) {
		this.loader = loader;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		loader.reload();
	}
}
