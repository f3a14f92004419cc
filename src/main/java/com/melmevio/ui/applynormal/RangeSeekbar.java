/*
 * Custom view that draws labels at evenly spaced steps along a bar and lets the user drag thumbs
 * to choose steps. minValue and maxValue hold the left and right positions as fractional step
 * numbers. Dragging moves them by the pixel delta divided by stepWidth. Releasing snaps them to a
 * whole step through a Scroller animation, which computeScroll converts back into step units.
 * onMeasure lays out the bar, ticks and stepWidth, while onDraw paints them and records the thumb
 * bounds that the next touch hit-tests against. Settled steps are reported to the ResultCallback
 * together with their label.
 */
package com.melmevio.ui.applynormal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.melmevio.R;

/**
 * 滑动选择控件, sdk level 8开始支持
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class RangeSeekbar extends View {

    /**
     * 选中Thumb的状态
     */
    private int[] pressedState = new int[]{
            android.R.attr.state_pressed, android.R.attr.state_enabled
    };
    /**
     * 未选Thumb的状态
     */
    private int[] normalState = new int[]{
            -android.R.attr.state_pressed, android.R.attr.state_enabled
    };
    /**
     * Fractional step positions: 0 is the first label and labels.length - 1 is the last, so 2.5
     * lies halfway between the third and fourth labels.
     */
    private float minValue = 0, maxValue = 1;//选中区域的开始index及结束的index
    private ResultCallback listener;

    /**
     * Whole-step indices the thumbs last settled on; snap animations move minValue and maxValue
     * towards them.
     */
    private int selectedLeftIndex = 0;//当前选中区域的值
    private int selectedRightIndex = 1;//当前选中区域的值

    /**
     * Ids of the pointers dragging each thumb, or -1 when none, so moves from other fingers are
     * ignored.
     */
    private int leftPointerId = -1;
    private int rightPointerId = -1;
    private CharSequence[] labels;
    /**
     * stepWidth is a whole number of pixels, and every step-to-pixel conversion multiplies or
     * divides by it.
     */
    private int stepWidth, rightEdgeX; // 相邻下标之间的距离  可选择的RtightThumb 右边界的 x 坐标

    private float[] textWidths;
    //通常分左右两区域
    private RectF leftBarRect, rightBarRect;
    //可选时的线条
    private RectF barRect;
    /**
     * Spans from the first step's x to the far end of the track, with each end inset by half a
     * thumb.
     */
    private RectF selectedRect;
    //小刻度线条
    private RectF[] tickRectFs;
    //内边距
    private Rect paddingRect;
    /**
     * Reflect where the thumbs were last drawn and serve as their touch targets.
     */
    private Rect leftThumbBounds, rightThumbBounds;
    //小刻度
    private Rect[] tickRects;

    private int textSize;//文字大小
    private int selectedTextSize;
    private int textPadding;//文字padding
    private int textColor;
    private int selectedTextColor;
    private int activeBarColor; //已选中的线条颜色
    private int inactiveBarColor; //未选中的
    private int textColorAlt;
    private int selectedTextColorAlt;
    private int barHeight;//线条的高度
    private Paint textPaint;//文字
    private Paint tickPaint;//小刻度线
    private int animDuration;
    private Drawable leftThumb;
    private Drawable rightThumb;
    /**
     * x of the previous touch event for each thumb, so each move adds only the change since then.
     */
    private int leftDownX;
    private int rightDownX;
    private boolean leftDragging;
    private boolean rightDragging;
    private Scroller leftScroller;
    private Scroller rightScroller;

    /**
     * 方向
     */
    enum DIRECTION {
        LEFT, RIGHT
    }

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read first because the array sizes, the paints and the label widths below
        // depend on labels and textSize.
        readAttributes(context, attrs);
        // Created lazily both here and in setPadding, so whichever runs first makes the rect.
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        paddingRect.left = getPaddingLeft();
        paddingRect.top = getPaddingTop();
        paddingRect.right = getPaddingRight();
        paddingRect.bottom = getPaddingBottom();

        leftThumbBounds = new Rect();
        rightThumbBounds = new Rect();

        leftBarRect = new RectF();
        rightBarRect = new RectF();
        barRect = new RectF();
        selectedRect = new RectF();
        // Labels are required: onMeasure and onDraw read labels.length and these arrays, which
        // exist only when labels were given.
        if (labels != null) {
            textWidths = new float[labels.length];
            tickRects = new Rect[labels.length];
            tickRectFs = new RectF[labels.length];
        }
        leftScroller = new Scroller(context, new DecelerateInterpolator());
        rightScroller = new Scroller(context, new DecelerateInterpolator());

        initPaints();
        measureLabels();
        setWillNotDraw(false);
        setFocusable(true);
        setClickable(true);
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RangeSeekbar);
            // Styleable entries are read by position, so these numbers must match the attribute
            // order in R.styleable.RangeSeekbar. Dimension defaults are raw pixels, and
            // animDuration defaults to 10 ms.
            animDuration = typedArray.getInteger(11, 10);
            leftThumb = typedArray.getDrawable(4);
            rightThumb = typedArray.getDrawable(5);

            textColor = typedArray.getColor(7,
                    Color.rgb(153, 153, 153));
            selectedTextColor = typedArray.getColor(8,
                    Color.rgb(242, 79, 115));
            textColorAlt = typedArray.getColor(7,
                    Color.WHITE);
            selectedTextColorAlt = typedArray.getColor(8,
                    Color.BLACK);
            inactiveBarColor = typedArray.getColor(9,
                    Color.rgb(218, 215, 215));
            activeBarColor = typedArray.getColor(10,
                    Color.rgb(242, 79, 115));
            barHeight = (int) typedArray.getDimension(0, 10);
            textSize = (int) typedArray.getDimension(1, 15);
            selectedTextSize = (int) typedArray.getDimension(2,
                    15);
            textPadding = (int) typedArray.getDimension(3,
                    15);
            labels = typedArray.getTextArray(6);

            // A non-empty label array starts the range at its full extent, with the left thumb on
            // step 0 and the right on the last step. For example, 5 labels give maxValue 4.
            if (labels != null && labels.length > 0) {//初始值为开末项 最低为开首项
                minValue = 0;
                maxValue = labels.length - 1;
                selectedRightIndex = (int) maxValue;
            }
            typedArray.recycle();
        }
    }

    /**
     * 初始化 文字及线条paint
     */
    private void initPaints() {
        // textPaint paints the bars as well as the labels and is recoloured before each shape.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize(textSize);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Style.FILL);
        tickPaint.setTextSize(textSize);
    }

    private void measureLabels() {
        if (labels != null && labels.length > 0) {
            for (int i = 0, lenth = labels.length; i < lenth; i++) {
                // Widths use the unselected textSize and are reused in onDraw to centre each label
                // on its step.
                textWidths[i] = textPaint.measureText(labels[i].toString());
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        paddingRect.left = left;
        paddingRect.top = top;
        paddingRect.right = right;
        paddingRect.bottom = bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least the taller of bar and thumbs, plus label room and vertical padding,
        // and is forced to EXACTLY. For example, bar 10, thumbs 40, textPadding 15, textSize 15
        // and no padding give 70 when the parent offers less.
        int defHeight = MeasureSpec.getSize(heightMeasureSpec);
        int thumbHeight = Math.max(leftThumb.getIntrinsicHeight(),
                rightThumb.getIntrinsicHeight());
        defHeight = MeasureSpec
                .makeMeasureSpec(
                        Math.max(
                                defHeight,
                                Math.max(barHeight, thumbHeight) + textPadding
                                        + textSize + paddingRect.top + paddingRect.bottom),
                        MeasureSpec.EXACTLY);
        int defWidth = MeasureSpec.getSize(widthMeasureSpec);

        //获取滑动区域
        selectedRect.left = paddingRect.left + leftThumb.getIntrinsicWidth() / 2;
        selectedRect.right = defWidth - paddingRect.right - rightThumb.getIntrinsicWidth() / 2;
        // The label line sits above the bar, so the bar starts textSize + textPadding below the
        // top padding.
        selectedRect.top = paddingRect.top + textSize + textPadding;
        selectedRect.bottom = selectedRect.top + barHeight;

        // leftBarRect and rightBarRect are the half-thumb stubs outside the step range at each
        // end.
        leftBarRect.left = paddingRect.left;
        leftBarRect.right = selectedRect.left;
        leftBarRect.top = selectedRect.top;
        leftBarRect.bottom = selectedRect.bottom;

        rightBarRect.right = defWidth - paddingRect.right;
        rightBarRect.left = selectedRect.right;
        rightBarRect.top = selectedRect.top;
        rightBarRect.bottom = selectedRect.bottom;

        barRect.top = selectedRect.top;
        barRect.bottom = selectedRect.bottom;

        // The cast binds to the width before the integer division, so any remainder is dropped:
        // 505 px over 5 labels gives 126, which puts the last step at 504. A single label makes
        // the divisor zero and throws ArithmeticException.
        stepWidth = (int) (selectedRect.right - selectedRect.left) / (labels.length - 1);
        rightEdgeX = (int) (selectedRect.right + rightThumb.getIntrinsicWidth() / 2);

        // Each tick is 15 px tall and 2 px wide, standing on the bar's top edge at its step's x.
        for (int i = 0; i < labels.length; i++) {
            if (tickRectFs[i] == null) {
                tickRectFs[i] = new RectF();
            }
            tickRectFs[i].bottom = leftBarRect.top;
            tickRectFs[i].top = tickRectFs[i].bottom - 15f;
            tickRectFs[i].left = selectedRect.left + stepWidth * i;
            tickRectFs[i].right = tickRectFs[i].left + 2f;
        }

        // Passes on the adjusted height spec; the width spec goes through unchanged.
        super.onMeasure(widthMeasureSpec, defHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int length = labels.length;

        textPaint.setTextSize(textSize);

        Drawable drawable = null;

        float radius = barHeight / 2f;
        // barRect spans the chosen range in pixels, from the left thumb's position to the right
        // one's.
        barRect.left = selectedRect.left + stepWidth * minValue;
        barRect.right = selectedRect.left + stepWidth * maxValue;

        // With the full range selected, the whole track is drawn in the inactive colour. Otherwise
        // the track is drawn active and the span between the thumbs is drawn inactive on top of
        // it.
        if (minValue == 0 && maxValue == (length - 1)) {
            textPaint.setColor(inactiveBarColor);
            canvas.drawRoundRect(selectedRect, radius, radius, textPaint);
        } else {
            textPaint.setColor(activeBarColor);
            canvas.drawRoundRect(selectedRect, radius, radius, textPaint);
            textPaint.setColor(inactiveBarColor);
            canvas.drawRect(barRect, textPaint);
        }

        textPaint.setColor(activeBarColor);
        canvas.drawRect(leftBarRect, textPaint);
        textPaint.setColor(inactiveBarColor);
        canvas.drawRect(rightBarRect, textPaint);

        //绘制文字及小刻度线
        for (int i = 0; i < length; i++) {
            textPaint.setColor(textColor);
            String text = labels[i].toString();
            float width = textWidths[i];
            float offSet = selectedRect.left + stepWidth * i - width / 2f;
            // The label at the left thumb's step uses the selected colour and size and is
            // re-measured at that size for centring. Its baseline is raised by a further half of
            // its unselected width.
            if (i == selectedLeftIndex) {
                textPaint.setColor(selectedTextColor);
                textPaint.setTextSize(selectedTextSize);
                canvas.drawText(
                        text,
                        selectedRect.left + stepWidth * i
                                - textPaint.measureText(labels[i].toString()) / 2.0f,
                        selectedRect.top - textPadding - width / 2.0f, textPaint);
            } else {
                textPaint.setColor(textColor);
                textPaint.setTextSize(textSize);
                canvas.drawText(text, offSet, selectedRect.top - textPadding,
                        textPaint);
            }

            if (tickRectFs[i] != null) {
                tickPaint.setColor(inactiveBarColor);
                canvas.drawRect(tickRectFs[i], tickPaint);
            }
        }

        int width = leftThumb.getIntrinsicWidth();
        int height = leftThumb.getIntrinsicHeight();

        //绘制左边的thumb
        int left = (int) (barRect.left - width / 2f);
        // Centres the thumb vertically on the bar using integer halves. Horizontally it is centred
        // on barRect.left, which is the live minValue position.
        int top = (int) (selectedRect.top + barHeight / 2 - height / 2);
        leftThumbBounds.left = left;
        leftThumbBounds.top = top;
        leftThumbBounds.right = leftThumbBounds.left + width;
        leftThumbBounds.bottom = leftThumbBounds.top + height;
        drawable = leftThumb;
        drawable.setBounds(leftThumbBounds);
        drawable.draw(canvas);

        width = rightThumb.getIntrinsicWidth();
        height = rightThumb.getIntrinsicHeight();
        //计算右边thumb的位置
        left = (int) (barRect.right - width / 2f);
        // The right thumb's bounds follow barRect.right, and onPointerMove's edge and overlap
        // checks read them.
        top = (int) (barRect.top + barHeight / 2 - height / 2);
        rightThumbBounds.left = left;
        rightThumbBounds.top = top;
        rightThumbBounds.right = rightThumbBounds.left + width;
        rightThumbBounds.bottom = rightThumbBounds.top + height;
        drawable = rightThumb;
        drawable.setBounds(rightThumbBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Stops a scrolling parent from taking over the gesture once it starts here.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                onPointerDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onPointerMove(event);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(event);
                break;
            }
            default:
                break;
        }

        // Because the view was made clickable, this returns true, which keeps the rest of the
        // gesture coming to this view.
        return super.onTouchEvent(event);
    }

    private void onPointerDown(MotionEvent event) {
        // Reads the pointer index packed into the action: 0 for ACTION_DOWN, or the new finger's
        // index for ACTION_POINTER_DOWN.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int xPos = (int) event.getX(index);
        int yPos = (int) event.getY(index);
        if (leftThumbBounds.contains(xPos, yPos)) {
            // A second finger landing on a thumb already being dragged is ignored, so the first
            // pointer keeps control.
            if (!leftDragging) {
                leftDownX = xPos;
                leftThumb.setState(pressedState);
                leftPointerId = event.getPointerId(index);
                leftDragging = true;
                invalidate();
            }
        } else if (rightThumbBounds.contains(xPos, yPos)) {


        }

    }

    private void onPointerUp(MotionEvent event) {
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(index);
        // Only the pointer that started a drag can end it; other fingers lifting change nothing.
        if (pointerId == leftPointerId) {
            if (leftDragging) {
                // Snaps minValue to the nearer whole step. Example with stepWidth 100: minValue
                // 2.3 gives offset 0.3 and index 2, then a scroll from 230 px by -30 px back to
                // step 2.
                int lbound = (int) Math.floor(minValue);
                int rbound = (int) Math.ceil(minValue);
                float offset = minValue - lbound;
                if (offset != 0) {
                    // An offset of exactly 0.5 matches neither branch, so selectedLeftIndex keeps
                    // its previous value and the thumb animates to that step.
                    if (offset < 0.5f) {
                        selectedLeftIndex = lbound;
                    } else if (offset > 0.5f) {
                        selectedLeftIndex = rbound;
                        // Rounding up onto the right thumb's step would stack the thumbs, so it
                        // rounds down instead. For example, minValue 2.7 with the right thumb on 3
                        // settles at 2.
                        if (Math.abs(minValue - maxValue) <= 1 && selectedLeftIndex == selectedRightIndex) {
                            selectedLeftIndex = lbound;
                        }
                    }

                    // While an earlier animation still runs, computeScrollOffset returns true, so
                    // no new snap starts and no callback fires.
                    if (!leftScroller.computeScrollOffset()) {
                        int start = (int) (minValue * stepWidth);
                        int dx = selectedLeftIndex * stepWidth - start;
                        leftScroller.startScroll(start, 0, dx, 0, animDuration);
                        // The listener hears the target step when the animation starts, not when
                        // it ends.
                        notifyListener(true, selectedLeftIndex);
                    }
                } else {
                    // Released exactly on a step (also when the move was clamped at the last
                    // label), so there is no animation: that step becomes the selection.
                    selectedLeftIndex = lbound;
                    notifyListener(true, selectedLeftIndex);
                }
                // Resets the drag state and the thumb's drawable state in every outcome.
                leftDownX = 0;
                leftThumb.setState(normalState);
                leftPointerId = -1;
                leftDragging = false;
                invalidate();
            }
        } else if (pointerId == rightPointerId) {
            // Mirrors the left release: maxValue rounds to the nearer step, but rounds up when
            // rounding down would land on the left thumb's step. With a zero offset the index and
            // maxValue stay as they are and no callback fires.
            if (rightDragging) {
                int lbound = (int) Math.floor(maxValue);
                int rbound = (int) Math.ceil(maxValue);
                float offset = maxValue - lbound;

                if (offset != 0) {//防止在当前位置点击
                    if (offset > 0.5f) {
                        selectedRightIndex = rbound;
                    } else if (offset < 0.5f) {
                        selectedRightIndex = lbound;
                        if (Math.abs(minValue - maxValue) <= 1 && selectedRightIndex == selectedLeftIndex) {
                            selectedRightIndex = rbound;
                        }
                    }

                    if (!rightScroller.computeScrollOffset()) {
                        int start = (int) (maxValue * stepWidth);
                        int dx = selectedRightIndex * stepWidth - start;
                        rightScroller.startScroll(start, 0, dx, 0,
                                animDuration);
                        notifyListener(false, selectedRightIndex);
                    }
                }
                rightDownX = 0;
                rightThumb.setState(normalState);
                rightPointerId = -1;
                rightDragging = false;
                invalidate();
            }
        }
    }

    private void onPointerMove(MotionEvent event) {
        // Left drag: each move shifts minValue by the pixel change over stepWidth, so dx 30 with
        // stepWidth 100 adds 0.3.
        if (leftDragging && leftPointerId != -1 && minValue <= labels.length - 1) {
            // findPointerIndex turns the stored pointer id into this event's index for that
            // pointer.
            int pointerId = event.findPointerIndex(leftPointerId);
            float x = event.getX(pointerId);
            float dx = x - leftDownX;
            leftDownX = (int) x;
            DIRECTION direction = dx < 0 ? DIRECTION.LEFT : DIRECTION.RIGHT;
            // Once the thumb is on step 0, leftward moves are ignored.
            if (direction == DIRECTION.LEFT && minValue == 0) {
                return;
            }

            // If the thumb would pass the left padding, it pins to step 0 instead.
            if (leftThumbBounds.left + dx < paddingRect.left) {
                minValue = 0;
                invalidate();
                return;
            }

            if (dx == 0) {
                return;
            }
            // Capped at maxValue so the left thumb never passes the right one, and at the last
            // step.
            minValue = Math.min(minValue + dx / stepWidth, Math.min(maxValue, labels.length - 1));
            invalidate();
        }

        // Checked separately from the left drag, so one event can move both thumbs when two
        // fingers hold them.
        if (rightDragging && rightPointerId != -1) {
            int pointerId = event.findPointerIndex(rightPointerId);
            float x = event.getX(pointerId);
            float dx = x - rightDownX;
            rightDownX = (int) x;
            DIRECTION direction = dx < 0 ? DIRECTION.LEFT : DIRECTION.RIGHT;
            if (direction == DIRECTION.RIGHT && maxValue == labels.length - 1) {
                return;
            }

            // Shortens the move so the thumb's right edge stops at rightEdgeX.
            if (rightThumbBounds.right + dx > rightEdgeX) {
                dx = rightEdgeX - rightThumbBounds.right;
            }

            if (direction == DIRECTION.RIGHT && maxValue == labels.length - 1) {
                return;
            }

            // When the right thumb would overlap the left one, it stops against the left thumb if
            // that thumb is held, on step 0 or still animating. Otherwise the left thumb is
            // animated one step left and the listener is told.
            if (rightThumbBounds.left + dx < leftThumbBounds.right) {
                if (leftDragging || minValue == 0 || leftScroller.computeScrollOffset()) {
                    dx = leftThumbBounds.right - rightThumbBounds.left;
                } else {
                    if (minValue >= 1) {
                        // The cast truncates, so minValue 2.6 targets step 1.
                        selectedLeftIndex = (int) (minValue - 1);
                        if (!leftScroller.computeScrollOffset()) {
                            int start = (int) (minValue * stepWidth);
                            int scrollDx = selectedLeftIndex * stepWidth - start;
                            leftScroller.startScroll(start, 0, scrollDx, 0, animDuration);
                            notifyListener(true, selectedLeftIndex);
                        }
                    }
                }
            }

            if (dx == 0) {
                return;
            }

            // dx is a float, so maxValue moves by fractional steps.
            maxValue += dx / stepWidth;
            invalidate();
        }

    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While a snap animation runs, its pixel x divided by stepWidth
        // becomes the new fractional position, and invalidate requests further frames until it
        // finishes.
        if (leftScroller.computeScrollOffset()) {
            minValue = leftScroller.getCurrX() / (float) stepWidth;
            invalidate();
        }

        if (rightScroller.computeScrollOffset()) {
            maxValue = rightScroller.getCurrX() / (float) stepWidth;
            invalidate();
        }
    }

    /**
     * 由滑动液柱引起的回调
     *
     * @param notify 为true时回调有效，相反则没有
     * @param index  滑动到的位置
     */
    private void notifyListener(boolean notify, int index) {
        // index must be a valid label index, because the label text is read from labels[index].
        if (listener != null && notify) {
            this.listener.onResult(index, labels[index].toString());
        }
    }

    /**
     * 手动选择
     *
     * @param index 滑动到的位置
     */
    public void setSelectedIndex(int index) {
        // Accepts 1 to labels.length - 1; 0 and anything outside that range throw
        // IllegalArgumentException.
        if (index > labels.length - 1 || index <= 0) {
            throw new IllegalArgumentException("Index should from 0 to size of text array minus 2!");
        }
        // Compares against the current fractional position, so a thumb resting at 2.4 still
        // animates to 2.
        if (index != minValue) {
            // Cuts off a running left animation so the new one starts from where minValue stands
            // now.
            if (!leftScroller.isFinished()) {
                leftScroller.abortAnimation();
            }
            selectedLeftIndex = index;
            int start = (int) (minValue * stepWidth);
            int dx = selectedLeftIndex * stepWidth - start;
            leftScroller.startScroll(start, 0, dx, 0, animDuration);
            // Only the left thumb moves, and the listener is told at once, before the animation
            // runs.
            notifyListener(true, selectedLeftIndex);
            invalidate();
        }
    }

    /**
     * 设置监听，获取当前位置
     */
    public void setOnSeekListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * 获取当前选中的文字
     */
    public String getSelectedLabel() {
        // Reports the left thumb's settled step, not the right thumb's; an out-of-range index
        // gives an empty string.
        return selectedLeftIndex >= 0 && selectedLeftIndex < labels.length ? labels[selectedLeftIndex].toString() : "";
    }
}
