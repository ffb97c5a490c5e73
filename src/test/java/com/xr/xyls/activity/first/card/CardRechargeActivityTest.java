/*
 * Exercises campus card recharge. recharge50() walks home, amount, order, bank choice and trade
 * password, building each screen from the intent the previous one started. The home and order
 * controllers are kept because the test pauses and resumes them to make those screens react on
 * resume. It returns the balance read after home reloads.
 */
package com.xr.xyls.activity.first.card;

import static com.xr.xyls.activity.first.card.SchoolCardActivityTest.CHARGED;
import static com.xr.xyls.activity.first.card.SchoolCardActivityTest.cell;
import static com.xr.xyls.activity.first.card.SchoolCardActivityTest.thisMonth;
import static com.xr.xyls.activity.first.card.SchoolCardActivityTest.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.xyls.AppTestBase;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.card.pay.InsertPwdActivity;
import com.xr.xyls.activity.first.card.pay.PayOrderActivity;
import com.xr.xyls.activity.first.card.pay.PayTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CardRechargeActivityTest extends AppTestBase {
	/**
	 * Kept as a field so the first test can go on from the home screen after recharge50().
	 */
	private ActivityController<SchoolCardActivity> home;

	/** 校园卡 → 充值选 50 元 → 订单 → 选第一张银行卡 → 输入交易密码 → 回到校园卡，返回重新查到的余额 */
	private String recharge50(String pwd, String toast) throws Exception {
		login("13800138001", "abc123");
		home = Robolectric.buildActivity(SchoolCardActivity.class).setup();
		TextView left = home.get().findViewById(R.id.cardLeft);
		waitFor(() -> left.length() > 0);
		click(home.get(), R.id.recharge);
		CardRechargeActivity recharge = openNext(home.get());
		((GridView) recharge.findViewById(R.id.fee)).performItemClick(null, 3, 3);
		click(recharge, R.id.recharge_bt);
		ActivityController<PayOrderActivity> order = Robolectric.buildActivity(PayOrderActivity.class, waitForStarted(recharge)).setup();
		assertEquals("50", text(order.get(), R.id.fee));
		click(order.get(), R.id.payType);
		PayTypeActivity type = openNext(order.get());
		ListView banks = type.findViewById(R.id.payTypeList);
		assertEquals("工商银行(5678)", cell(banks, 0, R.id.bankName));
		banks.performItemClick(null, 0, 0);
		// Resuming the order screen is when it reads the chosen bank.
		order.pause().resume();
		assertEquals("工商银行(5678)", text(order.get(), R.id.payType));
		click(order.get(), R.id.recharge_bt);
		InsertPwdActivity insert = openNext(order.get());
		((EditText) insert.findViewById(R.id.inputView)).setText(pwd);
		waitForToast(toast);
		assertTrue(insert.isFinishing());
		// Resuming after the password screen has finished makes the order screen finish too.
		order.pause().resume();
		assertTrue(order.get().isFinishing());
		// Clearing the old balance makes the wait below detect a reload instead of the earlier
		// value.
		left.setText("");
		home.pause().resume();
		waitFor(() -> left.length() > 0);
		return left.getText().toString();
	}

	@Test
	public void rechargeRaisesBalanceAndIsLogged() throws Exception {
		// 208.50 is the 158.50 starting balance plus 50. The wrong-password test keeps 158.50.
		assertEquals("208.50", recharge50("123456", "充值成功，已充值50.00元"));
		click(home.get(), R.id.tradeLog);
		CardTradeLogActivity log = openNext(home.get());
		ListView list = log.findViewById(R.id.booklist);
		assertEquals("充值", cell(list, 0, R.id.type));
		assertEquals("50.00元", cell(list, 0, R.id.fee));
		// The monthly recharge total is the seeded month's amount plus 5000, the 50.00 recharge in
		// the unit yuan() converts.
		assertEquals(yuan(thisMonth(CHARGED)[1] + 5000), text(log, R.id.rechargeCount));
	}

	@Test
	public void clearedAmountIsNotPaid() {
		// This screen is built directly without login to check only the amount logic.
		CardRechargeActivity recharge = Robolectric.setupActivity(CardRechargeActivity.class);
		type(recharge, R.id.insertFee, "88");
		type(recharge, R.id.insertFee, "");
		click(recharge, R.id.recharge_bt);
		// The amount must be 0 after the typed fee is deleted, with no fixed amount chosen.
		assertEquals(0, waitForStarted(recharge).getIntExtra("rechargeFee", -1)); // 输入后又删掉，未选固定金额
	}

	@Test
	public void wrongTradePasswordShowsRemarkAndKeepsBalance() throws Exception {
		assertEquals("158.50", recharge50("111111", "交易密码错误，充值失败"));
	}
}
