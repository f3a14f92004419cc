/*
 * ScrollView that turns off its fading edge and also passes intercepted touch events to a
 * GestureDetector.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 允许自定义ScrollView接受触摸事件
 * 
 */
public class CustomScrollView extends ScrollView {
	private GestureDetector gestureDetector;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		// Removes the default fading edge effect
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because of the short-circuit, the detector sees only events the ScrollView would
		// intercept, and interception needs both to agree.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}
}
