/*
 * Robolectric tests for changing the password, the phone number and the avatar from the personal
 * info screen. NATIVE graphics mode gives real Bitmap encoding and decoding, so the uploaded file
 * can be checked as a JPEG and measured. openFrom clicks a row, checks which screen was started
 * and builds that screen with its intent. choose adds a camera or gallery answer on top of
 * openFrom, and stored downloads the avatar that the student record now points to.
 */
package com.xr.xyls.activity.mine.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.LoginActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** 个人信息页打开的修改密码、手机号、头像（显示与改用户名见 MineFragmentTest）；头像用真实的 JPEG 编码 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UseActivityTest extends AppTestBase {
	// 改密码只用 13800138002，改手机号只用 13900139001，其余用 13800138001

	// 个人信息页的一行打开的页面
	private static <T extends Activity> T openFrom(UseActivity use, int row, Class<T> screen) {
		// The click only records the started intent. The next line pops it, so each call reads its
		// own intent.
		click(use, row);
		Intent next = shadowOf(use).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Passing the intent lets the new screen see any extras the info screen put into it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static UpdatePwdActivity changePwd(String oldPwd, String newPwd, String again) {
		// Each call opens a new info screen and a new password screen, so the cases below share no
		// field contents.
		UpdatePwdActivity a = openFrom(Robolectric.buildActivity(UseActivity.class).setup().get(), R.id.changePwd, UpdatePwdActivity.class);
		type(a, R.id.oldPwd, oldPwd);
		type(a, R.id.newPwd, newPwd);
		type(a, R.id.newPwdAgain, again);
		click(a, R.id.ok_bt);
		return a;
	}

	// 从个人信息页的头像进选图页，相机或相册以 data 作答
	private static ChooseImageActivity choose(UseActivity use, int button, Intent data) {
		// External storage is set to mounted before the chooser opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChooseImageActivity a = openFrom(use, R.id.userImg, ChooseImageActivity.class);
		click(a, button);
		// The camera or gallery request is taken and answered with RESULT_OK. A null data argument
		// models an answer that carries no picture.
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
		return a;
	}

	private static Intent photo() {
		// The 40×30 bitmap goes in the data extra, where a camera thumbnail is returned.
		// uploadsACameraPhoto checks the width of 40 to confirm this bitmap is the one stored.
		return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
	}

	// 服务器存下的头像文件
	private static byte[] stored() throws Exception {
		// The URL is the photo field of the current student record. It is read after an upload has
		// updated that record.
		try (InputStream in = new URL(Temporary.STUDENT.getPhoto()).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void passwordChecksGiveTheirToasts() {
		login("13800138001", "abc123");
		// Each case fills only as far as the check it expects, in the order the screen validates.
		// The last case, new, has 3 characters and is shorter than 6.
		String[][] cases = {{"", "", "", "请输入原密码"}, {"abc123", "", "", "请输入新密码"}, {"abc123", "new123", "", "请重复输入新密码"},
				{"abc123", "new123", "new124", "两次输入的密码不一致"}, {"abc123", "new", "new", "密码必须为6~15位字母和数字组成的字符串"}};
		for (String[] c : cases) {
			changePwd(c[0], c[1], c[2]);
			// These checks toast before any request is sent, so the latest toast is read directly.
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// A wrong old password passes the local checks and is rejected by the server. The screen
		// then stays open.
		UpdatePwdActivity a = changePwd("abc999", "new123", "new123");
		waitForToast("原密码错误");
		assertFalse(a.isFinishing());
	}

	@Test
	public void newPasswordAloneLogsInAfterwards() {
		login("13800138002", "abc123");
		UpdatePwdActivity a = changePwd("abc123", "new123", "new123");
		waitForToast("修改密码成功");
		assertTrue(a.isFinishing());
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
		// The remembered login data must not contain the new password in plain text.
		assertFalse(sp.getAll().containsValue("new123"));// 不存明文
		// Clearing the session means that a new session id can only come from the automatic login.
		Temporary.SESSIONID = "";
		waitForStarted(Robolectric.setupActivity(LoginActivity.class));// 记住的新密码自动登录
		assertTrue(Temporary.SESSIONID.length() > 0);
		// commit clears the preferences synchronously, so the next LoginActivity has nothing to
		// log in with by itself.
		sp.edit().clear().commit();// 不自动登录，只试输入的密码
		LoginActivity old = Robolectric.setupActivity(LoginActivity.class);
		type(old, R.id.name, "13800138002");
		type(old, R.id.pwd, "abc123");
		click(old, R.id.login_bt);
		// The old password no longer works, and the new one logs into the same user id.
		waitForToast("密码错误");
		login("13800138002", "new123");
		assertEquals("10002", Temporary.STUDENT.getUserid());
	}

	@Test
	public void changesPhoneWithTheSmsCodeAndPassword() {
		login("13900139001", "abc123");
		ActivityController<UseActivity> use = Robolectric.buildActivity(UseActivity.class).setup();
		ChangePhoneNum a = openFrom(use.get(), R.id.phoneNum, ChangePhoneNum.class);
		// The phone number is masked as the first three digits, ****, and the last four.
		assertEquals("您当前手机号：139****9001", text(a, R.id.localPhone));
		type(a, R.id.newPhone, "13700137001");
		click(a, R.id.yanzhegn_bt);
		waitFor(() -> server.smsCode("13700137001") != null);
		// The SMS request 10011017 is sent with type 3.
		assertEquals("3", server.lastParam("10011017").get("type").getAsString());
		String code = server.smsCode("13700137001");
		type(a, R.id.password, "abc123");
		// Picks a code that is sure to differ from the real one, so the mismatch path is taken.
		type(a, R.id.smsValid, code.equals("123456") ? "654321" : "123456");
		click(a, R.id.ok_bt);
		waitForToast("验证码错误");
		type(a, R.id.smsValid, code);
		click(a, R.id.ok_bt);
		waitForToast("修改手机号成功");
		assertTrue(a.isFinishing());
		// The activity is cycled through pause and resume before the phone row is read again.
		use.pause().resume();
		assertEquals("137****7001", text(use.get(), R.id.phoneNum));
		login("13700137001", "abc123");
		// The new number logs into the same user id as the old one.
		assertEquals("20001", Temporary.STUDENT.getUserid());
	}

	@Test
	public void uploadsAGalleryPictureAsJpegAndShowsIt() throws Exception {
		login("13800138001", "abc123");
		ActivityController<UseActivity> use = Robolectric.buildActivity(UseActivity.class).setup();
		// take_photo answers with a content URI, like a gallery pick.
		ChooseImageActivity a = choose(use.get(), R.id.take_photo, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		waitForToast("上传头像成功");
		assertTrue(a.isFinishing());
		byte[] jpeg = stored();
		// Every JPEG stream begins with the marker bytes FF D8.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
		use.pause().resume();
		ImageView img = use.get().findViewById(R.id.userImg);
		// The info screen's image must end up as wide as the decoded stored file.
		int width = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
		waitFor(() -> shownWidth(img) == width);
	}

	@Test
	public void uploadsACameraPhoto() throws Exception {
		login("13800138001", "abc123");
		choose(Robolectric.buildActivity(UseActivity.class).setup().get(), R.id.take_camera, photo());
		waitForToast("上传头像成功");
		byte[] jpeg = stored();
		assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
	}

	@Test
	public void anUploadTheServerRejectsLeavesThePhoto() {
		login("13800138001", "abc123");
		// The photo URL is kept so the test can show that a failed upload leaves it unchanged.
		String before = Temporary.STUDENT.getPhoto();
		UseActivity use = Robolectric.buildActivity(UseActivity.class).setup().get();
		// Setting the session this way makes the upload reach the server but fail there.
		Temporary.SESSIONID = "expired";// 服务器已不认的会话
		ChooseImageActivity a = choose(use, R.id.take_camera, photo());
		waitForToast("上传头像失败");
		assertFalse(a.isFinishing());
		assertEquals(before, Temporary.STUDENT.getPhoto());
		choose(use, R.id.take_camera, null);// 相机答成功却没带照片：不上传
		// Port 1 on localhost is used so that the connection itself fails.
		Temporary.SCHOOL_URL = "http://127.0.0.1:1/tx_phone_zong/mobile.do";// 服务器不在
		choose(use, R.id.take_camera, photo());
		waitForToast("上传头像失败");
		// After the failure, the last dialog shown must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
