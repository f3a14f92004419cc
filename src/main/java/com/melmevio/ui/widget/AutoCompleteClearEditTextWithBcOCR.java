package com.melmevio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.ui.loanfast.BankCardValidateAvtivity;
import com.melmevio.util.EventTracker;

/**
 * 包含清除和OCR扫描功能的输入框
 */
public class AutoCompleteClearEditTextWithBcOCR extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Set once in init. Any right drawable from XML is replaced.
     */
    private Drawable clearDrawable;
    private Drawable ocrDrawable;
    private boolean hasFocus;

    /**
     * OCR when the text is empty, CLEAR when focused with text, NULL when unfocused with text.
     * onTouchEvent acts on this value, not on the drawable.
     */
    private DRAWABLE_STATUS drawableStatus= DRAWABLE_STATUS.DRAWABLE_OCR;
    View.OnFocusChangeListener focusListener = null;
    private String  trackKey;

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }

    public AutoCompleteClearEditTextWithBcOCR(Context context) {
        this(context, null);
    }

    public AutoCompleteClearEditTextWithBcOCR(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoCompleteClearEditTextWithBcOCR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(R.drawable.btn_clear_bg);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        ocrDrawable = getResources().getDrawable(R.drawable.btn_ocr_bg);
        ocrDrawable.setBounds(0, 0, ocrDrawable.getIntrinsicWidth(), ocrDrawable.getIntrinsicHeight());
        // Starts on the OCR icon. The first focus change or text change re-evaluates it.
        this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_OCR);
        // Registered through super because the override below only stores the caller's listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // 光标在首次触摸时才显示，见onTouchEvent
        this.setCursorVisible(false);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // Same hit band as ClearEditText: between the start of the right padding area and
                // the plain right padding.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    switch(drawableStatus){
                        case DRAWABLE_OCR:
                            // start Intent
                            Intent it = new Intent("com.dalbelia.bankcard.ScanCamera");
                            it.putExtra("devCode", "YOUR_DEV_CODE");
                            it.putExtra("CopyrightInfo", "");
                           // Throws ClassCastException unless the context is an Activity. The scan
                           // result returns to that activity's onActivityResult with request code
                           // 1.
                           final Activity act = (Activity) this.getContext();
                            act.startActivityForResult(it, 1);
                            // 埋点上传
                            if(act instanceof BankCardValidateAvtivity){
                                EventTracker.trackEvent(act,"极速-信用卡银联验证-OCR");
                            }
                            break;
                        case DRAWABLE_CLEAR:
                            // Clearing triggers onTextChanged, which switches the icon back to
                            // OCR.
                            this.setText("");
                            break;
                        default:
                            break;
                    }

                }
            }
            setCursorVisible(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusListener = onFocusChangeListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // An empty field always offers OCR, whether focused or not. Text shows the clear icon only
        // while focused.
        if (hasFocus) {
            if(this.getText().length()>0){
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_CLEAR);
            }else{
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_OCR);
            }
        } else {
            if(this.getText().length()>0){
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_NULL);
            }else{
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_OCR);
            }
        }

        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }

        if (hasFocus) {
            if(null!=trackKey) {
                CreditPersonApplication.getInfoCollector().collectInputGetFocusInfo(trackKey, this.getText().toString());
            }
        }else{
            if(null!=trackKey) {
                CreditPersonApplication.getInfoCollector().collectInputLoseFocusInfo(trackKey);
            }
        }
    }

    protected void setDrawableStatus(DRAWABLE_STATUS drawableStatus) {
        Drawable rightDrawable = null;
        // The state is stored together with the icon so that onTouchEvent always matches what is
        // drawn.
        this.drawableStatus=drawableStatus;
        switch(drawableStatus){
            case DRAWABLE_OCR:
                rightDrawable = ocrDrawable;
                break;
            case DRAWABLE_CLEAR:
                rightDrawable = clearDrawable;
                break;
            default:
                rightDrawable = null;
                break;
        }
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Runs even without focus. Text set from code hides the icon, and emptying the field
        // brings OCR back.
        if(s.length()>0){
            if (hasFocus) {
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_CLEAR);
            }else{
                this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_NULL);
            }
        }else{
            this.setDrawableStatus(DRAWABLE_STATUS.DRAWABLE_OCR);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only fields given a track key report their input.
        if (null != trackKey) {
            CreditPersonApplication.getInfoCollector().collectInputString(trackKey, editable.toString());
        }
    }

    public enum DRAWABLE_STATUS {
        DRAWABLE_OCR,DRAWABLE_CLEAR,DRAWABLE_NULL
    }
}
