/*
 * Hosts a single MessageFragment in R.id.container under the title 消息中心, and keeps the "flag"
 * string extra from the launch intent. It records itself in ActivityRegistry under its class name
 * from onCreate until onDestroy. Opening runs a left slide on the caller and every finish runs a
 * right slide, so onBack also slides right.
 */
package com.melmevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.melmevio.R;
import com.melmevio.listener.TitleBarListener;
import com.melmevio.ui.fragment.MessageFragment;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;

public class MessageActivity extends BasicActivity implements TitleBarListener {

	MessageFragment fragment = null;
	FragmentManager fragmentManager = null;
	String flag = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_global_layout;
	}

	@Override
	protected String getPageName() {
		return "消息系统Activity";
	}

	@Override
	protected void initViews() {
		fragmentManager = getSupportFragmentManager();
		// Reuses a fragment the manager already holds in the container, as after the activity is
		// recreated, so a second copy is not stacked on top.
		if (fragmentManager.findFragmentById(R.id.container) instanceof MessageFragment) {
			fragment = (MessageFragment) fragmentManager.findFragmentById(R.id.container);
			return;
		}
		fragment = new MessageFragment();
		// Adds a fresh MessageFragment only when R.id.container does not already hold one.
		fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
	}

	@Override
	protected void initData() {
		this.setTitle("消息中心");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read again in onResume; flag becomes null when the intent carries no such extra.
		flag = this.getIntent().getStringExtra("flag");
		
		ActivityRegistry.register(MessageActivity.class.getName(), this);
	}

	@Override
	public void onBack() {
		// 返回
		this.finish();
	}

	@Override
	public void onAction() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		flag = this.getIntent().getStringExtra("flag");
		System.out.print("flag");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ActivityRegistry.unregister(MessageActivity.class.getName());
	}



	@Override
	public void finish() {
		super.finish();
		UiUtil.pushRightTransition(this);
	}
	
	/**
	 * Static entry point: launches with an intent that carries no flag extra, then plays the left
	 * transition on the calling activity.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MessageActivity.class));
		UiUtil.pushLeftTransition(activity);
	}
	
}
