/*
 * Runs a form where the user enters a login name, password, image captcha and identity code, then
 * submits them through CreditInfoUploader. onCreateView binds the views, restores cached fields
 * and registers with EventBus. onEventMainThread then drives the flow from CreditEvent2 posts,
 * whose state codes 1000, 1001 and 1002 choose between showing the captcha, showing a message,
 * rejecting, or waiting. A successful login starts DelayedEventTask, whose wait-state event makes
 * showNextStep swap in CreditResultFragment. Field values live in creditInfo, which saveAndExit
 * caches under the CREDIT_INFO key and initData reads back.
 */
package com.melmevio.ui.applynormal.creditcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.CreditEvent2;
import com.melmevio.entity.normalentry.CreditCodeEntry;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.applynormal.personalcard.LoanRejectFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.loannormal.report.CreditReportDescActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class CreditInfoFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Widget references set by bindViews; submitButton and the two code inputs are also read by
	 * the listener classes in this package.
	 */
	TextView cancelView;
	TextView titleView;
	Button submitButton;
	AutoCompleteClearEditText identityCodeInput;
	AutoCompleteClearEditText imageCodeInput;
	ClearEditText passwordInput;
	ClearEditText userNameInput;
	ImageView captchaImage;
	TextView helpView;
	CircleView loadingView;
	TextView progressTextView;
	private View loadingLayer;
	TextView tipView;
	ImageView backImage;
	TextView sectionTitle;
	TextView helpLink;

	/**
	 * Holds the form values between calls; it is never null after initData, because a fresh entry
	 * replaces a missing cache entry.
	 */
	CreditInfoEntry creditInfo;
	/**
	 * Captcha data from the latest event with image state 1000; its sid is copied into creditInfo
	 * on submit. Null until such an event arrives.
	 */
	CreditCodeEntry creditCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_creditinfo_new, null);
		// Views must be bound before initData, which sets listeners and text on them.
		bindViews(view);
		initData();
		return view;
	}

	@Override
	protected void createHandler() {

	}

	@Override
	public void onDestroyView() {
		// Pairs with the register call in initData, so the bus stops delivering events once the
		// views are gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public boolean onBackPressed() {
		// Saves the typed fields to the cache and finishes the activity before returning false.
		saveAndExit();
		return false;
	}

	@Override
	protected String getPageName() {
		return "普通模式/信用报告/征信验证";
	}

	private void bindViews(View view) {
		cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		titleView = (TextView) view.findViewById(R.id.head_center_title);
		submitButton = (Button) view.findViewById(R.id.confirm_data_btn);
		identityCodeInput = (AutoCompleteClearEditText) view
				.findViewById(R.id.et_creditinfo_identifycode);
		imageCodeInput = (AutoCompleteClearEditText) view
				.findViewById(R.id.et_creditinfo_imagecode);
		passwordInput = (ClearEditText) view
				.findViewById(R.id.et_creditinfo_password);
		userNameInput = (ClearEditText) view
				.findViewById(R.id.et_creditinfo_username);
		captchaImage = (ImageView) view.findViewById(R.id.bg_creditimage);
		helpView = (TextView) view.findViewById(R.id.creditinfo_help);
		loadingView = (CircleView) view.findViewById(R.id.loading_circle);
		loadingView.setImageRes(R.drawable.loading_progress_circur);
		loadingLayer = view.findViewById(R.id.loading_msg_layer);
		progressTextView = (TextView) view
				.findViewById(R.id.loading_progress_txt);
		tipView = (TextView) view.findViewById(R.id.creditinfo_tip);
		backImage = (ImageView) view.findViewById(R.id.head_left_img);
		sectionTitle = (TextView) view.findViewById(R.id.head_sect_title);
		helpLink = (TextView) view.findViewById(R.id.tv_technical_support);
	}

	private void initData() {
		backImage.setOnClickListener(this);
		helpLink.setOnClickListener(this);
		helpLink.setText("如何获取?");
		helpLink.setVisibility(View.VISIBLE);
		sectionTitle.setText("征信信息");
		tipView.setText(Html
				.fromHtml("完成以下信息的填写可获得<font color='#E85514'>更高的额度</font>和"
						+ "<font color='#E85514'>通过率</font>"));
		cancelView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
		// Restores values saved by saveAndExit, writing only the non-null ones; the image code is
		// never restored.
		creditInfo = CacheUtil.getObject("CREDIT_INFO",
				CreditInfoEntry.class);
		if (null != creditInfo) {
			if (null != creditInfo.getUserName()) {
				userNameInput.setText(creditInfo.getUserName());
			}
			if (null != creditInfo.getPassWord()) {
				passwordInput.setText(creditInfo.getPassWord());
			}
			if (null != creditInfo.getCreditIdentitySeccode()) {
				identityCodeInput.setText(creditInfo.getCreditIdentitySeccode());
			}
		} else {
			creditInfo = new CreditInfoEntry();

		}
		helpView.setOnClickListener(this);
		// Registration comes before the uploadAll call, so any CreditEvent2 posted after it can
		// reach onEventMainThread.
		EventBus.getDefault().register(this);
		begin(true, "正在更新请稍后......");
		CreditInfoUploader.getInstance(getActivity()).uploadAll();
		// The watcher reports through SubmitEnableListener whether all four inputs are filled,
		// which enables or disables submit; notifyFilledState applies that state once for the
		// restored text.
		FilledFormWatcher formWatcher = new FilledFormWatcher(
				new SubmitEnableListener(this));
		formWatcher.addView(userNameInput);
		formWatcher.addView(passwordInput);
		formWatcher.addView(imageCodeInput);
		formWatcher.addView(identityCodeInput);
		formWatcher.notifyFilledState();
		progressTextView.setText("正在校验您的信用报告，大概需要1-3分钟，请耐心等待...");
	}

	/**
	 * Dispatches by view id to the six widgets given this listener in initData; any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			showExitDialog();
			break;
		case R.id.confirm_data_btn:
			EventTracker.trackEvent(getActivity(), "普通/征信信息-进行额度预估");
			submitCredit();
			break;
		case R.id.head_left_img:
			saveAndExit();
			break;
		case R.id.creditinfo_help:
			MaskActivity.showLayout(getActivity(),
					R.layout.fragment_creditinfo_mask, 5);
			break;
		case R.id.tv_technical_support:
			CreditReportDescActivity.launch(getActivity());
			break;
		// Tapping the captcha image repeats the uploadAll call made in initData, behind a waiting
		// state.
		case R.id.bg_creditimage:
			begin(true, "正在请求，请稍等.....");
			CreditInfoUploader.getInstance(getActivity()).uploadAll();
			break;
		default:

			break;
		}
	}

	/**
	 * Posts a sticky CreditEvent2 with poll status 1000 and the current creditInfo, so
	 * CreditResultFragment can receive it even if it registers after the post, then replaces the
	 * content container with that fragment.
	 */
	private void showNextStep() {
		loadingLayer.setVisibility(View.VISIBLE);
		loadingView.stopRotate();
		CreditResultFragment creditResultFrag = new CreditResultFragment();
		FragmentManager fragManager = getActivity()
				.getSupportFragmentManager();
		CreditEvent2 creditEvent2 = new CreditEvent2();
		creditEvent2.setPollStatus(1000);
		creditEvent2.setCreditInfo(creditInfo);
		EventBus.getDefault().postSticky(creditEvent2);
		fragManager.beginTransaction()
				.replace(R.id.content, creditResultFrag).commit();
	}

	/**
	 * Hides the message layer, spins the loading circle and starts DelayedEventTask on a new
	 * thread; about ten seconds later its wait-state event makes onEventMainThread call
	 * showNextStep.
	 */
	private void startWaiting() {
		loadingLayer.setVisibility(View.GONE);
		loadingView.startRotate();
		DelayedEventTask delayedEventTask = new DelayedEventTask(this);
		new Thread(delayedEventTask).start();
	}

	/**
	 * EventBus calls this on the main thread for each CreditEvent2 post. One event can set several
	 * states, so each block checks its own field independently, in this order: image code state,
	 * login result, info state, wait state. For example, login result 1000 copies amount and
	 * period into creditInfo and starts the wait.
	 */
	public void onEventMainThread(CreditEvent2 createList) {
		if (createList.getImageCodeState() == 0) {
			end();
		}
		// State 1000 carries a Base64 image that becomes the captcha, and its entry is kept for
		// the sid used on submit; 1001 and 1002 only show the event message.
		if (createList.getImageCodeState() == 1000) {
			captchaImage.setImageBitmap(decodeImage((createList.getCreditCode()
					.getImageCodeByte())));
			creditCode = createList.getCreditCode();
		} else if (createList.getImageCodeState() == 1001
				|| createList.getImageCodeState() == 1002) {
			ToastUtil.showText(getActivity(), createList.getMessage(),
					Toast.LENGTH_SHORT);
		}
		if (createList.getCreditLoginResult() == 1000) {
			creditInfo.setAmount(createList.getCreditInfo().getAmount());
			creditInfo.setPeriod(createList.getCreditInfo().getPeriod());
			startWaiting();
		} else if (createList.getCreditLoginResult() == 1001
				|| createList.getCreditLoginResult() == 1002) {
			// On login failure, code 20501 swaps in LoanRejectFragment, committing even after
			// state was saved; 20503 shows a dialog whose button clears the codes and re-requests;
			// any other code re-requests quietly and toasts the message.
			if (createList.getCode().equals("20501")) {
				LoanRejectFragment loanRejectFrag = new LoanRejectFragment();
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.content, loanRejectFrag)
						.commitAllowingStateLoss();
			} else if (createList.getCode().equals("20503")) {
				showMessageDialog(createList.getMessage());
			} else {
				begin(false, "正在更新请稍后......");
				CreditInfoUploader.getInstance(getActivity()).uploadAll();
				ToastUtil.showText(getActivity(), createList.getMessage(),
						Toast.LENGTH_SHORT);
			}
		}
		// Info state 1000 closes the activity; for 1001 or 1002 a toast appears only when the
		// message is non-empty.
		if (createList.getInfoState() == 1000) {
			getActivity().finish();
		} else if ((createList.getInfoState() == 1001
				|| createList.getInfoState() == 1002)
				&& !TextUtils.isEmpty(createList.getMessage())) {
			ToastUtil.showText(getActivity(), createList.getMessage(),
					Toast.LENGTH_SHORT);
		}
		if (createList.getWaitState() == 1000) {
			showNextStep();
		}
	}

	/**
	 * Shows a one-button dialog with the given message; its button runs ClearFieldsClickListener,
	 * which empties both code inputs and repeats uploadAll.
	 */
	public void showMessageDialog(String message) {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(getActivity());
		dialog.messageText.setText(message);
		dialog.getConfirmButton().setText("知道了");
		dialog.getConfirmButton()
				.setOnClickListener(new ClearFieldsClickListener(this, dialog));
	}

	/**
	 * Copies login name, password and identity code into creditInfo and caches it under
	 * CREDIT_INFO for initData to restore, then finishes the activity; the image code is not
	 * saved.
	 */
	private void saveAndExit() {
		creditInfo.setUserName(userNameInput.getText().toString());
		creditInfo.setPassWord(passwordInput.getText().toString());
		creditInfo
				.setCreditIdentitySeccode(identityCodeInput.getText().toString());
		CacheUtil.putObject("CREDIT_INFO", creditInfo);
		getActivity().finish();
	}

	/**
	 * Copies all fields into creditInfo first, then checks name, password, image code and identity
	 * code in that order, toasting on the first one that is empty after trimming. Only when all
	 * four pass does it start the waiting state and call uploadCreditInfo; the stored values are
	 * untrimmed.
	 */
	private void submitCredit() {
		creditInfo.setUserName(userNameInput.getText().toString());
		creditInfo.setPassWord(passwordInput.getText().toString());
		creditInfo
				.setCreditIdentitySeccode(identityCodeInput.getText().toString());
		// Without a captcha event carrying a sid, creditInfo keeps whatever sid it already had.
		if (null != creditCode) {
			if (null != creditCode.getSid()) {
				creditInfo.setSid(creditCode.getSid());
			}
		}
		creditInfo.setImageCode(imageCodeInput.getText().toString());
		if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
			ToastUtil.showText(getActivity(), "登录名不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
			ToastUtil.showText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(imageCodeInput.getText().toString()
				.trim())) {
			ToastUtil.showText(getActivity(), "图片验证码不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(identityCodeInput.getText().toString()
				.trim())) {
			ToastUtil.showText(getActivity(), "身份验证码不能为空", Toast.LENGTH_SHORT);
		} else {
			begin(true, "正在请求，请稍等.....");
			CreditInfoUploader.getInstance(getActivity())
					.uploadCreditInfo(creditInfo);
		}
	}

	/**
	 * Decodes the Base64 text with default flags, then the bytes as a bitmap; on any exception it
	 * prints the trace and returns null, and BitmapFactory also returns null for undecodable
	 * bytes, so the caller may set a null image.
	 */
	protected Bitmap decodeImage(String bmp) {
		Bitmap bmpnew = null;
		try {
			byte[] bitmapArray = Base64.decode(bmp, Base64.DEFAULT);
			bmpnew = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmpnew;
	}

	/**
	 * The dialog cannot be cancelled by back or an outside tap, so one of its buttons must be
	 * pressed: the left one runs UploadImageClickListener, the confirm one
	 * ContinueFillClickListener.
	 */
	public void showExitDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(getActivity());
		dialog.messageText.setText("进行征信信息填写可获得更高的额度和通过率，建议您继续填写！");
		dialog.getLeftButton().setText("取消");
		dialog.getConfirmButton().setText("确定");
		dialog.getDialog().setCancelable(false);
		dialog.getLeftButton().setOnClickListener(
				new UploadImageClickListener(this, dialog));
		dialog.getConfirmButton().setOnClickListener(
				new ContinueFillClickListener(this, dialog));
	}

}
