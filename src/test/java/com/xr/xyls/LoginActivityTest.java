package com.xr.xyls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void opensWithTitleAndRefusesEmptyFields() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("登录", ((TextView) activity.findViewById(R.id.mainTitle)).getText().toString());
		click(activity, R.id.login_bt);
		assertEquals("账号、密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsInThroughTheSchoolAddressAndOpensMain() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.name)).setText("13800138001");
		((EditText) activity.findViewById(R.id.pwd)).setText("abc123");
		click(activity, R.id.login_bt);
		Intent next = waitForStarted(activity);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Temporary.SCHOOL_URL.endsWith("/school/1001/mobile.do"));
		assertEquals("13800138001", Temporary.STUDENT.getPhone());
		assertTrue(Temporary.SESSIONID.length() > 0);
	}
}
