/*
 * Tests the login screen against the local server. The cases cover the title and the empty-field
 * refusal, local format checks on phone and password, and refusals from the server. A successful
 * login must move to the school's address and fill the session and student globals. Further cases
 * cover logging in again from remembered credentials and the toast shown when no server answers.
 */
package com.xr.xyls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	/**
	 * Opens a fresh login screen on each call, types the credentials and presses login. It does
	 * not wait, so callers wait for the toast or Intent they expect.
	 */
	private LoginActivity fill(String phone, String pwd) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.name)).setText(phone);
		((EditText) activity.findViewById(R.id.pwd)).setText(pwd);
		click(activity, R.id.login_bt);
		return activity;
	}

	@Test
	public void opensWithTitleAndRefusesEmptyFields() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("登录", ((TextView) activity.findViewById(R.id.mainTitle)).getText().toString());
		click(activity, R.id.login_bt);
		assertEquals("账号、密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsInThroughTheSchoolAddressAndOpensMain() {
		Intent next = waitForStarted(fill("13800138001", "abc123"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// After login the school URL has moved from the central address to the school's own path.
		assertTrue(Temporary.SCHOOL_URL.endsWith("/school/1001/mobile.do"));
		assertEquals("13800138001", Temporary.STUDENT.getPhone());
		assertTrue(Temporary.SESSIONID.length() > 0);
	}

	@Test
	public void refusesBadInput() {
		// Both refusals are read right after the click without waiting, so they have to be shown
		// during the click itself.
		fill("12345", "abc123");
		assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
		fill("13800138001", "abc");
		assertEquals("密码必须为6~15位字母和数字组成的字符串", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverRefusesWrongPasswordAndUnknownPhone() {
		fill("13800138001", "abc999");
		waitForToast("密码错误");
		fill("13700000000", "abc123");
		waitForToast("该手机号未注册");
	}

	@Test
	public void rememberedLoginLogsInAgainOnStart() {
		waitForStarted(fill("13800138001", "abc123"));
		// 记住的是密码的MD5，本地不存明文
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getAll().containsValue("abc123"));
		// Clearing the session means the later non-empty check proves that the second screen
		// obtained a session of its own.
		Temporary.SESSIONID = "";
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(MainActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
		assertTrue(Temporary.SESSIONID.length() > 0);
	}

	@Test
	public void serverDownToastsTheFailure() {
		// 服务器不在：本机一个无人监听的端口
		Gloabs.GLOAB_URL = "http://127.0.0.1:1/txiao_phone_zong/mobile.do";
		fill("13800138001", "abc123");
		// The toast is matched by substring because its text carries the connection exception's
		// name.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains("ConnectException"));
	}
}
