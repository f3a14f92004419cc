/*
 * Submit handler for ShowResult. It recycles any held bitmap, joins the five number fields into
 * cardNo, adds the bank name and bank id texts, returns them with RESULT_OK and closes the screen.
 */
package com.melmevio.wintoneocr.smartvision;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

 class ConfirmClickListener implements View.OnClickListener {
	 
	 final ShowResult showResult;

	ConfirmClickListener(ShowResult showResult) {
		this.showResult = showResult;
	}

	@Override
	public void onClick(View v) {
		if (this.showResult.bmp != null && !this.showResult.bmp.isRecycled()) {
			this.showResult.bmp.recycle();
			this.showResult.bmp = null;
		}
		
		StringBuffer cardNo = new StringBuffer("");
		// The fields are joined as they stand, spaces included. Hidden fields still add whatever
		// text they hold.
		cardNo.append(this.showResult.editText1.getText())
				.append(this.showResult.editText2.getText()).append(this.showResult.editText3.getText())
				.append(this.showResult.editText4.getText()).append(this.showResult.editText5.getText());
		Intent intent = new Intent();
		intent.putExtra("cardNo",cardNo.toString());
		// These extras carry the full shown text, including the label prefix added by
		// queryCardInfo, as CharSequence values.
		intent.putExtra("bankName",this.showResult.bankNameView.getText());
		intent.putExtra("bankId",this.showResult.bankIdView.getText());
		this.showResult.setResult(Activity.RESULT_OK,intent);
		this.showResult.finish();
	}
}
