package com.melmevio.ui.lockPattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.Point;
import com.melmevio.util.LogUtil;
import com.melmevio.util.DesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *         手势View 需要手动回收图标资源 调用 方法： recycleBitmaps()
 */
public class LocusPassWordView extends View {

	static private String encryptionKey = "CHANGEME";
	/**
	 * All stored patterns live in this one private preferences file: per-account entries keyed by
	 * account name, plus "tempPassword" and two older keys.
	 */
	static private String prefsName = "LocusPassWordView";
	// 小圆图标
	private Bitmap normalBitmap;// 正常（未选中）
	private Bitmap checkBitmap;// 选中
	private Bitmap errorBitmap;// 选中错误

	/**
	 * Keep this above 1. clearPassword treats 1 ms or less as "clear now" and skips the delayed
	 * clear.
	 */
	private long clearDelay = 1000;// 清屏延时
	/**
	 * A stroke with fewer points than this gives no password and is reported as too short.
	 */
	private int minPathLength = 4;// 连线最少点数
	
	private float viewWidth = 0.0f;// 宽
	private float viewHeight = 0.0f;// 高
	float sideLength;// 正方形边长

	private boolean layoutReady = false;
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 图片画笔
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 线条画笔
	private Point[][] points = new Point[3][3];// 二维点阵
	private float pointRadius = 0;// 圆形半径
	/**
	 * Points in stroke order. These are the same Point objects held in points, so a state change
	 * shows in both.
	 */
	private List<Point> selectedPoints = new ArrayList<Point>();// 所选中的点
	/**
	 * Set only when ACTION_DOWN lands on a point. Without it, MOVE events add nothing.
	 */
	private boolean touchActive = false;// MOVE触点有效
	
	private boolean enabled = true;
	private int pathAlpha = 50;
	float touchX;
	float touchY;
	private int errorCount = 0;// 数据错误次数
	private LocusListener listener;
	boolean drawingLine = false;
	/**
	 * Timer runs its tasks on its own thread, so repaints from the delayed clear must go through
	 * postInvalidate.
	 */
	private Timer timer = null;
	private TimerTask clearTask = null;
	private Context context;
	/**
	 * First stroke while a new pattern is being set. Empty means the next full stroke counts as
	 * the first one.
	 */
	private String password;

