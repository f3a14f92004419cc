package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.DeviceInfo;
import com.melmevio.callback.TaobaoTaskCallback;
import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.entity.TaobaoDoLogin;
import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.VerifyPagerAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.CircleProgressBar;
import com.melmevio.ui.widget.refresh.SpringIndicator;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.UiUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 极速贷淘宝验证页面
 */

public class FastTaobaoActivity extends BasicActivity implements View.OnClickListener , TaobaoTaskCallback , LoanFastCallback,
		VerifyCallback {
	
	/**
	 * onTaobaoTaskStatus stores this code in status when a task status arrives.
	 */
	public static final int REQUEST_CODE_LOGIN = 10001;
    public static final int REQUEST_CODE_CHECK = 10002;
    
	private AutoCompleteClearEditText accountEdit;
	private EditText passwordEdit;
	TextView tipText;
	
	Button submitButton;
	private View loadingView;
	
	CircleProgressBar progressBar;	
	ViewPager viewPager;
	SpringIndicator indicator;
	VerifyPagerAdapter pagerAdapter;
	Handler handler ;
	
	LoginCodeDialog loginCallback = null ;
	
	MessageVerifyCodeDialog statusCallback = null;
	
	
    String account;
    String password;
    String deviceId;
    String taskId;
    String captchaId;
    String captchaCode;
    TaobaoDoLogin doLoginResult;
    TaobaoCheckCode checkCodeResult;
    TaobaoTaskStatus taskStatus;
    private String message ="";
    private int errorCode = 0 ;
    int status = 0 ;
    
    /**
     * Both timeouts are in milliseconds: 30 * 1000 = 30 000 ms. checkTimeout is cut to retryDelay
     * when a status arrives before login is done.
     */
    long loginTimeout = 30 * 1000;
    long checkTimeout = 30 * 1000 ;
    
    boolean loginDone = false ;
    boolean checkDone = false ;
    
    CountDownTimer loginTimer = null ;
    CountDownTimer checkTimer = null ;
    
    ImageView brandImage;
    
    int maxRetry = 2 ;
    
    /**
     * The login, verify-code and status requests all share this flag, so only one of the three
     * starts at a time. A call made while it is set is dropped without any message.
     */
    boolean busy = false ;
    final Object busyLock = new Object();
    
    boolean waitingResult = false;
    
    protected final static int STATE_INPUT = 3;
    
    protected final static int STATE_CHECKING = 4;
    
    protected final static int STATE_SUCCESS = 5 ;
    
    protected final static int STATE_ERROR = 6 ;
    
    
    
	@Override
	protected void initViews() {
		accountEdit = (AutoCompleteClearEditText) findViewById(R.id.taobao_account_edit);
		passwordEdit = (EditText) findViewById(R.id.taobao_psw_edit);
		tipText = (TextView)findViewById(R.id.brand_text);
		brandImage = (ImageView)findViewById(R.id.brand_logo);
		brandImage.setImageDrawable(getResources().getDrawable(R.drawable.fastloan_taobao));
		
		submitButton = (Button)findViewById(R.id.taobao_next_button);
		loadingView = findViewById(R.id.progressBar_login);
		
		progressBar = (CircleProgressBar)findViewById(R.id.progress);
		
		viewPager = (ViewPager)findViewById(R.id.pager_refresh);
		indicator = (SpringIndicator)findViewById(R.id.indicator);
        pagerAdapter = new VerifyPagerAdapter(getSupportFragmentManager(), buildPages(), buildTabTitles());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
	}
	
	

	@Override
	protected void initListeners() {
		accountEdit.setTrackKey("tbAccount"); 
		submitButton.setOnClickListener(this);
		
		
	} 
	
	/**
	 * Each call, including a retry, replaces both timers with new ones. Only the login timer
	 * starts here, and the progress bar runs over the same 30 000 ms.
	 */
	private void startLogin(){
		
		dismissLoading();
		loadingView.setVisibility(View.GONE);
		loginTimer = new LoginTimer(this);
		checkTimer = new CheckTimer(this);
		
		loginTimer.start(loginTimeout);
		
		progressBar.setMaxProgress(loginTimeout);
	}
	
	final void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        handler = new FastTaobaoHandler(this);
	        // Registered under the class name; onDestroy removes the entry.
	        ListenerRegistry.registerTaobaoTaskListener(FastTaobaoActivity.class.getName(), this);
	        deviceId = DeviceInfo.getDeviceId(getApplicationContext());
	    }

	
	

	@Override
	protected String getPageName() {
		return "极速/电商信息验证";
	}
	
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		ListenerRegistry.unregisterTaobaoTaskListener(FastTaobaoActivity.class.getName());
		
		// Timers whose phase has not finished are stopped, so they do not keep running after the
		// page is gone.
		if(!loginDone && loginTimer != null) {
            loginTimer.cancel();
        }
        if(!checkDone && checkTimer != null) {
            checkTimer.cancel();
        }
	}
	
	
	@Override
	protected void initData() {
		setTitle("电商信息");
		
		  // Watches both fields and reports their state to LoginFormWatcher. notifyFilledState()
		  // runs a first check on the current contents.
		  FilledFormWatcher validator = new FilledFormWatcher(new LoginFormWatcher(this));
	        validator.addView(accountEdit);
	        validator.addView(passwordEdit);
	        validator.notifyFilledState();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fast_activity_taobao_verify;
	}

	
	
	public static void start(Activity activity) {
    	Intent intent = new Intent(activity, FastTaobaoActivity.class);
        activity.startActivity(intent);
        // Applied after startActivity so the animation covers this transition.
        UiUtil.pushLeftTransition(activity);
    }



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.taobao_next_button:
			EventTracker.trackEvent(getApplicationContext(), "极速/个人信息/淘宝账号-立即验证");
			// Both values are trimmed, so input made only of spaces counts as empty. The account
			// is checked first, so at most one toast shows.
			account = accountEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			
			if(TextUtils.isEmpty(account)) {
                ToastUtil.showText(FastTaobaoActivity.this, "账号不能为空", Toast.LENGTH_SHORT);
            }
			else if(TextUtils.isEmpty(password)) {
                ToastUtil.showText(FastTaobaoActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
            }
			else {
                requestLogin();
            }
			break;

		default:
			break;
		}
		
	}
	
	private void requestLogin() {
        if(busy){
        	return ;
        }
        // With no network only a toast is shown and busy stays false, so the user can try again.
        if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            synchronized(busyLock) {
                busy = true;
            }
            
            showLoading(false, R.string.saving_info);
            new Thread(new LoginTask(this)).start();
        }
        else {
            ToastUtil.showResource(getApplicationContext(), R.string.net_disabled, ToastUtil.DURATION_SHORT);
        }
    }
	
	 private void requestVerifyCode(String code) {
	        if(busy) {
	            
	            return;
	        }
	        if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
	            synchronized(busyLock) {
	                busy = true;
	            }
	            
	            showLoading(false, R.string.saving_info);
	            new Thread(new VerifyCodeTask(this, code)).start();
	        }
	        else {
	            ToastUtil.showResource(getApplicationContext(), R.string.net_disabled, ToastUtil.DURATION_SHORT);
	        }
	    }
	 
	 private void requestTaskStatus() {
	        if(busy) { //请求进行中
	            
	            return;
	        }
	        if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
	            synchronized(busyLock) {
	                busy = true;
	            }
	            showLoading(false, R.string.saving_info);
	            new Thread(new TaskStatusTask(this)).start();
	        }
	        else {
	            ToastUtil.showResource(getApplicationContext(), R.string.net_disabled, ToastUtil.DURATION_SHORT);
	        }
	    }

	@Override
	public void onTaobaoTaskStatus(TaobaoTaskStatus taskStatus) {
		// Before login is done, the status ends the login timer from the time already elapsed on
		// the progress bar. It also shortens the coming check phase to retryDelay (2000 ms instead
		// of 30 000 ms). After login it ends the check timer instead. Once both phases are done,
		// the status is only stored.
		status = REQUEST_CODE_LOGIN;
		this.taskStatus = taskStatus;
		if(!loginDone){
			waitingResult = true;
			loginTimer.restart(progressBar.getProgress());
			
			checkTimeout = retryDelay ; 
		}else if(!checkDone) {
            waitingResult = true;
            checkTimer.restart(progressBar.getProgress());
        }
		
	}

	
	 /**
	  * The dialog is not cancelable, so back and outside touches do not dismiss it; the confirm
	  * button is the way out.
	  */
	 final void showMessageDialog(String message) {
	        CommonDialog dialog = CommonDialog.newInstance();
	        dialog.show(this);
	        dialog.messageText.setText(message);
	        dialog.getConfirmButton().setText("好的");
	        dialog.getDialog().setCancelable(false);
	        dialog.getConfirmButton().setOnClickListener(new DialogButtonListener(this, dialog));
	    }

	
	@Override
    public void onTaobaoTaskDone() {
        startLogin();
    }
	
	@Override
    public void onTaobaoTaskError(int type, String message) {
        showLoadingView();
        
        // -100000 shows the network-disabled string, and any other code shows the message.
        switch(type) {
        case -999999: 
            ToastUtil.showText(this, message, ToastUtil.DURATION_SHORT);
            break;
        case -100000:
        	ToastUtil.showResource(this, R.string.net_disabled, ToastUtil.DURATION_SHORT);
        	break;
        default:
            ToastUtil.showText(this, message, ToastUtil.DURATION_SHORT);
            break;    
        }
    
    }
	
	private long retryDelay = 2000;
	
	@Override
    public void onVerifyCodeSubmitted(String key) {
        
        requestVerifyCode(key);
    }
	
    @Override
    public void onCodeVerified(String key) {
        
        requestVerifyCode(key);
    }

	
	@Override
	public void onResend() {	 
		requestTaskStatus();
	}
	
	 /**
	  * Gives one title per page from buildPages, in the same order.
	  */
	 private List<String> buildTabTitles() {
	        List<String> titles = new ArrayList<String>();
	        titles.add("1");
	        titles.add("2");
	        return titles;
	    }
	 
	 
	 private List<ForecastStepPage> buildPages() {
	        List<ForecastStepPage> pages = new ArrayList<ForecastStepPage>();
	        
	        ForecastStepPage captchaLoad = new ForecastStepPage();
	        ForecastStepPage statusLoad = new ForecastStepPage();
	        
	       
	        pages.add(captchaLoad);
	        pages.add(statusLoad);
	        return pages;    
	    }
	 

	@Override
	public void onPollRequested() {
		requestTaskStatus();
	}

	/**
	 * The Taobao check never asks the user to send an SMS, so the SMS code dialog never shows
	 * this button.
	 */
	@Override
	public void onVerifyDialogConfirmed() {
	}

}
