/*
 * Checks that the school intro puts HTML into its WebView through loadDataWithBaseURL. Also checks
 * that five other screens show their title and finish when back is pressed. title() reads the
 * shared mainTitle view that every screen here uses.
 */
package com.xr.xyls.activity.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 校园简介与五个只有标题的页面 */
public class SimpleScreensTest extends AppTestBase {

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.mainTitle)).getText().toString();
	}

	@Test
	public void schoolIntroShowsTheSchoolsHtml() {
		login("13800138001", "abc123");
		SchoolNoticeActivity activity = Robolectric.buildActivity(SchoolNoticeActivity.class).setup().get();
		assertEquals("校园简介", title(activity));
		WebView web = (WebView) activity.findViewById(R.id.tx);
		// The HTML arrives asynchronously, so the shadow is polled until a loadDataWithBaseURL
		// call has been recorded.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<h3>南山理工学院</h3>") && html.contains("创办于1958年"));
	}

	@Test
	public void theFiveSimpleScreensOpenWithTitleAndGoBack() {
		// screens and titles are paired by index and the loop runs over titles.length, so both
		// must keep the same order and length.
		List<Class<? extends Activity>> screens = Arrays.asList(SchoolFixActivity.class, SchoolPayActivity.class, SchoolTransActivity.class, SchoolLibraryActivity.class,
				PhoneRechargeActivity.class);
		String[] titles = { "校内报修", "生活缴费", "通讯录", "图书借阅", "手机充值" };
		for (int i = 0; i < titles.length; i++) {
			// These screens are built without logging in.
			Activity activity = Robolectric.buildActivity(screens.get(i)).setup().get();
			assertEquals(titles[i], title(activity));
			activity.findViewById(R.id.back).performClick();
			assertTrue(titles[i], activity.isFinishing());
		}
	}
}