	public LocusPassWordView(Context context) {
		super(context);
		this.context = context;
		initBitmaps(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBitmaps(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initBitmaps(context);
	}

	/**
	 * Also moves any older stored pattern to the current account, every time a view is built.
	 */
	public void initBitmaps(Context context) {
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_normal);
		checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_pressed);
		errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_failed);
		migrateHandPassword(context);
	};

	


	@Override
	public void onDraw(Canvas canvas) {
		// Width and height are only known after layout, so the grid is built on the first draw.
		if (!layoutReady) {
			layoutPoints();
		}
		drawPath(canvas);
	}

	private void drawPath(Canvas canvas) {
		// 绘制线
		if (selectedPoints.size() > 0) {
			int alpha = bitmapPaint.getAlpha();
			bitmapPaint.setAlpha(pathAlpha);
			Point tp = selectedPoints.get(0);
			for (int i = 1; i < selectedPoints.size(); i++) {
				Point p = selectedPoints.get(i);
				drawLine(canvas, tp, p);
				tp = p;
			}
			// Trailing segment from the last selected point to the finger.
			if (this.drawingLine) {
				drawLine(canvas, tp, new Point((int) touchX, (int) touchY));
			}
			bitmapPaint.setAlpha(alpha);
			pathAlpha = bitmapPaint.getAlpha();
		}

		// Circles are drawn after the lines so they cover the line ends.
		for (int i = 0; i < points.length; i++) {
			for (int j = 0; j < points[i].length; j++) {
				Point p = points[i][j];
				if (p.state == Point.STATE_CHECK) {
					canvas.drawBitmap(checkBitmap, p.x - pointRadius, p.y - pointRadius, bitmapPaint);
				} else if (p.state == Point.STATE_CHECK_ERROR) {
					canvas.drawBitmap(errorBitmap, p.x - pointRadius, p.y - pointRadius, bitmapPaint);
				} else {
					canvas.drawBitmap(normalBitmap, p.x - pointRadius, p.y - pointRadius, bitmapPaint);
				}				
			}
		}
	}

	/**
	 * 计算所占的 点阵列
	 */
	private void layoutPoints() {
		viewWidth = getWidth();
		viewHeight = getHeight();
		float dx = 0.0f;
		float dy = 0.0f;
		// The grid is a square of side min(width, height), centred along the longer axis. For
		// 1080x1920 this gives dy = 420 and side = 1080.
		if (viewWidth > viewHeight) {
			dx = (viewWidth - viewHeight) / 2.0f;
			viewWidth = viewHeight;
		} else {
			dy = (viewHeight - viewWidth) / 2.0f;
			viewHeight = viewWidth;
		}
		sideLength = viewWidth;
		if (viewWidth > viewHeight) {
			sideLength = viewHeight;
		} 
		// Each cell is a quarter of the side, and w is the inset of the outer points. For side
		// 1080: column = 270, w = 135.
		float column = sideLength / 8.0f * 2.0f; 
		float w = column / 2.0f;

		// 间隙
		w *= 1.0f;
		float remainder = sideLength % 16.0f;
		float padding = remainder / 2.0f;
		dx += padding;
		dx += padding;

		// 如果指定的宽、高小于图片的宽、高，则缩小一下
		if (normalBitmap.getWidth() > column) {
			float scale = 1.0f * column / normalBitmap.getWidth();
			normalBitmap = scaleBitmap(normalBitmap, scale);
			checkBitmap = scaleBitmap(checkBitmap, scale);
			errorBitmap = scaleBitmap(errorBitmap, scale);
			w = normalBitmap.getWidth() / 2;
		}
		// In these number values, only points with another point between them share a tens digit:
		// the four corners, 31/37 and 23/25. onTouchEvent uses this to fill in a skipped middle
		// point.
		points[0][0] = new Point(0.0f + dx + w, 0.0f + dy + w, 10);
		points[0][1] = new Point(viewWidth / 2.0f + dx, 0.0f + dy + w, 31);
		points[0][2] = new Point(viewWidth + dx - w, 0.0f + dy + w, 12);
		points[1][0] = new Point(0 + dx + w, viewHeight / 2.0f + dy, 23);
		points[1][1] = new Point(viewWidth / 2.0f + dx, viewHeight / 2.0f + dy, 4);
		points[1][2] = new Point(viewWidth + dx - w, viewHeight / 2.0f + dy, 25);
		points[2][0] = new Point(0.0f + dx + w, viewHeight + dy - w, 16);
		points[2][1] = new Point(viewWidth / 2.0f + dx, viewHeight + dy - w, 37);
		points[2][2] = new Point(viewWidth + dx - w, dy + viewHeight - w, 18);
		// Indices run 0..8 row by row, matching indexToRowCol.
		int index = 0;
		for (Point[] ps : points) {
			for (Point p : ps) {
				p.index = index;
				index++;
			}
		}

		// The hit radius is half the icon height.
		pointRadius = normalBitmap.getHeight() / 2;
		layoutReady = true;
	}

	private void drawLine(Canvas canvas, Point a, Point b) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		// Line colour follows the state of the line's starting point.
		if (a.state == Point.STATE_CHECK_ERROR) {
			paint.setColor(Color.rgb(255, 109, 94));
		} else {
			paint.setColor(Color.rgb(255, 213, 36));
		}
		paint.setStrokeWidth(20);
		canvas.drawLine(a.x, a.y, b.x, b.y, paint);
	}

	private int[] indexToRowCol(int index) {
		int row = index / 3;
		int col = index % 3;
		return new int[] { row, col };
	}

	/**
	 * Returns the first point, row by row, whose centre is strictly closer than pointRadius.
	 * Returns null if there is none.
	 */
	private Point hitTest(float x, float y) {
		try {
			for (int i = 0; i < points.length; i++) {
				for (int j = 0; j < points[i].length; j++) {
					Point p = points[i][j];
					if (isWithinRadius(p.x, p.y, pointRadius, (int) x, (int) y)) {
						return p;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void reset() {
		for (Point p : selectedPoints) {
			p.state = Point.STATE_NORMAL;
		}
		selectedPoints.clear();
	}

	/**
	 * @return 0=未选中, 1=已选中, 2=选中错误
	 */
	private int checkPoint(Point p) {
		if (selectedPoints.contains(p)) {
			if (selectedPoints.size() > 2) {
				if (selectedPoints.get(selectedPoints.size() - 1).index != p.index) {
					return 2;// 中间选错
				}
			}
			return 1;
		}
		return 0;
	}

	private void addPoint(Point p) {
		selectedPoints.add(p);
	}

	/**
	 * Example: the stroke 0,1,2,5 gives "0,1,2,5". Returns null below minPathLength.
	 */
	private String getPassword() {
		if (selectedPoints.size() >= minPathLength) {
			StringBuffer hash = new StringBuffer();
			for (Point p : selectedPoints) {
				hash.append(",");
				hash.append(p.index);
			}
			// Drops the leading comma.
			return hash.deleteCharAt(0).toString();
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		// Cleared on every event, so the trailing segment shows only while the finger is off a
		// point.
		drawingLine = false;
		float x = event.getX();
		float y = event.getY();

		Point p = null;
		boolean isFinish = false;
		boolean redraw = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pending delayed clear from the previous stroke would otherwise wipe this new
				// one.
				if (clearTask != null) {
					clearTask.cancel();
					clearTask = null;
					LogUtil.logTagged("task", "touch cancel()");
		    	}
		        reset();
				p = hitTest(x, y);
				if (p != null) {
					touchActive = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchActive) {
					p = hitTest(x, y);
					if(p == null){
						drawingLine = true;
						this.touchX = x;
						this.touchY = y;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// UP only ends the stroke. The point under it is not added, because isFinish
				// blocks the adding step below.
				p = hitTest(x, y);
				touchActive = false;
				isFinish = true;
				break;
		}
		
		if (!isFinish && touchActive && p != null) {
			int c = checkPoint(p);
			if (c == 2) {
				drawingLine = true;
				this.touchX = x;
				this.touchY = y;    
				redraw = true;			
			} else if (c == 0) {
				if (selectedPoints.size() > 0) {
					int tIndex = selectedPoints.get(selectedPoints.size() - 1).number;
					int tIndex2 = p.number;
					// A jump over a point adds that point first. For example, going from index 0
					// to 8 adds the centre, index 4, before 8.
					if (tIndex / 10 == tIndex2 / 10) {
						Point mid = findMiddlePoint(selectedPoints.get(selectedPoints.size() - 1), p);
						if (!selectedPoints.contains(mid)) {
							mid.state = Point.STATE_CHECK;
							addPoint(mid);
						}
					}
				}
				p.state = Point.STATE_CHECK;
				addPoint(p);
				redraw = true;
			}
		} 

		if (isFinish) {
			// A stored account pattern, or else the temporary one, means the stroke is checked. An
			// empty result means a new pattern is being set.
			String password = LocusPassWordView.getAccountPassword(context);
			if(TextUtils.isEmpty(password)){
				password = LocusPassWordView.getTempPassword(context);
			}
			if(password == null){
				password = "";
			}
			// Counts every finished stroke in check mode. A match in handleResult resets it to 0.
			if (password.length() > 0) {
				errorCount++;
			}
			if (listener != null) {
				handleResult(password);
			} 
		}
		postInvalidate();
		// Returning true keeps MOVE and UP events coming to this view.
		return true;
	}

	/**
	 * One point is cleared at once. Two or three are shown as an error and cleared after
	 * clearDelay. An empty stroke reports nothing. In set mode, the first full stroke is kept in
	 * password and reported with 1; later strokes are reported with 2 and both strings, and the
	 * listener compares them.
	 */
	private void handleResult(String password) {
		String pass = null;
		if (selectedPoints.size() == 1) {
			reset();
			listener.onDrawChanged(password.length()<=0?false:true, errorCount);
		} else if (selectedPoints.size() < minPathLength && selectedPoints.size() > 0) {
			markErrorPoints();
			scheduleClear();
			listener.onDrawChanged(password.length()<=0?false:true, errorCount);
		} else if (selectedPoints.size() >= minPathLength) {
			pass = getPassword();
			if(password.length() > 0){
				boolean res = true;
				if (password.equals(pass)) {
					errorCount = 0;
				}else{
					res = false;
				}
				listener.onStateChanged(res, errorCount);
			}else{
				if(TextUtils.isEmpty(this.password)){
					this.password = pass;
					listener.onVerifyFailed(1, pass, this.password);
				}else{
					listener.onVerifyFailed(2, pass, this.password);
				}
			}
		}
	}

	private Point findMiddlePoint(Point a, Point b) {
		// Averaging indices only gives a real middle for points in line, e.g. 2 and 6 give 4 (row
		// 1, col 1).
		int index = (a.index + b.index) / 2;
		int[] rc = indexToRowCol(index);
		return points[rc[0]][rc[1]];
	}

	/**
	 * 标出所选中的点为错误状态
	 */
	private void markErrorPoints() {
		for (Point p : selectedPoints) {
			p.state = Point.STATE_CHECK_ERROR;
		}
	}
	
	public void disable(){
		enabled = false;
	}

	public void enable(){
		enabled = true;
	}

	/**
	 * 延时清除
	 * 
	 */
	public void scheduleClear() {
		clearPassword(clearDelay);
	}
	
	/**
	 * 延时清除
	 * 
	 */
	public void clearPassword(long delay) {
		// Above 1 ms, the path is shown with alpha 130 and reset later on the timer thread. Any
		// earlier task is cancelled first, so only one is pending.
		if (delay > 1) {
			if(clearTask != null){
				clearTask.cancel();
				LogUtil.logTagged("task", "clearPassword cancel()");
			}
			
			pathAlpha = 130;
			postInvalidate();
			// 延时后重置
			clearTask = new LocusRefreshTask(this);
			LogUtil.logTagged("task", "clearPassword schedule(" + delay + ")");
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(clearTask, delay);
		} else {
			reset();
			postInvalidate();
		}

	}

	public void setListener(LocusListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		clearTask = null;
	}

	
	/******************************
	 * 工具方法
	 ******************************/
	private boolean isWithinRadius(float x0, float y0, float r, float x, float y) {
		// Strictly less than r, so a touch exactly on the edge misses.
		return Math.sqrt((x0 - x) * (x0 - x) + (y0 - y) * (y0 - y)) < r;
	}
	
	private Bitmap scaleBitmap(Bitmap bmp, float scale) {
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		Bitmap tmpBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
		return tmpBmp;
	}
	/**
	 * 获取手势密码,如果正本存在，直接返回正本，如果没有。则获取旧版本密码
	 */
	public static String getHandPassword(Context context){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String password = "";
		// The encrypted older key wins over the plain one. If both are empty, the result is "".
		if(TextUtils.isEmpty(sp.getString("handPasswordDes", ""))){
			password = sp.getString("handPassword", "");
		}else{
			password = decrypt(sp.getString("handPasswordDes",""));
		}
		return password;
	}
	
	/**
	 * 获取当前账户密码
	 */
	public static String getAccountPassword(Context context){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		AccountInfo name = CreditPersonApplication.getInstance().getAccountInfo();
		String account = name.getAccount();
		// Null when no account is set, and "" when the account has no entry.
		if(TextUtils.isEmpty(account)){
			return null;
		}
		String handPSD = sp.getString(account, "");
		return decrypt(handPSD);
	}
	/**
	 * 获取当前账号的临时密码。
	 */
	public static String getTempPassword(Context context){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		AccountInfo accountInfo = CreditPersonApplication.getInstance().getAccountInfo();
		String account = accountInfo.getAccount();
		if(TextUtils.isEmpty(account)){
			return null;
		}
		// One key shared by all accounts. The account is only checked to be non-empty.
		String password = sp.getString("tempPassword", "");
		return decrypt(password);
	}
	/**
	 * 当前账号是否已设置手势密码；没有登录过的账号时为false
	 */
	public static boolean hasPassword(Context context){
		return CreditPersonApplication.getInstance().getAccountInfo() != null && !TextUtils.isEmpty(getAccountPassword(context));
	}
	/**
	 * 保存临时密码（所有账号共用一个键）
	 */
	public static void saveTempPassword(Context context, String password){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		sp.edit().putString("tempPassword", encrypt(password)).commit();
	}
	/**
	 * 将手势密码存为旧版本密码，getHandPassword 读取它，migrateHandPassword 再把它迁回当前账号
	 */
	public static void saveHandPassword(Context context, String password){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		sp.edit().putString("handPasswordDes", encrypt(password)).commit();
	}
	/**
	 * 清除临时密码和旧版本密码，账号密码由 saveAccountPassword 清空
	 */
	public static void clearPassword(Context context){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		sp.edit().remove("tempPassword").remove("handPassword").remove("handPasswordDes").commit();
	}
	/**
	 * 		保存正在使用的密码。
	 */
	public void savePassword(Context context){
		String password = getPassword();
		if(!TextUtils.isEmpty(password)){
			saveAccountPassword(context, password);
		}
	}
	/**
	 * 保存当前账号的密码
	 */
	public static void saveAccountPassword(Context context, String password){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		AccountInfo name = CreditPersonApplication.getInstance().getAccountInfo();
		String account = name.getAccount();
		SharedPreferences.Editor edit = sp.edit();
		if(account != null){
			edit.putString(account, encrypt(password));
		}
		edit.commit();
	}
	/**
	 * 将旧版本手势密码迁移到 当前账号 下的手势密码
	 */
	public static void migrateHandPassword(Context context){
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
		String account = info.getAccount();
		String oldPassword = getHandPassword(context);
		SharedPreferences.Editor edit = sp.edit();
		// Runs only when there is both an older pattern and an account. The older keys are then
		// removed, so the move happens once per stored value.
		if(!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(account)){
			edit.putString(account, encrypt(oldPassword));
			edit.remove("handPassword");
			edit.remove("handPasswordDes");
		}
		edit.commit();
	}
	
	/**
	 * Failures are caught, and the result is then "".
	 */
	public static String encrypt(String password) {
		String encryRes = "";
		try {
			encryRes = DesUtil.encrypt(encryptionKey, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryRes;
	}
	
	public static String decrypt(String des) {
		String decryRes = "";
		try {
			// Empty input returns "" without calling the cipher.
			if(!des.equals("")){
				decryRes = DesUtil.decrypt(encryptionKey, des);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryRes;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	/**
	 * Drawing a recycled bitmap throws, so the view must not be drawn again after this.
	 */
	public void recycleBitmaps() {
		if (normalBitmap != null  && !normalBitmap.isRecycled()) {
			normalBitmap.recycle();
		}
		if (checkBitmap != null && !checkBitmap.isRecycled()) {
			checkBitmap.recycle();
		}
		if (errorBitmap != null && !errorBitmap.isRecycled()) {
			errorBitmap.recycle();
		}
	}

}
