/*
 * Text field that empties itself when the user taps its right compound drawable, shows that
 * drawable only while it has focus and text, and reports focus and edits under an optional
 * trackKey. init registers the widget as its own focus listener and text watcher, so an outside
 * focus listener is only stored and then called from onFocusChange. onFocusChange and
 * onTextChanged show or hide the clear icon, and onTouchEvent checks the current right drawable to
 * decide whether a tap clears.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;

/**
 * Text field whose right compound drawable works as a clear button. The button shows only while
 * the field has focus and holds text. It is an AutoCompleteTextView, so AutoCompleteClearEditText
 * adds only the auto-complete style.
 */
public class ClearEditText extends AutoCompleteTextView implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Icon put into and taken out of the right drawable slot; it comes from the XML right
     * drawable, or from btn_clear_bg when none is set.
     */
    private Drawable clearDrawable;
    private boolean hasFocus;
    View.OnFocusChangeListener focusListener = null;
    private String trackKey;

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.btn_clear_bg);
        }
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set here once to its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registered through super because the overridden setter below only stores an outside
        // listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // 光标在首次触摸时才显示，见onTouchEvent
        this.setCursorVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The icon fills the strip between the total right padding, which includes the
                // drawable, and the plain right padding. For example, with width 300, paddingRight
                // 10 and totalPaddingRight 50, a release at x between 250 and 290 clears the
                // field.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
            // Every release shows the cursor, ending the hidden state set in init, and the event
            // still goes on to super after a clear.
            setCursorVisible(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener ) {
        focusListener = onFocusChangeListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }

        if (hasFocus) {
            // Gaining focus reports the key with the current text and losing focus reports only
            // the key; nothing is sent while trackKey is null.
            if(null!=trackKey) {
                CreditPersonApplication.getInfoCollector().collectInputGetFocusInfo(trackKey, this.getText().toString());
            }
        }else{
            if(null!=trackKey) {
                CreditPersonApplication.getInfoCollector().collectInputLoseFocusInfo(trackKey);
            }
        }
    }

    public void setClearIconVisible(boolean isVisible) {
        Drawable rightDrawable;
        if (isVisible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        // Reads the other three drawables again so that only the right slot changes.
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Ignored while unfocused, so text set on an unfocused field leaves the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, including the clear button's setText(""), and sends the whole
        // current text.
        if (null != trackKey) {
            CreditPersonApplication.getInfoCollector().collectInputString(trackKey, editable.toString());
        }
    }
}
