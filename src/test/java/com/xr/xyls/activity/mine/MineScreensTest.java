package com.xr.xyls.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.activity.mine.share.InsertShareCode;
import com.xr.xyls.activity.mine.share.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 我的任务、服务与反馈、关于、分享有礼 */
public class MineScreensTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// 任务列表各行：名称 积分 状态
	private static List<String> rows(Activity a, int listId) {
		ListView list = a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.taskName)).getText() + " " + ((TextView) row.findViewById(R.id.jf)).getText()
					+ " " + ((TextView) row.findViewById(R.id.rateofprogress)).getText());
		}
		return rows;
	}

	private static TaskActivity openTasks() {
		TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
		waitFor(() -> ((ListView) a.findViewById(R.id.dayTaskList)).getAdapter() != null);
		return a;
	}

	@Test
	public void tasksShowTheirStateFromTheStudentsRecords() {
		login("13800138002", "abc123");
		TaskActivity a = openTasks();
		assertEquals("我的任务", text(a, R.id.mainTitle));
		assertEquals(Arrays.asList("完善用户名 10 未完成", "上传头像 10 未完成", "绑定校园卡 20 未完成"), rows(a, R.id.baseTaskList));
		assertEquals("每日签到 5 未完成", rows(a, R.id.dayTaskList).get(0));

		SignDayActivity sign = Robolectric.buildActivity(SignDayActivity.class).setup().get();
		click(sign, R.id.sign);
		waitForToast("签到成功");
		assertEquals("每日签到 5 已完成", rows(openTasks(), R.id.dayTaskList).get(0));
	}

	@Test
	public void feedbackCountsRefusesEmptyAndSends() {
		login("13800138001", "abc123");
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class).setup().get();
		assertEquals("服务与反馈", text(a, R.id.mainTitle));
		click(a, R.id.ok_bt);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		EditText insert = a.findViewById(R.id.insert);
		insert.setText("希望图书馆延长开放时间");
		assertEquals("11/100", text(a, R.id.totalNum));
		insert.setText("  ");
		assertEquals("0/100", text(a, R.id.totalNum));
		insert.setText("食堂饭菜很好");
		click(a, R.id.ok_bt);
		waitForToast("提交成功");
		assertEquals("食堂饭菜很好", server.lastParam("10011016").get("content").getAsString());
	}

	@Test
	public void aboutOpensAndShareSendsTheInvitation() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于校园里", text(about, R.id.mainTitle));

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		click(share, R.id.share);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("邀请好友", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("我的邀请码是88866599"));

		click(share, R.id.shareHead);
		Intent code = shadowOf(share).getNextStartedActivity();
		assertEquals("邀请码", text(Robolectric.buildActivity(InsertShareCode.class, code).setup().get(), R.id.mainTitle));
	}
}
