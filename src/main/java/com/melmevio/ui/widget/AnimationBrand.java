package com.melmevio.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melmevio.R;

/**
 * Six brand icons appear in a timed sequence that restarts in a loop. All times are in units of
 * duration / 33; at the default 3300 ms one unit is 100 ms.
 */
public class AnimationBrand extends LinearLayout {
	private ImageView brandImage1;
	private ImageView brandImage2;
	private ImageView brandImage3;
	private ImageView brandImage4;
	private ImageView brandImage5;
	private ImageView brandImage6;
	private Context context;
	DanimicFanView fanView;
	/**
	 * Length of the timeline in milliseconds, split into 33 units.
	 */
	long duration = 3300 ;
	
	public AnimationBrand(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public AnimationBrand(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Existing children are removed first so the inflated layout is the only child. The
		// content starts invisible, and the posted runnable runs later from the message queue, not
		// inside the constructor.
		this.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(context);
		View v = mInflater.inflate(R.layout.widget_animation_brand, null);
		this.addView(v);
		v.setVisibility(View.INVISIBLE);
		brandImage1 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image1);
		brandImage2 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image2);
		brandImage3 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image3);
		brandImage4 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image4);
		brandImage5 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image5);
		brandImage6 = (ImageView) v
				.findViewById(R.id.idp_loading_brand_image6);
		fanView = (DanimicFanView)v.findViewById(R.id.id_idp_fan_view);
		this.post(new ViewReadyRunnable(this, v));
	}
	
	 /**
	  * Takes effect at the next startAnimation call. Step times use integer division: 1000 ms
	  * gives 30 * 1000 / 33 = 909 ms between restarts.
	  */
	 public void setDuration2(long duration) {
	        this.duration = duration ;;
	    }
	
	/**
	 * All five steps start together and are offset only by their own start delays. The method then
	 * reposts itself after 30 units (3000 ms by default). The last step ends at unit 28, so a
	 * cycle finishes before the next one begins.
	 */
	final void startAnimation(){
		final int D = 33;

	    // first icon
		animateFirstIcon();

		// second icon
		animateSecondIcon();
    	
		// third icon
		animateThirdIcon();
		
		// forth icon
		animateFourthIcon();
		
		// fifth and sixth icons
		animateFifthAndSixthIcons();
		
	    postDelayed(new StartAnimRunnable(this) , (long)30*duration/D);
	}


	/**
	 * TargetApi only silences the lint check; ObjectAnimator still needs API 11 at run time.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateFirstIcon()
	{
		final int D = 33;
		
		final PropertyValuesHolder showHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 0.0f, 1.0f);
		final PropertyValuesHolder bounceXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 1.0f, 0.8f, 1.0f);
		final PropertyValuesHolder bounceYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 1.0f, 0.8f, 1.0f);
		final ObjectAnimator showAnim = ObjectAnimator.ofPropertyValuesHolder(
				brandImage1, showHolder, showScaleXHolder, showScaleYHolder);
		final ObjectAnimator bounceAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage1, bounceXHolder,
						bounceYHolder);

		// Fades and scales in over units 0–4. The bounce over units 6–15 dips the scale to 0.8 and
		// back.
		showAnim.setDuration((long) 4* duration/D);
		showAnim.start();
		bounceAnim.setDuration((long) 9* duration/D);
		bounceAnim.setInterpolator(new BounceInterpolator());
		bounceAnim.setStartDelay((long) 6* duration/D);
		bounceAnim.start();
	    
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateSecondIcon()
	{
		final int D = 33;
		
		final PropertyValuesHolder directRotatHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 0.0f);
		final PropertyValuesHolder showHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 0.0f, 1.0f);
		final PropertyValuesHolder disappearXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 1.0f, 0.0f);
		final PropertyValuesHolder disappearYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 1.0f, 0.0f);
		final PropertyValuesHolder hideHolder = PropertyValuesHolder
				.ofFloat("alpha", 1.0f, 0.0f);

		// Holds alpha at 0 for units 0–3 so the icon stays hidden until its show step starts at
		// unit 4. It shows over units 4–10, then fades and shrinks out over units 11–16.
		final ObjectAnimator directRotatAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage2, directRotatHolder)
				.setDuration((long) 3* duration/D);
		final ObjectAnimator showAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage2, showHolder,
						showScaleXHolder, showScaleYHolder)
				.setDuration((long) 6* duration/D);
		final ObjectAnimator hideAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage2, hideHolder,
						disappearXHolder, disappearYHolder)
				.setDuration((long) 5* duration/D);
		directRotatAnim.start();
		showAnim.setStartDelay((long) 4* duration/D);
		showAnim.setInterpolator(new BounceInterpolator());
		showAnim.start();
		hideAnim.setStartDelay((long) 11* duration/D);
		hideAnim.start();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateThirdIcon()
	{
		final int D = 33;
		final PropertyValuesHolder directHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 0.0f);
		final PropertyValuesHolder showHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 0.0f, 1.0f);

		// Kept hidden through unit 16, then shown with a bounce over units 17–23.
		final ObjectAnimator directResetAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage3, directHolder)
				.setDuration((long) 16* duration/D);
		final ObjectAnimator showAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage3, showHolder,
						showScaleXHolder, showScaleYHolder)
				.setDuration((long) 6* duration/D);
		directResetAnim.start();
		showAnim.setStartDelay((long) 17* duration/D);
		showAnim.setInterpolator(new BounceInterpolator());
		showAnim.start();		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateFourthIcon()
	{
		final int D = 33;
		
		final PropertyValuesHolder directHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 0.0f);
		final PropertyValuesHolder showHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder = PropertyValuesHolder
				.ofFloat("scaleX", 0.7f, 1.0f);
		final PropertyValuesHolder showScaleYHolder = PropertyValuesHolder
				.ofFloat("scaleY", 0.7f, 1.0f);

		// Kept hidden through unit 21, then fades in from 70% scale over units 22–25.
		final ObjectAnimator directResetAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage4, directHolder)
				.setDuration((long) 21* duration/D);
		final ObjectAnimator showAnim = ObjectAnimator
				.ofPropertyValuesHolder(brandImage4, showHolder,
						showScaleXHolder, showScaleYHolder)
				.setDuration((long) 3* duration/D);
		directResetAnim.start();
		showAnim.setStartDelay((long) 22* duration/D);
		showAnim.start();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateFifthAndSixthIcons()
	{
		final int D = 33;
		
		final PropertyValuesHolder directHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 0.0f);
		final PropertyValuesHolder showHolder = PropertyValuesHolder
				.ofFloat("alpha", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder5 = PropertyValuesHolder
				.ofFloat("scaleX", 0.0f, 1.0f);
		final PropertyValuesHolder showScaleXHolder6 = PropertyValuesHolder
				.ofFloat("scaleX", 0.0f, 1.0f);
		final PropertyValuesHolder disappearHolder = PropertyValuesHolder
				.ofFloat("alpha", 1.0f, 0.0f);
		final PropertyValuesHolder disappearScaleXHolder5 = PropertyValuesHolder
				.ofFloat("scaleX", 1.0f, 0.0f);
		final PropertyValuesHolder disappearScaleXHolder6 = PropertyValuesHolder
				.ofFloat("scaleX", 1.0f, 0.0f);

		// Icons 5 and 6 share one timeline: hidden to unit 16, shown over units 17–22, gone over
		// units 23–28. They end at unit 28, the last step of the cycle.
		final ObjectAnimator directResetAnim5 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage5, directHolder)
				.setDuration((long) 16* duration/D);
		final ObjectAnimator showAnim5 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage5, showHolder,
						showScaleXHolder5, showScaleXHolder6).setDuration((long) 5* duration/D);
		final ObjectAnimator disappearAnim5 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage5, disappearHolder,
						disappearScaleXHolder5, disappearScaleXHolder6).setDuration((long) 5* duration/D);
		directResetAnim5.start();
		showAnim5.setStartDelay((long) 17* duration/D);
		showAnim5.start();
		disappearAnim5.setStartDelay((long) 23* duration/D);
		disappearAnim5.start();

		// 6
		final ObjectAnimator directResetAnim6 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage6, directHolder)
				.setDuration((long) 16* duration/D);
		final ObjectAnimator showAnim6 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage6, showHolder,
						showScaleXHolder5, showScaleXHolder6).setDuration((long) 5* duration/D);
		final ObjectAnimator disappearAnim6 = ObjectAnimator
				.ofPropertyValuesHolder(brandImage6, disappearHolder,
						disappearScaleXHolder5, disappearScaleXHolder6).setDuration((long) 5* duration/D);
		directResetAnim6.start();
		showAnim6.setStartDelay((long) 17* duration/D);
		showAnim6.start();
		disappearAnim6.setStartDelay((long) 23* duration/D);
		disappearAnim6.start();
	}
	
}
