/*
 * Exercises campus card binding on the second test account. smsCode() taps send, waits for the
 * countdown and reads the code the test server recorded for that phone. bind() fills name, number
 * and code and taps bind. A success sets the student's bound flag and opens a card home showing a
 * balance of 56.00. The failure tests check the empty-field order, a wrong code and a name that
 * does not match the number.
 */
package com.xr.xyls.activity.first.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BandCardActivityTest extends AppTestBase {

	private BandCardActivity open() {
		login("13800138002", "abc123");
		return Robolectric.buildActivity(BandCardActivity.class).setup().get();
	}

	/** 点“获取验证码”，等倒计时开始，返回发到学生手机的验证码 */
	private String smsCode(BandCardActivity band) {
		click(band, R.id.sendSmsCode);
		// The button text ends in "s" once the countdown runs, which happens after sending, so the
		// server holds the code by then.
		waitFor(() -> text(band, R.id.sendSmsCode).endsWith("s"));
		return server.smsCode("13800138002");
	}

	private static void bind(BandCardActivity band, String name, String no, String code) {
		((EditText) band.findViewById(R.id.name)).setText(name);
		((EditText) band.findViewById(R.id.studentNo)).setText(no);
		((EditText) band.findViewById(R.id.validCode)).setText(code);
		click(band, R.id.band);
	}

	/** 用学号或卡号绑定李小红的卡，进入的校园卡首页是她的卡 */
	private void bindsAndOpensCardHome(String no) throws Exception {
		BandCardActivity band = open();
		bind(band, "李小红", no, smsCode(band));
		waitForToast("绑定校园卡成功");
		// Binding sets the logged-in student's flag to "1".
		assertEquals("1", Temporary.STUDENT.getIsbandykt());
		SchoolCardActivity home = openNext(band);
		// The balance loads asynchronously, so the wait is for non-empty text.
		waitFor(() -> text(home, R.id.cardLeft).length() > 0);
		assertEquals("56.00", text(home, R.id.cardLeft));
	}

	@Test
	public void bindsCardWithSmsCodeAndOpensCardHome() throws Exception {
		bindsAndOpensCardHome("2015010102");
	}

	@Test
	public void bindsByCardNumberToo() throws Exception {
		bindsAndOpensCardHome("8800000002");
	}

	@Test
	public void emptyFieldsAreRefusedInOrder() {
		BandCardActivity band = open();
		bind(band, "", "", "");
		// Each field is checked in turn and only the first empty one is reported, so filling one
		// more field moves to the next message.
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		bind(band, "李小红", "", "");
		assertEquals("请输入学号或卡号", ShadowToast.getTextOfLatestToast());
		bind(band, "李小红", "2015010102", "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongCodeAndUnknownNameNumberAreRefused() {
		BandCardActivity band = open();
		String code = smsCode(band);
		// This picks a code certain to differ from the real one.
		bind(band, "李小红", "2015010102", code.equals("000000") ? "111111" : "000000");
		waitForToast("验证码错误");
		bind(band, "李小明", "2015010102", code);
		waitForToast("姓名与学号不匹配");
		// Neither refusal started another screen.
		assertNull(shadowOf(band).getNextStartedActivity());
	}
}
