/*
 * Shows the signed-in student's campus card summary and links to the card's sub-screens. Each time
 * the screen resumes, it fills the name, student number and avatar from Temporary.STUDENT. It then
 * posts an account query to Temporary.SCHOOL_URL through SynHttp, and the success callback writes
 * the balance and this month's spending into the views. The balance is also kept in
 * Temporary.CARD_LEFT. The table rows and the back button are bound by xUtils click annotations,
 * and each row opens one card screen.
 */
package com.xr.xyls.activity.first.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.AccountRequestBean;
import com.xr.xyls.net.response.AccountResponseBean;
import com.xr.xyls.view.CircularImage;

import org.json.JSONObject;

/**
 * 校园卡Activity
 *
 */
@ContentView(R.layout.school_card)
public class SchoolCardActivity extends BaseActivity {
	@ViewInject(R.id.headIcon)
	private CircularImage headIcon;
	
	@ViewInject(R.id.mainTitle)
	private TextView  mainTitle;
	
	@ViewInject(R.id.back)
	private ImageView back;
	
	//用户名
	@ViewInject(R.id.username)
	private TextView username;
	
	//学号
	@ViewInject(R.id.schoolNo)
	private TextView schoolNo;
	
	//校园卡余额
	@ViewInject(R.id.cardLeft)
	private TextView cardLeft;
	
	//本月消费
	@ViewInject(R.id.consume)
	private TextView consume;
	
	//充值
	@ViewInject(R.id.recharge)
	private TableRow recharge;
	
	//补助
	@ViewInject(R.id.subsidy)
	private TableRow subsidy;
	
	//订单
	@ViewInject(R.id.order)
	private TableRow order;
	
	//挂失
	@ViewInject(R.id.loseCard)
	private TableRow loseCard;
	
	//交易记录
	@ViewInject(R.id.tradeLog)
	private TableRow tradeLog;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		mainTitle.setText("校园卡");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		username.setText(Temporary.STUDENT.getNickname());
		
		schoolNo.setText(Temporary.STUDENT.getStudentno());
		
		//加载头像
		if(!TextUtils.isEmpty(Temporary.STUDENT.getPhoto())){
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(headIcon, Temporary.STUDENT.getPhoto());			
		}	
		
		getYktInformation();
	}
	
	/**
	 * The request body comes from AccountRequestBean.getSendMsg with no fields set here; all
	 * results arrive through the NetReturnInterface callbacks below.
	 */
	private void getYktInformation(){
		AccountRequestBean accountRequestBean = new AccountRequestBean();
		String accountRequestJson = accountRequestBean.getSendMsg();
		
		SynHttp http = new SynHttp();
		http.sendsyn(Temporary.SCHOOL_URL, accountRequestJson, this, new NetReturnInterface() {

			// loaderror and is_update are ignored, so on those paths the balance views keep their
			// previous text.
			@Override
			public void loaderror(String msg) {}
			
			@Override
			public void is_update(String msg) {}
			
			@Override
			public void error(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void netError(String errorMsg) {
				Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void success(String message) {
				try {
					JSONObject accountResponseJson = new JSONObject(message);
				    String recode = accountResponseJson.getString("recode");
				    // Only recode "000000" counts as success; any other code shows the server's
				    // remsg text in a toast and changes no views.
				    if(recode.equals("000000")){
				    	String result = accountResponseJson.getString("result");
				    	
				    	GsonBuilder gsonb = new GsonBuilder();
						Gson gson = gsonb.create();
						// JSONObject.getString returns the "result" member as JSON text, which
						// Gson then maps onto AccountResponseBean.
						AccountResponseBean accountResponseBean = gson.fromJson(result, new TypeToken<AccountResponseBean>(){}.getType());
						
						// The balance is stored in Temporary.CARD_LEFT as well as shown, so other
						// code can read it without repeating the request.
						Temporary.CARD_LEFT = accountResponseBean.getUsableleft();
						cardLeft.setText(accountResponseBean.getUsableleft());
						
						// An empty monthly total is shown as "0"; any other value, including a
						// non-empty one, is shown as returned.
						if(!"".equals(accountResponseBean.getMonthtotalconsume())){
							consume.setText(accountResponseBean.getMonthtotalconsume());							
						}else{
							consume.setText("0");
						}
				    }else{
				    	String remsg = accountResponseJson.getString("remsg");
				    	Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 返回
	 * 
	 * @param v
	 */
	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	
	/**
	 * 进入充值
	 * @param v
	 */
	@OnClick(R.id.recharge)
	public void toRecharge(View v){
		// Each row handler starts its target activity with an explicit class and no extras, so the
		// target must read what it needs from shared state such as Temporary.
		Intent intent = new Intent();
		intent.setClass(SchoolCardActivity.this, CardRechargeActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 校园补助
	 * @param v
	 */
	@OnClick(R.id.subsidy)
	public void toSubsidy(View v){
		Intent intent = new Intent();
		intent.setClass(SchoolCardActivity.this, CardSubsidyActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 订单
	 * @param v
	 */
	@OnClick(R.id.order)
	public void toOrder(View v){
		Intent intent = new Intent();
		intent.setClass(SchoolCardActivity.this, CardOrderActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 挂失解挂
	 * @param v
	 */
	@OnClick(R.id.loseCard)
	public void toLoseCard(View v){
		Intent intent = new Intent();
		intent.setClass(SchoolCardActivity.this, CardLoseCardActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 交易记录
	 * @param v
	 */
	@OnClick(R.id.tradeLog)
	public void toTradeLog(View v){
		Intent intent = new Intent();
		intent.setClass(SchoolCardActivity.this, CardTradeLogActivity.class);
		startActivity(intent);
	}

}
