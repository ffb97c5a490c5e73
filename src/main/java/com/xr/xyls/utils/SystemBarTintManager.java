/*
 * Sets an Activity's status bar to a color resource, but only once setStatusBarTintEnabled(true)
 * has been called; until then setStatusBarTintResource does nothing.
 */
package com.xr.xyls.utils;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarTintManager {
	private Activity activity;
	private boolean statusBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintEnabled = enabled;
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
	}

	// 设置状态栏颜色
	public void setStatusBarTintResource(int res) {
		if (statusBarTintEnabled) {
			// Translucent status must be cleared and system-bar background drawing requested, or
			// setStatusBarColor has no visible effect.
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(res));
		}
	}
}
