package com.xr.xyls.activity.mine.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.LoginActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 个人信息：显示，修改密码与手机号（改用户名与头像见 MineFragmentTest、ChooseImageActivityTest） */
public class UseActivityTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	// 个人信息页的一行打开的页面
	private static <T extends Activity> T openFrom(UseActivity use, int row, Class<T> screen) {
		click(use, row);
		Intent next = shadowOf(use).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static UpdatePwdActivity openPwd(String oldPwd, String newPwd, String again) {
		UpdatePwdActivity a = openFrom(Robolectric.buildActivity(UseActivity.class).setup().get(), R.id.changePwd, UpdatePwdActivity.class);
		type(a, R.id.oldPwd, oldPwd);
		type(a, R.id.newPwd, newPwd);
		type(a, R.id.newPwdAgain, again);
		click(a, R.id.ok_bt);
		return a;
	}

	@Test
	public void showsPhotoNicknameAndMaskedPhone() {
		login("13800138001", "abc123");
		UseActivity use = Robolectric.buildActivity(UseActivity.class).setup().get();
		assertEquals("个人信息", text(use, R.id.mainTitle));
		assertEquals("小明同学", text(use, R.id.username));
		assertEquals("138****8001", text(use, R.id.phoneNum));
		ImageView img = use.findViewById(R.id.userImg);
		waitFor(() -> shownWidth(img) == 120);// 种子照片 120×120
	}

	@Test
	public void passwordChecksGiveTheirToasts() {
		login("13800138002", "abc123");
		String[][] cases = {{"", "", "", "请输入原密码"}, {"abc123", "", "", "请输入新密码"}, {"abc123", "new123", "", "请重复输入新密码"},
				{"abc123", "new123", "new124", "两次输入的密码不一致"}, {"abc123", "new", "new", "密码必须为6~15位字母和数字组成的字符串"}};
		for (String[] c : cases) {
			openPwd(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		UpdatePwdActivity a = openPwd("abc999", "new123", "new123");
		waitForToast("原密码错误");
		assertFalse(a.isFinishing());
	}

	@Test
	public void newPasswordAloneLogsInAfterwards() {
		login("13800138002", "abc123");
		UpdatePwdActivity a = openPwd("abc123", "new123", "new123");
		waitForToast("修改密码成功");
		assertTrue(a.isFinishing());
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
		assertEquals("new123", sp.getString("pwd", null));

		sp.edit().clear().commit();// 不自动登录，只试输入的密码
		LoginActivity old = Robolectric.setupActivity(LoginActivity.class);
		type(old, R.id.name, "13800138002");
		type(old, R.id.pwd, "abc123");
		click(old, R.id.login_bt);
		waitForToast("密码错误");
		login("13800138002", "new123");
		assertEquals("10002", Temporary.STUDENT.getUserid());
	}

	@Test
	public void changesPhoneWithTheSmsCodeAndPassword() {
		login("13900139001", "abc123");
		ActivityController<UseActivity> use = Robolectric.buildActivity(UseActivity.class).setup();
		ChangePhoneNum a = openFrom(use.get(), R.id.phoneNum, ChangePhoneNum.class);
		assertEquals("您当前手机号：139****9001", text(a, R.id.localPhone));
		type(a, R.id.newPhone, "13700137001");
		click(a, R.id.yanzhegn_bt);
		waitFor(() -> server.smsCode("13700137001") != null);
		assertEquals("3", server.lastParam("10011017").get("type").getAsString());
		String code = server.smsCode("13700137001");
		type(a, R.id.password, "abc123");
		type(a, R.id.smsValid, code.equals("123456") ? "654321" : "123456");
		click(a, R.id.ok_bt);
		waitForToast("验证码错误");

		type(a, R.id.smsValid, code);
		click(a, R.id.ok_bt);
		waitForToast("修改手机号成功");
		assertTrue(a.isFinishing());
		use.pause().resume();
		assertEquals("137****7001", text(use.get(), R.id.phoneNum));
		login("13700137001", "abc123");
		assertEquals("20001", Temporary.STUDENT.getUserid());
	}
}
