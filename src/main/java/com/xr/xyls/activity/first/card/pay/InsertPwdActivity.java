/*
 * Collects a trade password for a recharge and submits it with the amount and the bank held in
 * Temporary.BANK. When the grid password view reports a complete entry, toRecharge builds a
 * RechargeRequestBean and sends it to Temporary.SCHOOL_URL through SynHttp. On a successful reply
 * the result is parsed with Gson, the server's remark is shown, Temporary.ISRECHARGE is set and
 * the screen closes. Error replies and network failures only show a toast. The amount arrives in
 * the "rechargeFee" int extra, so whoever starts this screen has to supply it.
 */
package com.xr.xyls.activity.first.card.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.RechargeRequestBean;
import com.xr.xyls.net.response.RechargeResponseBean;
import com.xr.xyls.view.gridpasswordview.GridPasswordView;

import org.json.JSONObject;

@ContentView(R.layout.insert_pwd)
public class InsertPwdActivity extends Activity {
	@ViewInject(R.id.gv_normal)
	private GridPasswordView gv_normal;
	@ViewInject(R.id.closePay)
	private ImageView closePay; 
	/**
	 * Amount in whole units from the launching intent; it stays 0 until onCreate reads the extra.
	 */
	private int fee=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
		ViewUtils.inject(this);
		// getExtras() is read directly, so the launching intent must carry an extras bundle with
		// the "rechargeFee" int.
		fee=getIntent().getExtras().getInt("rechargeFee");
		gv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

			@Override
			public void onTextChanged(String psw) {
			}

			@Override
			public void onInputFinish(String psw) {
				gv_normal.getPassWord();
				toRecharge(gv_normal.getPassWord());
			}
		});
	}
	@OnClick(R.id.closePay)
	public void toClosePayType(View view){
		finish();
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	private void toRecharge(String pwd){
		RechargeRequestBean bean=new RechargeRequestBean();
		// amount is sent in cents
		bean.setFee(fee+"00");
		bean.setBankaccount(Temporary.BANK.getBankaccount());
		bean.setBankcode(Temporary.BANK.getBankcode());
		bean.setTradepwd(pwd);
		String params=bean.getSendMsg();
		SynHttp synHttp=new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, InsertPwdActivity.this,new NetReturnInterface(){

			@Override
			public void loaderror(String arg0) {
			}

			@Override
			public void error(String message) {
				Toast.makeText(InsertPwdActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String message) {
				Toast.makeText(InsertPwdActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(String json) {
				try{
					JSONObject resultJson=new JSONObject(json);
					// Only a recode of "000000" counts as success; any other reply shows its remsg
					// text and leaves the screen open for another try.
					if(resultJson.getString("recode").equals("000000")){
					    String result=resultJson.getString("result");
					    GsonBuilder builder=new GsonBuilder();
					    Gson gson=builder.create();
					    RechargeResponseBean rechargeResponseBean=gson.fromJson(result, new TypeToken<RechargeResponseBean>(){}.getType());
					    // Whether status is "1" or not, the flag is set, the server's remark is
					    // shown and the screen closes, so PayOrderActivity also closes on its next
					    // resume.
					    if("1".equals(rechargeResponseBean.getStatus())){
						     Temporary.ISRECHARGE=true;
						     Toast.makeText(InsertPwdActivity.this, rechargeResponseBean.getRemark(), Toast.LENGTH_SHORT).show();
						     InsertPwdActivity.this.finish();
							 InsertPwdActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
							 
					    }else{
							 Temporary.ISRECHARGE=true;
							 Toast.makeText(InsertPwdActivity.this, rechargeResponseBean.getRemark(), Toast.LENGTH_SHORT).show();
							 InsertPwdActivity.this.finish();
							 InsertPwdActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
								 
						}	    	
				    }else{
				    	String remsg=resultJson.getString("remsg");
		                Toast.makeText(InsertPwdActivity.this, remsg, Toast.LENGTH_SHORT).show();
                  }
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
			
		});
	}
}
