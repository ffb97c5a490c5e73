/*
 * Robolectric tests for the Mine tab and the personal info screen opened from it. openMineTab
 * clicks the third tab child and returns the view of the fragment tagged 我的. The local text
 * overload reads a TextView under any root view, and tests resume screens to check that a changed
 * nickname shows everywhere and is stored on the server.
 */
package com.xr.xyls.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.MainActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.mine.AboutActivity;
import com.xr.xyls.activity.mine.CommentActivity;
import com.xr.xyls.activity.mine.SignDayActivity;
import com.xr.xyls.activity.mine.TaskActivity;
import com.xr.xyls.activity.mine.share.ShareActivity;
import com.xr.xyls.activity.mine.user.ChangeUserName;
import com.xr.xyls.activity.mine.user.UseActivity;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的标签，及其个人信息页的显示与改用户名 */
public class MineFragmentTest extends AppTestBase {

	// 主页的第三个标签“我的”
	private static View openMineTab(ActivityController<MainActivity> main) {
		((ViewGroup) main.get().findViewById(R.id.tabcontent)).getChildAt(2).performClick();
		// The fragment is found by its tag, and its view is returned for lookups.
		return main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNicknamePhotoAndVersion() {
		login("13800138001", "abc123");
		View mine = openMineTab(Robolectric.buildActivity(MainActivity.class).setup());
		assertEquals("我的", text(mine, R.id.mainTitle));
		assertEquals("小明同学", text(mine, R.id.username));
		assertEquals("v1.0.0", text(mine, R.id.version));
		ImageView head = mine.findViewById(R.id.headIcon);
		waitFor(() -> shownWidth(head) == 120);// 种子照片 120×120
	}

	@Test
	public void withoutPhotoShowsHeadIconAndEachRowOpensItsScreen() {
		login("13800138002", "abc123");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View mine = openMineTab(main);
		// With no photo on record, the image must come from the head_icon resource.
		assertEquals(R.mipmap.head_icon, shadowOf(((ImageView) mine.findViewById(R.id.headIcon)).getDrawable()).getCreatedFromResId());
		// rows and screens are parallel arrays: the row at index i must open the screen at index
		// i.
		int[] rows = {R.id.sign, R.id.myInfor, R.id.share, R.id.myTask, R.id.service, R.id.about};
		Class<?>[] screens = {SignDayActivity.class, UseActivity.class, ShareActivity.class, TaskActivity.class, CommentActivity.class, AboutActivity.class};
		for (int i = 0; i < rows.length; i++) {
			mine.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void infoPageShowsTheStudentAndANewNicknameStays() {
		login("13900139001", "abc123");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View mine = openMineTab(main);
		mine.findViewById(R.id.myInfor).performClick();
		// The info screen is built from the intent that the click started.
		ActivityController<UseActivity> use = Robolectric.buildActivity(UseActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
		assertEquals("个人信息", text(use.get(), R.id.mainTitle));
		assertEquals("139****9001", text(use.get(), R.id.phoneNum));
		ImageView photo = use.get().findViewById(R.id.userImg);
		waitFor(() -> shownWidth(photo) == 120);

		click(use.get(), R.id.username);
		Intent next = shadowOf(use.get()).getNextStartedActivity();
		assertEquals(ChangeUserName.class.getName(), next.getComponent().getClassName());
		ChangeUserName change = Robolectric.buildActivity(ChangeUserName.class, next).setup().get();
		assertEquals("您的当前用户名：小刚", text(change, R.id.localUserName));
		click(change, R.id.commit);
		// An empty name is rejected locally, so the toast is read at once.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(change, R.id.newUserName, "刚子");
		click(change, R.id.commit);
		waitForToast("修改用户名成功");
		assertTrue(change.isFinishing());
		// Both the info screen and the Mine tab are resumed and must show the new name.
		use.pause().resume();
		assertEquals("刚子", text(use.get(), R.id.username));
		main.pause().resume();
		assertEquals("刚子", text(mine, R.id.username));
		// A fresh login proves that the nickname was saved on the server and not only on screen.
		login("13900139001", "abc123");
		assertEquals("刚子", Temporary.STUDENT.getNickname());
	}
}
