package com.xr.xyls.activity.mine.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

// 真实的位图与 JPEG 编码
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseImageActivityTest extends AppTestBase {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static Bitmap picture() {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		return b;
	}

	// 经个人信息页的头像打开选图页
	private static ChooseImageActivity openFrom(UseActivity use) {
		click(use, R.id.userImg);
		return Robolectric.buildActivity(ChooseImageActivity.class, waitForStarted(use)).setup().get();
	}

	// 选图页启动相机或相册，以结果作答
	private static void answer(ChooseImageActivity a, int button, Intent data) {
		click(a, button);
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
	}

	private static byte[] download(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void uploadsAPictureFromTheGalleryAndShowsIt() throws Exception {
		login("13800138002", "abc123");
		ActivityController<UseActivity> use = Robolectric.buildActivity(UseActivity.class).setup();
		ChooseImageActivity a = openFrom(use.get());
		answer(a, R.id.take_photo, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		waitForToast("上传头像成功");
		assertTrue(a.isFinishing());
		byte[] stored = download(Temporary.STUDENT.getPhoto());
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(stored, 2));

		use.pause().resume();
		ImageView img = use.get().findViewById(R.id.userImg);
		int width = BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth();
		waitFor(() -> shownWidth(img) == width);
	}

	@Test
	public void uploadsAPhotoFromTheCamera() throws Exception {
		login("13800138001", "abc123");
		String before = Temporary.STUDENT.getPhoto();
		ChooseImageActivity a = openFrom(Robolectric.buildActivity(UseActivity.class).setup().get());
		answer(a, R.id.take_camera, new Intent().putExtra("data", picture()));
		waitForToast("上传头像成功");
		assertFalse(before.equals(Temporary.STUDENT.getPhoto()));
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(download(Temporary.STUDENT.getPhoto()), 2));
	}

	@Test
	public void anUploadTheServerRejectsLeavesThePhoto() {
		login("13900139001", "abc123");
		String before = Temporary.STUDENT.getPhoto();
		ChooseImageActivity a = openFrom(Robolectric.buildActivity(UseActivity.class).setup().get());
		Temporary.SESSIONID = "expired";// 服务器已不认的会话
		answer(a, R.id.take_camera, new Intent().putExtra("data", picture()));
		waitForToast("上传头像失败");
		assertFalse(a.isFinishing());
		assertEquals(before, Temporary.STUDENT.getPhoto());
	}
}
