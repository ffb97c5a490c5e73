/*
 * Shows the recharge amount and the chosen bank, and sends the user either to bank selection or to
 * password entry. The amount comes in the "rechargeFee" extra and is passed on unchanged to
 * InsertPwdActivity. On each resume the bank saved in the "bank" preferences is copied into the
 * shared Temporary.BANK. If Temporary.ISRECHARGE is set, this screen closes itself instead.
 */
package com.xr.xyls.activity.first.card.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

@ContentView(R.layout.payorder)
public class PayOrderActivity extends Activity{
	@ViewInject(R.id.closePay)
	private ImageView closePay; 
	@ViewInject(R.id.payType)
	private TextView payType;
	@ViewInject(R.id.fee)
	private TextView fee;
	@ViewInject(R.id.recharge_bt)
	private TextView recharge_bt;   
	private int rechargeFee=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
		ViewUtils.inject(this);
	    // Defaults to 0 when the extra is absent.
	    rechargeFee=getIntent().getIntExtra("rechargeFee", 0);
	    fee.setText(rechargeFee+"");
	}
		
	@Override
	protected void onResume() {
		// Runs on first show and again on return from PayTypeActivity or InsertPwdActivity. A bank
		// picked there appears here, and a finished recharge closes this screen too.
		if(!Temporary.ISRECHARGE){
			SharedPreferences bankSp=getSharedPreferences("bank", MODE_PRIVATE);
			// bankname decides whether a saved choice exists; when it is empty, Temporary.BANK is
			// left as it is and the prompt text is shown instead.
			if(!TextUtils.isEmpty(bankSp.getString("bankname", null))){
				Temporary.BANK.setBankaccount(bankSp.getString("bankaccount",null));
				Temporary.BANK.setBankcode(bankSp.getString("bankcode", null));
				Temporary.BANK.setBankname(bankSp.getString("bankname", null));
			    payType.setText(bankSp.getString("bankname", ""));	
			}else{
				payType.setText("请选择充值方式");	
			}			
		}else{
		   finish();	
		}
	 super.onResume();
	}
	@OnClick(R.id.closePay)
	public void clickClosePay(View view){
		finish();
	    this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}
	@OnClick(R.id.payType)
	public void choosePayType(View view){
		Intent intent=new Intent();
		intent.setClass(PayOrderActivity.this,PayTypeActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	@OnClick(R.id.recharge_bt)
	public void toReacharge(View vie){
		// The bank code in Temporary.BANK gates the recharge: with nothing chosen, the user gets
		// the prompt toast instead of the password screen.
		if(TextUtils.isEmpty(Temporary.BANK.getBankcode())){
			Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent=new Intent();
		intent.setClass(PayOrderActivity.this,InsertPwdActivity.class);
		intent.putExtra("rechargeFee", rechargeFee);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
}
