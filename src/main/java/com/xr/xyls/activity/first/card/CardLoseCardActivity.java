/*
 * Lists the user's cards and lets them report one as lost. On create it requests the card list,
 * parses the `result` payload with Gson into a CardListResponseBean and hands the list to a
 * LoseAdapter shown in the ListView. A row's loss callback opens a yes/no dialog; confirming calls
 * loseCard, which sends that card number and toasts the outcome. Both requests read the same reply
 * shape: a `recode` string selects between the `result` payload and a `remsg` message.
 */
package com.xr.xyls.activity.first.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.adapter.LoseAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.CardRequestBean;
import com.xr.xyls.net.request.LoseCardRequestBean;
import com.xr.xyls.net.response.CardResponseBean;
import com.xr.xyls.net.responselist.CardListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ContentView(R.layout.lose)
public class CardLoseCardActivity extends BaseActivity {
	
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;
	
	@ViewInject(R.id.lose)
	private ListView lose;
	
	/**
	 * Starts as an empty list so it is non-null before any reply; each successful fetch replaces
	 * it with the server's list.
	 */
	private List<CardResponseBean> cardResponseBeanList;
	/**
	 * Built in onCreate with the loss callback; the fetch's success handler gives it the list and
	 * binds it to the ListView.
	 */
	LoseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the layout and the @ViewInject fields; the views below are null until this runs.
		ViewUtils.inject(this);
		cardResponseBeanList=new ArrayList<CardResponseBean>();
		mainTitle.setText("卡片挂失");
		getCardInforList();
		adapter=new LoseAdapter(this, R.layout.lose_item,new LoseAdapter.CardManageInterface() {
			
			@Override
			public void loss(final String cardNoTmp) {
				 // cardNoTmp is final so the dialog listener can capture it; the "No" button has a
				 // null listener, so it only closes the dialog.
				 new AlertDialog.Builder(CardLoseCardActivity.this).setTitle("确认").setMessage("确定吗？")
		          .setPositiveButton("是", new DialogInterface.OnClickListener() {
		              @Override
		              public void onClick(DialogInterface dialog, int which) {
		                  //执行挂失
		            	  loseCard(cardNoTmp);
		                  dialog.dismiss();
		              }
		          }).setNegativeButton("否", null).show();
			}
		});
	}
	
	/**
	 * Sends a CardRequestBean with no fields set and, on a matching recode, shows the returned
	 * cards; other replies end in a toast or nothing.
	 */
	public void getCardInforList(){
		CardRequestBean bean=new CardRequestBean();
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							// getString throws if `recode` is absent; that lands in the catch
							// below, which only prints the trace and leaves the list as it was.
							String recode = resultJson.getString("recode");
							// Only this exact recode string reads `result`; any other value shows
							// the server's `remsg` text.
							if (recode.equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								CardListResponseBean cardListResponseBean = gson.fromJson(result,
										new TypeToken<CardListResponseBean>() {
										}.getType());
								cardResponseBeanList = cardListResponseBean.getResultlist();
								adapter.setCardList(cardResponseBeanList);
								// The adapter is attached here, on each success, rather than when
								// it is created.
								lose.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg,Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					// loaderror and is_update do nothing, so those outcomes leave the screen
					// unchanged.
					@Override
					public void loaderror(String arg) {

					}

					@Override
					public void error(String arg) {
						// error and netError show the text the network layer passes in.
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {

					}
				});
	}
    
	/**
	 * Sends a report-lost request for one card number; the card list is not re-fetched afterwards,
	 * so rows show the state from the last fetch.
	 */
	public void loseCard(String cardsn){
		LoseCardRequestBean bean=new LoseCardRequestBean();
		bean.setCardsn(cardsn);
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							String recode = resultJson.getString("recode");
							if (recode.equals("000000")) {
								Toast.makeText(CardLoseCardActivity.this, "挂失成功", Toast.LENGTH_SHORT).show();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg,Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void loaderror(String arg) {

					}

					@Override
					public void error(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void netError(String arg) {
						Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {

					}
				});
	}
	
	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}
}
