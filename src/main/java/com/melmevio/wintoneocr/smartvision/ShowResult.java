/*
 * Shows the result of a bank card scan and lets the user correct it before returning it. initData
 * reads three values from the starting intent: the recognized number as a space-separated char
 * array, a pixel array for a 400x80 strip image, and devCode. fillInputs spreads the number over
 * up to five edit fields. queryCardInfo joins those fields, strips spaces, asks c.a for bank
 * details and shows them below. Enter or back reruns that lookup on the edited text, and
 * ConfirmClickListener returns the number and the shown bank texts. initData depends on the views
 * and textSize that initViews sets.
 */
package com.melmevio.wintoneocr.smartvision;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbelia.bankcard.c;
import com.melmevio.R;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;
import com.melmevio.util.AmountTextWatcher;

import java.util.Arrays;

public class ShowResult extends BasicActivity {

	private LinearLayout titleLayout;
	private TextView titleView;
	private ImageView previewImage;
	private LinearLayout inputLayout;

	/**
	 * The five number blocks, filled left to right by fillInputs. They are package-private because
	 * ConfirmClickListener reads them.
	 */
	EditText editText1;
	EditText editText2;
	EditText editText3;
	EditText editText4;
	EditText editText5;

	/**
	 * ConfirmClickListener reads this and bankNameView, so they are also package-private.
	 */
	TextView bankIdView;
	TextView bankNameView;
	private TextView cardTypeView;
	private TextView extraView;
	private Button submitButton;
	/**
	 * Taken from the intent in initData and passed as the first argument to c.a on each lookup.
	 */
	private String devCode = "";

