/*
 * Static UI helpers with no shared state: each method acts only on the view, activity or value
 * passed in, covering WebView link routing, transition animations, size calculations and a
 * time-window check.
 */
package com.melmevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 一些功能性的UI处理。
 * 
 */
public class UiUtil {
	/**
	 * 网页里通往别的网站的链接交给浏览器打开，页面桥只留给当前网站；返回true表示已交出。
	 */
	public static boolean openOtherSite(WebView view, String url) {
		Uri target = Uri.parse(url);
		String current = view.getUrl();
		String host = current == null ? null : Uri.parse(current).getHost();
		// A missing current URL or matching hosts keep the load in the WebView; a target with a
		// null host differs from any non-null host and is handed off.
		if (host == null || host.equals(target.getHost())) {
			return false;
		}
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
		return true;
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void pushInTransition(Activity activity) {
		// Each transition method passes one fixed pair of enter and exit animation resource ids.
		activity.overridePendingTransition(2130968603, 2130968604);
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void pushOutTransition(Activity activity) {
		activity.overridePendingTransition(2130968588, 2130968590);
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void popOutTransition(Activity activity) {
		activity.overridePendingTransition(2130968589, 2130968590);
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void pushLeftTransition(Activity activity) {
		activity.overridePendingTransition(2130968601, 2130968602);
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void pushRightTransition(Activity activity) {
		activity.overridePendingTransition(2130968599, 2130968600);
	}

	/**
	 * 设置Activity过渡动画。
	 */
	public static void fadeTransition(Activity activity) {
		activity.overridePendingTransition(2130968605, 2130968606);
	}

	/**
	 * 像素值与设备无关转换。
	 */
	public static int dpToPx(Context context, float dips) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 3 dips at density 1.5 give 4.5 + 0.5 =
		// 5.0, cast to 5.
		return (int) (dips * scale + 0.5f);
	}

	public static void setListViewHeightToContent(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null) {
	        return;
	    }
	    int totalHeight = 0;
	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
	        View listItem = listAdapter.getView(i, null, listView);
	        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its own
	        // wanted height.
	        listItem.measure(0, 0);
	        totalHeight += listItem.getMeasuredHeight();
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // count - 1 dividers sit between count rows, e.g. 4 rows of 50px with 2px dividers give
	    // 200 + 6 = 206.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	}
	
	/**
	 * 根据设计稿宽度和屏幕宽度，按比例设置ImageView的宽高。
	 * @param activity 用于获取屏幕尺寸的Activity
	 * @param img 显示的ImageView
	 * @param basicHeight 基础图片高度（单位：px）
	 */
	public static void adjustImageSize(Activity activity, ImageView img, int basicHeight){
		//设计稿宽度
		final int imgOriginalWidth = 1080;
		
		WindowManager wm = activity.getWindowManager();
		int imgWidth = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		// Integer division: basicHeight 120 makes the divisor 1080 / 360 = 3, so a 720px-wide
		// screen gives 240; basicHeight above 360 makes it 0 and throws ArithmeticException.
		int newImgHeight = imgWidth / (imgOriginalWidth / (basicHeight * 3));
		
		//高度归整为基础高度的2倍或3倍
		if (newImgHeight > basicHeight && newImgHeight <= basicHeight * 2) {
			newImgHeight = basicHeight * 2;
		} else if (newImgHeight > basicHeight * 2 && newImgHeight <= basicHeight * 3) {
			newImgHeight = basicHeight * 3;
		}
		
		//获得当前布局参数
	    ViewGroup.LayoutParams params = img.getLayoutParams();
	    params.height = newImgHeight;
	    params.width = imgWidth;
	    
	    img.setLayoutParams(params);
	}
	
	/**
	 * 判断给定时间是否在活动期间内（2015-12-09 0点至2015-12-28 0点）
	 * @param date 待检查的时间戳（毫秒）
	 */
	public static boolean isWithinPromoPeriod(long date){
		Time startTime = new Time();
		startTime.set(0, 0, 0, 9, 11, 2015);
		// normalize(true) returns epoch milliseconds in the Time's zone, the device default,
		// ignoring the DST flag.
		long startTimeStamp = startTime.normalize(true);
		
		Time endTime = new Time();
		endTime.set(0, 0, 0, 28, 11, 2015);
		long endTimeStamp = endTime.normalize(true);
		
		// Both bounds are inclusive.
		return (date>=startTimeStamp && date<=endTimeStamp)?true:false;
	}
}
