/*
 * Tests the main screen after a login. Tapping the tab buttons shows the matching fragment and
 * hides the others, and confirming exit in the dialog finishes both the main screen and another
 * open screen.
 */
package com.xr.xyls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.xr.xyls.activity.mine.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

	/**
	 * Returns the fragment with this tag only when it exists and is not hidden; otherwise null.
	 */
	private Fragment shown(MainActivity main, String tag) {
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && !f.isHidden() ? f : null;
	}

	@Test
	public void tabsSwitchAndExitClosesEveryScreen() {
		login("13800138001", "abc123");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabcontent);
		assertTrue(shown(main, "校园里") != null);
		tabs.getChildAt(1).performClick();
		assertTrue(shown(main, "发现") != null);
		assertTrue(shown(main, "校园里") == null);
		tabs.getChildAt(2).performClick();
		assertTrue(shown(main, "我的") != null);
		// A second screen is opened so the test can check that exit also closes screens other than
		// the main one.
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);

		click(main, R.id.exitSys);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.positiveButton).performClick();
		waitFor(() -> main.isFinishing() && about.isFinishing());
		assertFalse(dialog.isShowing());
	}
}
