/*
 * Runs the app once without asserting anything. It starts a SchoolServer, points both URLs at it,
 * opens the activity named by the package's launch Intent, saves a PNG of the window and prints
 * the visible texts.
 */
package com.xr.xyls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.SchoolServer;

/**
 * 启动器（不是测试）：启动替身服务器，按 manifest 的启动项打开应用，截图并打印屏幕上的文字。
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		SchoolServer server = SchoolServer.start(0);
		Gloabs.GLOAB_URL = server.centralUrl();
		Temporary.SCHOOL_URL = server.centralUrl();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.xr.xyls");
		// The launcher activity class is resolved by name from the launch Intent, so the run
		// follows whatever the manifest declares as the entry screen.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and the class's native graphics mode
		// lets draw fill it with real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("启动页面：" + main.getName() + "，截图 target/launch.png");
		printTexts(decor);
		server.stop();
	}

	/**
	 * Walks the view tree depth-first, printing a parent before its children. Only TextViews that
	 * are shown and hold text are printed.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
