/*
 * Loads the list of banks from the server and lets the user pick one as the recharge method.
 * getBankList sends a BankRequestBean to Temporary.SCHOOL_URL through SynHttp. On a "000000" reply
 * the result is parsed with Gson into a list that both the BankAdapter and the item-click handler
 * read. Picking a row stores that bank in Temporary.BANK and in the private "bank" preferences,
 * then closes the screen. PayOrderActivity reads those preferences back on resume.
 */
package com.xr.xyls.activity.first.card.pay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.xr.xyls.R;
import com.xr.xyls.adapter.BankAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.BankRequestBean;
import com.xr.xyls.net.response.BankResponseBean;
import com.xr.xyls.net.responselist.BankListResponseBean;

import java.util.List;

import org.json.JSONObject;

@ContentView(R.layout.paytype)
public class PayTypeActivity extends Activity{
	@ViewInject(R.id.closePay)
	private ImageView closePay; 
	@ViewInject(R.id.payTypeList)
	private ListView payTypeList;
	/**
	 * Filled only by a successful reply; row positions index into it directly.
	 */
	private List<BankResponseBean> bankList;
	private BankAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
		ViewUtils.inject(this);
		// The list is requested again every time this screen is created.
		getBankList();
	}
	
	private void getBankList(){
		BankRequestBean bean=new BankRequestBean();
		String params=bean.getSendMsg();
		SynHttp synHttp=new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, PayTypeActivity.this,new NetReturnInterface(){

			@Override
			public void loaderror(String arg0) {
			}

			@Override
			public void error(String message) {
				Toast.makeText(PayTypeActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String message) {
				Toast.makeText(PayTypeActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(String json) {
				try{
					JSONObject resultJson=new JSONObject(json);
					if(resultJson.getString("recode").equals("000000")){
					    String result=resultJson.getString("result");
					    GsonBuilder builder=new GsonBuilder();
					    Gson gson=builder.create();
					    BankListResponseBean bankListResponseBean=gson.fromJson(result, new TypeToken<BankListResponseBean>(){}.getType());
					    bankList=bankListResponseBean.getResultlist();
					    // A new adapter, tied to the pay_type_item row layout, is built for each
					    // successful reply.
					    adapter=new BankAdapter(PayTypeActivity.this,R.layout.pay_type_item);
					    adapter.setBankList(bankList);
				    	payTypeList.setAdapter(adapter);
				    	adapter.notifyDataSetChanged();
				    }else{
				    	String remsg=resultJson.getString("remsg");
		                Toast.makeText(PayTypeActivity.this, remsg, Toast.LENGTH_SHORT).show();
                     }
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
			
		});
	}
	@OnClick(R.id.closePay)
	public void toClosePayType(View view){
		finish();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * xUtils binds this private handler through the annotation during ViewUtils.inject, so no
	 * listener is set in code.
	 */
	@OnItemClick(R.id.payTypeList)
	private void onItemClick(AdapterView<?> parent, View view,
			int position, long id){
		// Both the shared object and the preferences are updated; the preferences are what
		// PayOrderActivity copies back into Temporary.BANK when it resumes.
		Temporary.BANK=bankList.get(position);
		SharedPreferences bankSp=getSharedPreferences("bank", MODE_PRIVATE);
		SharedPreferences.Editor editor=bankSp.edit();
		editor.putString("bankcode", bankList.get(position).getBankcode());
		editor.putString("bankaccount", bankList.get(position).getBankaccount());
		editor.putString("bankname", bankList.get(position).getBankname());
		// commit writes synchronously, so the values are stored before finish lets
		// PayOrderActivity resume and read them.
		editor.commit();
		finish();
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