	private int screenWidth;
	private int screenHeight;
	/**
	 * Pixels for the strip image from the PicR extra, drawn as 400x80.
	 */
	private int[] picResult;
	/**
	 * Each fillInputs call appends its pieces here without spaces.
	 */
	private String resultText = "";
	private int[] riResult = new int[4];
	/**
	 * ConfirmClickListener recycles this and sets it to null when it exists and is not already
	 * recycled.
	 */
	Bitmap bmp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// A window feature can only be requested before any content view is set, so this call and
		// the fullscreen and portrait settings come before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return 2130903075;
	}

	@Override
	protected void initViews() {

		// Full display size in pixels. screenHeight sets textSize, and screenWidth sets the widths
		// of the preview, the input row and the button.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		titleLayout = (LinearLayout) findViewById(R.id.r_sv_layout);
		titleView = (TextView) findViewById(R.id.sv_title);
		previewImage = (ImageView) findViewById(R.id.pic_preview);
		editText1 = (EditText) findViewById(R.id.edittext1);
		AmountTextWatcher editTextWatcher = new AmountTextWatcher(editText1);
		editText1.addTextChangedListener(editTextWatcher);

		editText2 = (EditText) findViewById(R.id.edittext2);
		editText3 = (EditText) findViewById(R.id.edittext3);
		editText4 = (EditText) findViewById(R.id.edittext4);
		editText5 = (EditText) findViewById(R.id.edittext5);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		bankNameView = (TextView) findViewById(R.id.sv_bank_organizations);
		bankIdView = (TextView) findViewById(R.id.textView_bankId);
		cardTypeView = (TextView) findViewById(R.id.sv_bank_card_type);
		extraView = (TextView) findViewById(R.id.sv_bank_card_digits);
		submitButton = (Button) findViewById(R.id.button_submit);

		// Field text size in pixels is 0.066796875 of the screen height, then halved with integer
		// division. A 1280 px tall screen gives 85, then 42.
		textSize = (int) (0.066796875 * screenHeight);
		textSize = textSize * 1 / 2;
		// titleView
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The views are chained top to bottom with BELOW rules: title, preview, input fields, bank
		// name, bank id, card type, extra line, submit button. Most of them align their left edge
		// with the title.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.r_sv_layout);
		layoutParams.topMargin = UiUtil.dpToPx(this, 30.0F);
		layoutParams.leftMargin = UiUtil.dpToPx(this, 15.0F);
		titleView.setLayoutParams(layoutParams);

		// previewImage
		int width = this.screenWidth - 2 * UiUtil.dpToPx(this, 15.0F);
		// The width is the screen width less a 15 dp margin on each side. The height of one fifth
		// gives the same 5:1 shape as the 400x80 bitmap from initData. If 15 dp is 45 px on a 1080
		// px screen, the box is 990 by 198.
		layoutParams = new RelativeLayout.LayoutParams(width,
				(int) (width * 0.2));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.sv_title);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		previewImage.setLayoutParams(layoutParams);

		// inputLayout
		layoutParams = new RelativeLayout.LayoutParams(
				this.screenWidth * 1, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.pic_preview);
		inputLayout.setLayoutParams(layoutParams);

		// bankNameView
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.input_layout);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		bankNameView.setLayoutParams(layoutParams);

		// bankIdView
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.sv_bank_organizations);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		bankIdView.setLayoutParams(layoutParams);

		// cardTypeView
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.textView_bankId);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		cardTypeView.setLayoutParams(layoutParams);

		// extraView
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.sv_bank_card_type);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		extraView.setLayoutParams(layoutParams);

		// submitButton
		width = this.screenWidth - 2 * UiUtil.dpToPx(this, 15.0F);
		layoutParams = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.sv_bank_card_digits);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.sv_title);
		layoutParams.topMargin = UiUtil.dpToPx(this, 10.0F);
		submitButton.setLayoutParams(layoutParams);
		submitButton.setOnClickListener(new ConfirmClickListener(this));

	}
	/**
	 * Pixel size that fillInputs applies to every shown number field. initViews sets it, so it is
	 * zero before then.
	 */
	int textSize;

	@Override
	protected void initData() {

		// A missing PicR or StringR extra comes back null, and its block below is skipped.
		Intent intent = getIntent();
		picResult = intent.getIntArrayExtra("PicR");
		char[] result = intent.getCharArrayExtra("StringR");
		devCode = intent.getStringExtra("devCode");

		if (result != null) {
			String resulTemp = String.valueOf(result);
			// The text is split on single spaces. 6222 0212 3456 7890 gives four pieces and so
			// four fields, and two spaces in a row add an empty piece.
			String[] temp = resulTemp.split(" ");

			fillInputs(temp.length, temp);
			// This runs after fillInputs because it reads the number back from the edit fields.
			queryCardInfo();

		}

		if (picResult != null) {
			// PicR must hold at least 400*80 = 32000 pixels, or createBitmap throws.
			Bitmap b = Bitmap.createBitmap(picResult, 400, 80,
					Bitmap.Config.ARGB_8888);
			previewImage.setImageBitmap(b);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter or back: refresh the card info and hide the keyboard
		if (event.getKeyCode() == 66 || event.getKeyCode() == 4) {
			queryCardInfo();
			// The event is still passed to super afterwards, so the key keeps its usual effect
			// after the lookup.
			inputLayout.clearFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							inputLayout.getWindowToken(), 0);
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Rebuilds the card number from the five fields and removes spaces. It then fills the four
	 * info views from the array that c.a returns for devCode and that number.
	 */
	private void queryCardInfo() {

		StringBuffer bankCardNo = new StringBuffer("");
		bankCardNo.append(editText1.getText())
				.append(editText2.getText()).append(editText3.getText())
				.append(editText4.getText()).append(editText5.getText());

		String bankCardNoString = null;
		for (int i = 0; i < bankCardNo.length(); i++) {

			char s=bankCardNo.charAt(i);
			if (s == ' ') {
				// Decrementing i after deleteCharAt checks the same index again, which now holds
				// the next character. For 12 3, the space at index 2 is removed and index 2 is
				// checked again, giving 123.
				bankCardNo.deleteCharAt(i--);
			}
			// Assigned only inside the loop, so it stays null exactly when all five fields are
			// empty.
			bankCardNoString = bankCardNo.toString();
		}
		if (bankCardNoString != null) {
			// A non-null but empty string means the fields held only spaces. The method returns
			// and leaves the previous info on screen.
			if (bankCardNoString == null || bankCardNoString.equals("")) {
				return;
			} else {
				String name = null;
				String info = null;
				String digits = null;
				String id = null;
				// 银行卡识别
				c BCRService = new com.dalbelia.bankcard.c(
						this);
				// The entries are read as [0] bank name, [1] card type, [2] bank id and [3] digits
				// line. A [0] of a single space or -1 selects the cases below.
				String[] recogInfo = BCRService.a(devCode,
						bankCardNoString);

				// A single-space name gets a fixed resource message, and the other three values
				// stay null.
				if (recogInfo[0].equals(" ")) {
					name = getResources().getString(2131231665);
				} else {
					if (recogInfo[0].equals("-1")) {
						// For -1, recogInfo[1] is shown as a toast and all four values stay null.
						Toast.makeText(this, recogInfo[1], Toast.LENGTH_LONG).show();
					} else {
						// Each line is a resource label, a space, and the matching array entry.
						name = getResources().getString(
								2131230921)
								+ " " + recogInfo[0];
						id = getResources().getString(
								2131230917)
								+ " " + recogInfo[2];
						info = getResources().getString(
								2131230938)
								+ " " + recogInfo[1];
						digits = getResources().getString(
								2131230941)
								+ " " + recogInfo[3];
					}
				}
				Log.i("TAG", Arrays.toString(recogInfo));

				// setText(null) shows empty text, so any value left null clears its view.
				bankIdView.setText(id);
				bankNameView.setText(name);
				cardTypeView.setText(info);
				extraView.setText(digits);
			}
		}else {
			// Reached only when every field was empty, so the info views are cleared.
			bankNameView.setText("");
			bankIdView.setText("");
			cardTypeView.setText("");
			extraView.setText("");
		}

	}

	@Override
	protected void initTitleBar() {

		// initTitleBar and getPageName use the same text.
		setTitle("银行卡信息");
	}

	/**
	 * length decides how many of the five fields are used. Each used field gets one piece, bold
	 * black text at textSize pixels, a max length equal to that piece's length, and the same
	 * background. Unused fields are set GONE. A single piece is regrouped first, and the method
	 * then calls itself with the new pieces.
	 */
	private void fillInputs(int length, String[] temp) {
		switch (length) {
		case 1:
			// A single unsplit number is regrouped into blocks of four
			String value = temp[0];
			// Shorter text is grouped in fours as far as it goes. Characters past the
			// 19th are dropped. Example: 1234567890123456789 becomes 1234 5678 9012 3456 789,
			// which is five pieces, so the default case fills the fields.
			char[] chars = value.toCharArray();
			if (chars.length >= 19) {
				chars = new char[] { chars[0], chars[1], chars[2], chars[3], ' ',
						chars[4], chars[5], chars[6], chars[7], ' ', chars[8],
						chars[9], chars[10], chars[11], ' ', chars[12], chars[13],
						chars[14], chars[15], ' ', chars[16], chars[17], chars[18] };
			} else {
				// Example: 1234567890 becomes 1234 5678 90, which is three pieces, so case 3 fills
				// three fields.
				StringBuilder grouped = new StringBuilder();
				for (int i = 0; i < chars.length; i++) {
					if (i > 0 && i % 4 == 0) {
						grouped.append(' ');
					}
					grouped.append(chars[i]);
				}
				chars = grouped.toString().toCharArray();
			}
			value = String.valueOf(chars);
			String[] newTemp = value.split(" ");
			// Up to four characters stay as one piece. That piece goes to the first field with an
			// empty second piece, so 123 gives {123, ""}.
			if (newTemp.length > 1) {
				fillInputs(newTemp.length, newTemp);
			} else {
				fillInputs(2, new String[] { value, "" });
			}
			break;
		case 2:
			editText1.setText(temp[0]);
			editText2.setText(temp[1]);
			
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText1.setTypeface(Typeface.DEFAULT_BOLD);
			editText2.setTypeface(Typeface.DEFAULT_BOLD);
			// Each field is capped at the length of its recognized piece, so an edit can change
			// digits but not add more. A piece of 6222 allows four characters.
			editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[0].length()) });
			// An empty piece, as from the short-number path, gives a filter of length 0, so
			// nothing can be typed into editText2.
			editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[1].length()) });
			
			editText1.setTextColor(Color.BLACK);
			editText2.setTextColor(Color.BLACK);
			
			editText1.setBackgroundResource(2130837800);
			editText2.setBackgroundResource(2130837800);
			
			// GONE fields take no space, and nothing in this class makes them visible again.
			editText3.setVisibility(View.GONE);
			editText4.setVisibility(View.GONE);
			editText5.setVisibility(View.GONE);
			break;
		case 3:
			editText1.setText(temp[0]);
			editText2.setText(temp[1]);
			editText3.setText(temp[2]);
			
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText1.setTypeface(Typeface.DEFAULT_BOLD);
			editText2.setTypeface(Typeface.DEFAULT_BOLD);
			editText3.setTypeface(Typeface.DEFAULT_BOLD);
			editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[0].length()) });
			editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[1].length()) });
			editText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[2].length()) });
			
			editText1.setTextColor(Color.BLACK);
			editText2.setTextColor(Color.BLACK);
			editText3.setTextColor(Color.BLACK);
			
			editText1.setBackgroundResource(2130837800);
			editText2.setBackgroundResource(2130837800);
			editText3.setBackgroundResource(2130837800);
			
			editText4.setVisibility(View.GONE);
			editText5.setVisibility(View.GONE);
			break;
		case 4:
			editText1.setText(temp[0]);
			editText2.setText(temp[1]);
			editText3.setText(temp[2]);
			editText4.setText(temp[3]);
			
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText1.setTypeface(Typeface.DEFAULT_BOLD);
			editText2.setTypeface(Typeface.DEFAULT_BOLD);
			editText3.setTypeface(Typeface.DEFAULT_BOLD);
			editText4.setTypeface(Typeface.DEFAULT_BOLD);
			editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[0].length()) });
			editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[1].length()) });
			editText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[2].length()) });
			editText4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[3].length()) });
			
			editText1.setTextColor(Color.BLACK);
			editText2.setTextColor(Color.BLACK);
			editText3.setTextColor(Color.BLACK);
			editText4.setTextColor(Color.BLACK);
			
			editText1.setBackgroundResource(2130837800);
			editText2.setBackgroundResource(2130837800);
			editText3.setBackgroundResource(2130837800);
			editText4.setBackgroundResource(2130837800);
			
			editText5.setVisibility(View.GONE);
			break;
		// With five or more pieces, only the first five are shown, and any later pieces go into no
		// field.
		default:
			editText1.setText(temp[0]);
			editText2.setText(temp[1]);
			editText3.setText(temp[2]);
			editText4.setText(temp[3]);
			editText5.setText(temp[4]);
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			editText1.setTypeface(Typeface.DEFAULT_BOLD);
			editText2.setTypeface(Typeface.DEFAULT_BOLD);
			editText3.setTypeface(Typeface.DEFAULT_BOLD);
			editText4.setTypeface(Typeface.DEFAULT_BOLD);
			editText5.setTypeface(Typeface.DEFAULT_BOLD);
			editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[0].length()) });
			editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[1].length()) });
			editText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[2].length()) });
			editText4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[3].length()) });
			editText5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					temp[4].length()) });

			editText1.setTextColor(Color.BLACK);
			editText2.setTextColor(Color.BLACK);
			editText3.setTextColor(Color.BLACK);
			editText4.setTextColor(Color.BLACK);
			editText5.setTextColor(Color.BLACK);
			
			editText1.setBackgroundResource(2130837800);
			editText2.setBackgroundResource(2130837800);
			editText3.setBackgroundResource(2130837800);
			editText4.setBackgroundResource(2130837800);
			editText5.setBackgroundResource(2130837800);
			break;
		}

		// Appends this call's pieces to resultText, joined without spaces.
		for (int i = 0; i < temp.length; i++) {
			resultText += temp[i];
		}
	}

	@Override
	protected String getPageName() {
		return "银行卡信息";
	}
}
