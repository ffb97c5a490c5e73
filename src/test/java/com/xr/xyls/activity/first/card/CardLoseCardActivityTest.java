/*
 * Exercises reporting a campus card lost. cards() opens the card home through
 * SchoolCardActivityTest.home() and then opens the lost-card list. It checks that row 1 is an
 * already-lost card with its button hidden. The test confirms the report twice on the same stale
 * row, then lists again to see the new state.
 */
package com.xr.xyls.activity.first.card;

import static com.xr.xyls.activity.first.card.SchoolCardActivityTest.cell;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardLoseCardActivityTest extends AppTestBase {

	private static ListView cards() throws Exception {
		SchoolCardActivity home = SchoolCardActivityTest.home();
		click(home, R.id.loseCard);
		ListView cards = ((CardLoseCardActivity) openNext(home)).findViewById(R.id.lose);
		// Title and time of row 1 are joined with a space to compare in one assertion.
		assertEquals("卡号：8800000000 办理时间：2015-09-01 10:00:00", cell(cards, 1, R.id.title) + " " + cell(cards, 1, R.id.time));
		assertEquals(View.INVISIBLE, button(cards, 1).getVisibility()); // 已挂失的卡不能再挂失
		return cards;
	}

	private static View button(ListView cards, int i) {
		return cards.getAdapter().getView(i, null, cards).findViewById(R.id.ok_bt);
	}

	@Test
	public void reportsCardLostAndListingAgainShowsNewState() throws Exception {
		ListView cards = cards();
		assertEquals("卡号：8800000001", cell(cards, 0, R.id.title));
		View report = button(cards, 0);
		assertEquals(View.VISIBLE, report.getVisibility());
		for (String toast : new String[] {"挂失成功", "该卡已挂失"}) { // 列表不刷新，旧行上再点一次，服务器不再接受
			report.performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForToast(toast);
		}
		// Calling cards() again builds a new home and list, so the row shows the server's updated
		// state.
		assertEquals(View.INVISIBLE, button(cards(), 0).getVisibility());
	}
}
