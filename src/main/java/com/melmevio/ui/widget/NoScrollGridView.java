/*
 * GridView measured with a very large at-most height, so it takes the full height of all its rows
 * instead of scrolling inside a limited height.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);

	}
	
	public NoScrollGridView(Context context,AttributeSet attrs) {
		super(context,attrs);

	}

	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
		
        	// MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size, because the top two
        	// bits hold the mode.
        	int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);    
            super.onMeasure(widthMeasureSpec, expandSpec);

    }    
   
}
