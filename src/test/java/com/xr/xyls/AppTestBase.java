/*
 * Shared setup and helpers for the Robolectric screen tests. Each test class runs one
 * SchoolServer, and before every test the app's central and school URLs point at it while the
 * session, student and site globals are cleared. Tests drive screens with click, type and text.
 * They then wait with waitFor, waitForToast or waitForStarted, which run queued main-thread work
 * in a loop until the expected toast, started Intent or other condition appears.
 */
package com.xr.xyls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.response.SiteResponseBean;
import com.xr.xyls.net.response.StudentBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.SchoolServer;

/**
 * 测试基类：进程内启动替身服务器，并把应用的地址设置指向本机
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static SchoolServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server pick a free port; centralUrl then gives its address.
		server = SchoolServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		Gloabs.GLOAB_URL = server.centralUrl();
		Temporary.SCHOOL_URL = server.centralUrl();
		// Clearing these globals before each test keeps a login made by one test from carrying
		// into the next.
		Temporary.SESSIONID = "";
		Temporary.STUDENT = new StudentBean();
		Temporary.SITE = new SiteResponseBean();
	}

	/** 让主线程处理消息，直到条件成立（网络应答来自后台线程） */
	protected static void waitFor(BooleanSupplier done) {
		// Gives up with an AssertionError after 10 seconds. Between checks it runs pending
		// main-looper tasks and sleeps 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** 等到出现这条提示 */
	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 等到这个页面启动下一个页面，返回它的 Intent */
	protected static Intent waitForStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand back the Intent it found, since a lambda
		// cannot assign a local variable.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** 经登录页登录，返回登录页（它随后启动的主页 Intent 已取出） */
	protected static LoginActivity login(String phone, String pwd) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.name)).setText(phone);
		((EditText) activity.findViewById(R.id.pwd)).setText(pwd);
		click(activity, R.id.login_bt);
		// Taking the started Intent here means later checks on this login screen see only newer
		// starts.
		waitForStarted(activity);
		return activity;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 图片框所显示位图的宽（默认头像 head_icon 为 70 像素宽） */
	protected static int shownWidth(ImageView view) {
		// Expects the ImageView to hold a BitmapDrawable; any other drawable fails the cast.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		// Clearing toasts first means a later read of the latest toast sees only what this click
		// produced.
		ShadowToast.reset();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 用这个页面启动的下一个 Intent 打开那个页面 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T openNext(Activity activity) throws ClassNotFoundException {
		Intent next = waitForStarted(activity);
		// Rebuilds the target activity from the class name in the Intent's component and runs it
		// through setup with that same Intent.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}
}
