/*
 * Tests registration against the local server, reached from the login screen through the school
 * chooser. A registration with the SMS code the server issued must land on the main screen with
 * school, site and student globals set as after a login. Missing or wrong codes and an
 * already-registered phone must be refused. The user agreement page must load text containing the
 * protocol wording.
 */
package com.xr.xyls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestBase {

	/** 登录页「注册」→ 选学校 → 点第一所，返回注册页 */
	private RegisterActivity openRegister() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.register);
		Intent choose = shadowOf(login).getNextStartedActivity();
		ChooseSchoolActivity chooser = Robolectric.buildActivity(ChooseSchoolActivity.class, choose).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.schoolList);
		// Waits until the school list has loaded from the server with at least two entries before
		// tapping the first.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		shadowOf(list).performItemClick(0);
		Intent register = waitForStarted(chooser);
		// The chooser passes the school id and its URL on to the register screen; the first school
		// must have id 1001.
		assertEquals("1001", register.getStringExtra("id"));
		assertTrue(register.getStringExtra("weburl").endsWith("/school/1001/mobile.do"));
		return Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
	}

	private void fill(RegisterActivity activity, String phone, String code) {
		((EditText) activity.findViewById(R.id.name)).setText(phone);
		((EditText) activity.findViewById(R.id.pwd)).setText("new123");
		((EditText) activity.findViewById(R.id.smsCode)).setText(code);
	}

	@Test
	public void registersWithSmsCodeAndStandsAsAfterLogin() {
		RegisterActivity activity = openRegister();
		fill(activity, "13600136000", "");
		click(activity, R.id.sendSmsCode);
		TextView send = (TextView) activity.findViewById(R.id.sendSmsCode);
		// The send button turns into a countdown ending in s once the code request succeeds, so
		// the test waits for that before reading the code from the server.
		waitFor(() -> send.getText().toString().endsWith("s"));
		String code = server.smsCode("13600136000");
		assertNotNull(code);
		fill(activity, "13600136000", code);
		click(activity, R.id.register_bt);
		assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
		assertTrue(Temporary.SCHOOL_URL.endsWith("/school/1001/mobile.do"));
		assertEquals("1001", Temporary.SITE.getSchoolid());
		assertEquals("13600136000", Temporary.STUDENT.getPhone());
	}

	@Test
	public void refusesMissingOrWrongCodeAndKnownPhone() {
		RegisterActivity activity = openRegister();
		fill(activity, "13600136001", "");
		click(activity, R.id.register_bt);
		// Read without waiting, so an empty code is refused during the click itself.
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.sendSmsCode);
		waitFor(() -> server.smsCode("13600136001") != null);
		// Picks whichever of two codes differs from the issued one, so the code submitted never
		// matches.
		fill(activity, "13600136001", "000000".equals(server.smsCode("13600136001")) ? "111111" : "000000");
		click(activity, R.id.register_bt);
		waitForToast("验证码错误");
		fill(activity, "13800138001", "");
		click(activity, R.id.sendSmsCode);
		// A code request for an already-registered phone is refused with a toast.
		waitForToast("该手机号已注册");
	}

	@Test
	public void userAgreementShowsTheProtocol() {
		UserKnowActivity activity = Robolectric.setupActivity(UserKnowActivity.class);
		WebView web = (WebView) activity.findViewById(R.id.tx);
		// The agreement is loaded as data with a base URL, so the test waits for that call and
		// then searches its data.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("协议"));
	}
}
