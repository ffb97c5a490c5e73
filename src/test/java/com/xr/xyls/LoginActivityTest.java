package com.xr.xyls;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
