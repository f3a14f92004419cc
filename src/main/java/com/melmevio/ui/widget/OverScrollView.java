/*
 * ScrollView that, once scrolled to its top or bottom, lets the user drag the content past that
 * edge and springs it back on release. On attach its single child is moved into an
 * OverScrollContainer. Edge drags then call container.moveBy with damped, clamped deltas and add
 * them to dragOffset, which is positive past the bottom and negative past the top. Release calls
 * resetPosition and tells the edge listener when the pull passed pullThreshold. A drag is armed
 * only when the finger goes down at an edge, and flings that hit the scroll limit get a smaller
 * bounce from flingOffset in onOverScrolled.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {

    private OverScrollContainer container;

    /**
     * touching is true from any touch event until UP or CANCEL; onOverScrolled bounces only while
     * it is false.
     */
    private boolean touching, scrollDisabled, scrolledOverEdge;

    /**
     * Displacement applied when a fling hits the scroll limit; set in fling and cleared after use.
     */
    private int flingOffset;

    /**
     * Running drag distance past the edge: positive past the bottom, negative past the top, zero
     * at rest.
     */
    private int dragOffset;

    /**
     * Set only by an ACTION_DOWN at an edge; MOVE events move the container only while it is true.
     */
    private boolean pulling;

    private float lastY;

    private boolean overScrollEnabled = true;

    private OverScrollScrollListener scrollListener;

    private OverScrollDragListener dragListener;

    private OverScrollEdgeListener edgeListener;

    private int activePointerId = -1;

    private boolean bounceEnabled = true;

    /**
     * Smallest dragOffset size at release for which the edge listener is told of a pull.
     */
    private int pullThreshold = 120;

    public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyOverScrollMode();
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollView(Context context) {
        this(context, null);
    }

    /**
     * 禁用系统默认的越界滚动效果
     */
    private void applyOverScrollMode() {
        // View has setOverScrollMode from GINGERBREAD on, and older levels go through ViewCompat.
        // With the platform effect off, only the container drag is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            ViewCompat.setOverScrollMode(this, ViewCompat.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean v;
        if (!overScrollEnabled) {
            v = super.onInterceptTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pull is armed here, where the DOWN is seen even when a child later takes
                    // the gesture.
                    if (isAtEdge()) {
                        pulling = true;
                        lastY = (int) ev.getY();
                        activePointerId = ev.getPointerId(0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                    }
                    break;
            }
            v = super.onInterceptTouchEvent(ev);
        }
        return v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed;
        touching = true;
        // Every UP or CANCEL reports a release to the drag listener before the edge checks below.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragListener != null) {
                dragListener.onRelease();
            }
            touching = false;
        }
        if (!overScrollEnabled) {
            consumed = super.onTouchEvent(event);
        } else if (!isAtEdge()) {
            // Keeps lastY current during normal scrolling, so the first edge delta is measured
            // from the latest finger position.
            lastY = (int) event.getY();
            consumed = super.onTouchEvent(event);
        } else {
            // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    lastY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // notifyEdgeReached reads dragOffset, so it must run before the offset is
                    // zeroed.
                    container.resetPosition();
                    notifyEdgeReached();
                    dragOffset = 0;
                    pulling = false;
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pulling) {
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex != -1) {
                            final float y = event.getY(pointerIndex);
                            // deltaY is positive when the finger moves up, which pushes the
                            // content past the bottom; lastY 400 and y 385 give 15.
                            int deltaY = (int) (lastY - y);
                            lastY = y;
                            // Beyond 1200 px, further movement in the same direction is dropped;
                            // movement back toward zero still passes.
                            if (Math.abs(dragOffset) >= 60 * 20 && dragOffset * deltaY > 0) {
                                deltaY = 0;
                            }
                            // A delta that would flip the offset's sign, such as offset 10 with
                            // delta -15, returns to rest instead of crossing over.
                            if (dragOffset * (dragOffset + deltaY) < 0) {
                                container.resetPosition();
                                dragOffset = 0;
                                break;
                            } else if ((!isAtBottom() && dragOffset > 0) || (!isAtTop() && dragOffset < 0)) {
                                container.resetPosition();
                                dragOffset = 0;
                                break;
                            } else {
                                if (dragOffset * deltaY > 0) {
                                    // Compound assignment truncates to int, so 15 becomes 13.
                                    deltaY *= 0.9f;
                                }
                            }
                            if (dragOffset == 0) {
                                // The first step out of rest is cut to 0.45 of the finger
                                // movement, so 15 becomes 6, while deltas of 2 or less become 0
                                // and stop at the next check.
                                deltaY *= 0.9f * 0.5f;
                            }
                            if (dragOffset == 0 && deltaY == 0) {
                                break;
                            }
                            // Each step is capped at 20 px either way.
                            if (Math.abs(deltaY) > 20) {
                                deltaY = deltaY > 0 ? 20 : -20;
                            }
                            dragOffset += deltaY;
                            // A positive offset is kept only at the bottom and a negative one only
                            // at the top; when the content fits the view both are true, so either
                            // direction works.
                            if (isAtTop() && dragOffset > 0 && !isAtBottom()) {
                                dragOffset = 0;
                            } else if (isAtBottom() && dragOffset < 0 && !isAtTop()) {
                                dragOffset = 0;
                            } else {
                                container.moveBy(0, deltaY);
                                if (dragListener != null) {
                                    dragListener.onDrag(deltaY, dragOffset);
                                }
                                // Consumed without calling super, so the ScrollView doesn't also
                                // scroll by the same movement.
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    final int index = event.getActionIndex();
                    final float y = event.getY(index);
                    lastY = (int) y;
                    // The newest finger becomes the tracked one.
                    activePointerId = event.getPointerId(index);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    this.handlePointerUp(event);
                    if (activePointerId != -1) {
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        final float y = event.getY(pointerIndex);
                        lastY = (int) y;
                    }
                    break;
            }
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    /**
     * 处理多点触控
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            final float y = event.getY(newPointerIndex);
            lastY = (int) y;
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    public boolean isAtEdge() {
        return isAtTop() || isAtBottom();
    }

    /*判断页面是否处于顶部*/
    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    /*判断页面是否处于底部*/
    private boolean isAtBottom() {
        // Compares against the container's height; fillViewport stretches a shorter child to the
        // view's height, so top and bottom can both be true.
        return getScrollY() + getHeight() == container.getHeight();
    }

    private void wrapContent() {
        setFillViewport(true);
        // The null check stops a re-attach from wrapping the container inside another container.
        if (container == null) {
            View oldContent = getChildAt(0);
            container = new OverScrollContainer(getContext());
            removeAllViews();
            container.addView(oldContent);
            addView(container, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        wrapContent();
        super.onAttachedToWindow();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scroll callbacks are held back while a drag displacement is in effect.
        if (scrollListener != null && dragOffset == 0) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Set once a nonzero scrollY is reported while bouncing is enabled.
        if (bounceEnabled && !scrolledOverEdge) {
            if (scrollY != 0) {
                scrolledOverEdge = true;
            }
        }
        if (clampedY) {
            // Bounces only after the finger is up, and flingOffset is zeroed so a later clamp
            // doesn't repeat it.
            if (!touching && scrolledOverEdge) {
                container.moveBy(0, flingOffset);
                container.resetPosition();
                flingOffset = 0;
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    private void notifyEdgeReached() {
        if (edgeListener != null) {
            // Pulling past the bottom by more than pullThreshold, such as dragOffset 150 against
            // 120, reports onBottomPulled; the negative mirror at the top reports onTopPulled.
            if (dragOffset > pullThreshold && isAtBottom()) {
                edgeListener.onBottomPulled();
            }
            if (dragOffset < -pullThreshold && isAtTop()) {
                edgeListener.onTopPulled();
            }
        }
    }

    @Override
    public void computeScroll() {
        if (!scrollDisabled) {
            super.computeScroll();
        }
    }

    @Override
    public void fling(int velocityY) {
        // Integer division gives velocity/100, so 3000 becomes 30 and -450 becomes -4.
        flingOffset = (velocityY * 50) / 5000;
        super.fling(velocityY);
    }

}
