/*
 * Tests the forgotten-password screen against the local server. One test runs a full reset with
 * the SMS code the server issued, then checks that the new password logs in and the old one is
 * refused. The other checks the refusals for a mismatched repeat and for a wrong code.
 */
package com.xr.xyls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetActivityTest extends AppTestBase {

	/**
	 * Always fills in the same phone number, so both tests read that number's code from the
	 * server.
	 */
	private void fill(ForgetActivity activity, String pwd, String again, String code) {
		((EditText) activity.findViewById(R.id.newPhone)).setText("13800138002");
		((EditText) activity.findViewById(R.id.newPwd)).setText(pwd);
		((EditText) activity.findViewById(R.id.newPwdAgain)).setText(again);
		((EditText) activity.findViewById(R.id.smsValid)).setText(code);
	}

	@Test
	public void resetsThePasswordWithAnSmsCode() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.forget_bt);
		// The screen is built from the Intent the login screen started, as if the forget button
		// had opened it.
		ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		fill(activity, "", "", "");
		click(activity, R.id.yanzhegn_bt);
		// Sending the code is asynchronous, so the test waits until the server has recorded a code
		// for the number.
		waitFor(() -> server.smsCode("13800138002") != null);
		fill(activity, "xyz789", "xyz789", server.smsCode("13800138002"));
		click(activity, R.id.ok_bt);
		waitForToast("密码重置成功");
		assertTrue(activity.isFinishing());
		login("13800138002", "xyz789");
		LoginActivity old = Robolectric.setupActivity(LoginActivity.class);
		((EditText) old.findViewById(R.id.name)).setText("13800138002");
		((EditText) old.findViewById(R.id.pwd)).setText("abc123");
		click(old, R.id.login_bt);
		waitForToast("密码错误");
	}

	@Test
	public void refusesMismatchAndWrongCode() {
		ForgetActivity activity = Robolectric.setupActivity(ForgetActivity.class);
		fill(activity, "xyz789", "xyz780", "123456");
		click(activity, R.id.ok_bt);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.yanzhegn_bt);
		waitFor(() -> server.smsCode("13800138002") != null);
		// Picks whichever of two six-digit codes differs from the issued one, so the code
		// submitted never matches.
		fill(activity, "xyz789", "xyz789", "000000".equals(server.smsCode("13800138002")) ? "111111" : "000000");
		click(activity, R.id.ok_bt);
		waitForToast("验证码错误");
	}
}
