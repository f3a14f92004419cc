/*
 * Gives the activity's pressableText visual press feedback: white while pressed, then the
 * phone-text color resource once released.
 */
package com.melmevio.ui.loanfast;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.melmevio.R;

class TextColorTouchListener implements View.OnTouchListener {
    final  FastApplyActivity activity;

    TextColorTouchListener(FastApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            activity.pressableText.setTextColor(Color.WHITE);
        }else if(MotionEvent.ACTION_UP == event.getAction()){
            activity.pressableText.setTextColor(activity.getResources().getColor(R.color.fast_service_phone_text));
        }
        // Returns false so the touch is not consumed and the view's own click handling still runs.
        return false;
    }
}
