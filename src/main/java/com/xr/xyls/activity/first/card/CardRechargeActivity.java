/*
 * Lets the user pick a recharge amount from eight preset tiles or type one, then opens
 * PayOrderActivity with it. rechargeFee holds the current choice. A tile tap clears the text box
 * and takes the tile's value. Typing rebuilds the tile list with nothing highlighted and parses
 * the typed number. The card balance shown comes from Temporary.CARD_LEFT and is set again on each
 * resume.
 */
package com.xr.xyls.activity.first.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.card.pay.PayOrderActivity;
import com.xr.xyls.adapter.FeeAdapter;
import com.xr.xyls.bean.ShowFee;
import com.xr.xyls.constant.Temporary;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.recharge)
public class CardRechargeActivity extends BaseActivity {

	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;
	
	@ViewInject(R.id.cardLeft)
	private TextView cardLeft;

	@ViewInject(R.id.insertFee)
	private EditText insertFee;

	@ViewInject(R.id.fee)
	private GridView fee;

	private List<ShowFee> feeList;
	
	FeeAdapter adapter;
	
	/**
	 * Amount sent to the payment screen; 0 when the text box is empty and no tile has been tapped
	 * since.
	 */
	private Integer rechargeFee=0;
	
	@ViewInject(R.id.recharge_bt)
	private TextView recharge_bt;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("账户充值");
		initFeeMenu();
		setGvPlaceGrid();
		setListener();
		
		insertFee.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {								
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {								
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Non-blank text takes priority: the tiles are rebuilt unselected and the typed
				// value replaces any tile choice, so typing "50" gives rechargeFee 50.
				if(!TextUtils.isEmpty(insertFee.getText().toString().trim())){
					initFeeMenu();
					adapter.setFeeList(feeList);
					adapter.notifyDataSetChanged();
					rechargeFee=Integer.parseInt(insertFee.getText().toString().trim());
				}else{
					rechargeFee=0;
				}				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume rather than onCreate, so the balance is read again when the user returns
		// from payment.
		cardLeft.setText(Temporary.CARD_LEFT);
	}

	/**
	 * Builds a fresh list each call, all unselected, with amounts 10, 20, 30, 50, 100, 200, 300,
	 * 500 in grid order, so grid position 4 means 100.
	 */
	public void initFeeMenu() {
		feeList = new ArrayList<ShowFee>();
		ShowFee bean = new ShowFee();
		bean.setIsChoose(false);
		bean.setLeft(10);
		feeList.add(bean);

		ShowFee bean1 = new ShowFee();
		bean1.setIsChoose(false);
		bean1.setLeft(20);
		feeList.add(bean1);

		ShowFee bean2 = new ShowFee();
		bean2.setIsChoose(false);
		bean2.setLeft(30);
		feeList.add(bean2);
		
		ShowFee bean3 = new ShowFee();
		bean3.setIsChoose(false);
		bean3.setLeft(50);
		feeList.add(bean3);
		
		ShowFee bean4 = new ShowFee();
		bean4.setIsChoose(false);
		bean4.setLeft(100);
		feeList.add(bean4);
		
		ShowFee bean5 = new ShowFee();
		bean5.setIsChoose(false);
		bean5.setLeft(200);
		feeList.add(bean5);
		
		ShowFee bean6 = new ShowFee();
		bean6.setIsChoose(false);
		bean6.setLeft(300);
		feeList.add(bean6);
		
		ShowFee bean7 = new ShowFee();
		bean7.setIsChoose(false);
		bean7.setLeft(500);
		feeList.add(bean7);
	}

	/**
	 * Must run after initFeeMenu, because the adapter is given feeList here.
	 */
	private void setGvPlaceGrid() {
		adapter = new FeeAdapter(this, R.layout.feegriditem);
		adapter.setFeeList(feeList);
		fee.setAdapter(adapter);
	}

	private void setListener() {
		fee.setOnItemClickListener(new OnGvPlaceGridCilckListener());
	}

	// 选中一个固定金额，清空手动输入
	class OnGvPlaceGridCilckListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clearing comes before the assignment because the text watcher reacts to this change
			// and sets rechargeFee to 0; assigning next keeps the tile's value.
			insertFee.setText("");
			rechargeFee=feeList.get(position).getLeft();
			// Leaves exactly one tile marked as chosen, the tapped one.
			for (int i = 0; i < feeList.size(); i++) {
				if (i == position) {
					feeList.get(i).setIsChoose(true);
				} else {
					feeList.get(i).setIsChoose(false);
				}
			}
			adapter.setFeeList(feeList);
			adapter.notifyDataSetChanged();
		}

	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}
	
	@OnClick(R.id.recharge_bt)
	public void toRecharge(View v){

		// Reset before the payment screen opens.
		Temporary.ISRECHARGE=false;
		
		Intent intent=new Intent();
		intent.setClass(this, PayOrderActivity.class);
		// Sends whatever rechargeFee holds at this moment, which may be 0.
		intent.putExtra("rechargeFee", rechargeFee);
		startActivity(intent);
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}
}
