/*
 * Three-step progress bar that marks each step done, current or upcoming by comparing its number
 * with the current step, then sets its icon and the colours of the connector lines on each side.
 * The programmatic constructor inflates and binds at once, and the XML constructor leaves that to
 * onFinishInflate after reading its attributes. setStep only binds the existing step views again,
 * so init must already have run.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;

public class FastLoanProgressView extends LinearLayout {

    private Context context;
    private int step = 0;
    private final int stepCount = 3;
    private boolean compact;

    final private int stateUpcoming=0, stateCurrent=1, stateDone=2;

    View firstStep = null;
    View secondStep = null;
    View thirdStep = null;

    public FastLoanProgressView(Context context, int step, boolean compact) {
        super(context);
        this.context = context;
        this.step = step;
        this.compact = compact;
        init();
    }

    public FastLoanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FastLoanProgressView);
        // Attribute 0 gives the current step, which defaults to the first.
        step = t.getInt(0, 1);
        compact = t.getBoolean(1, false);
        t.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Removes children declared in XML before the fixed layout is inflated.
        this.removeAllViews();
        init();
    }

    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.fast_loan_progress_view, null);
        this.addView(v);
        firstStep = v.findViewById(R.id.first_step);
        secondStep = v.findViewById(R.id.second_step);
        thirdStep = v.findViewById(R.id.third_step);
        bindSteps();
    }

    private void bindSteps() {
        bindStep(firstStep, 1, "额度预估");
        bindStep(secondStep, 2, "资格验证");
        bindStep(thirdStep, 3, "银行卡信息");
    }

    private void bindStep(View v, int stepNumber, String stepText) {
        ImageView icon= (ImageView) v.findViewById(R.id.iv_icon);
        TextView text= (TextView) v.findViewById(R.id.tv_text);
        //two views as lines
        View leftLine= v.findViewById(R.id.v_left);
        View rightLine= v.findViewById(R.id.v_right);
        //left, right line's  color and icon
        text.setText(stepText);
        // A done step has both lines light, the current step only its left line, and an upcoming
        // step neither. For example, with step 2, step 1 is done, step 2 is current and step 3 is
        // upcoming.
        switch(getStepState(stepNumber)){
            case stateUpcoming:
                icon.setImageResource(R.drawable.progress_step_undone);
                leftLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line));
                rightLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line));
                break;
            case stateCurrent:
                setStepIcon(icon);
                leftLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line_light));
                rightLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line));
                break;
            case stateDone:
                icon.setImageResource(R.drawable.progress_step_done);
                leftLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line_light));
                rightLine.setBackgroundColor(this.getResources().getColor(R.color.progress_line_light));
                break;
            default:
                break;
        }
        //hide the first step's left line and the last step's right line
        if(stepNumber==1){
            leftLine.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        }else if(stepNumber==stepCount){
            rightLine.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        }
    }

    private void setStepIcon(ImageView icon) {
        // setStepIcon is called only for the step equal to the current step; any value other than
        // 1 or 2 gets the third image.
        if (step==1){
            icon.setImageResource(2130837813);
        }else if(step==2){
            icon.setImageResource(2130837816);
        }else{
            icon.setImageResource(2130837811);
        }
    }

    public void setStep(int step){
        this.step=step;
        bindSteps();
    }

    /**
     * A current step above 3 marks every step done, and one below 1 marks every step upcoming.
     */
    private int getStepState(int stepNumber) {
        int stepState = 0;
        if (stepNumber == step) {
            stepState = this.stateCurrent;
        } else if (stepNumber < step) {
            stepState = this.stateDone;
        } else {
            stepState = this.stateUpcoming;
        }
        return stepState;
    }
}
