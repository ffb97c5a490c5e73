/*
 * Base screen for the app's activities. Each instance registers a receiver for the
 * "activity.finish" broadcast in onCreate and unregisters it in onDestroy, so one such broadcast
 * closes every open screen built on it.
 */
package com.xr.xyls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/*
 * 页面基类：收到退出广播时关闭页面
 */
public class BaseActivity extends FragmentActivity {
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(finishReceiver, new IntentFilter("activity.finish"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
