/*
 * Shows this month's subsidy entries and their total. onCreate injects the annotated views, sets
 * the title and calls getSubsidyInfo. That method posts a request for the current month to
 * Temporary.SCHOOL_URL through SynHttp. The success callback parses the reply, binds a new
 * SubsidyAdapter to the list and writes the formatted total. Server error codes and network errors
 * are shown as short toasts.
 */
package com.xr.xyls.activity.first.card;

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
import com.xr.xyls.adapter.SubsidyAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.SubsidyRequestBean;
import com.xr.xyls.net.responselist.SubsidyListResponseBean;
import com.xr.xyls.utils.AmountUtils;
import com.xr.xyls.utils.DateUtil;

import org.json.JSONObject;

/*
 * 校园补助：本月补助列表与合计
 */
@ContentView(R.layout.subsidy)
public class CardSubsidyActivity extends BaseActivity {

	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;

	@ViewInject(R.id.back)
	private ImageView back;

	@ViewInject(R.id.subsidyList)
	private ListView subsidyList;

	@ViewInject(R.id.subsidyTotal)
	private TextView subsidyTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before mainTitle or any other @ViewInject field is touched, because those
		// fields stay null until injection.
		ViewUtils.inject(this);
		mainTitle.setText("校园补助");
		getSubsidyInfo();
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	public void getSubsidyInfo() {
		SubsidyRequestBean bean = new SubsidyRequestBean();
		// The month comes from DateUtil.getShortYM() when the call is made, so each call asks only
		// for the month current at that moment.
		bean.setMonth(DateUtil.getShortYM());
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, this,
				new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							String recode = resultJson.getString("recode");
							// Only "000000" is treated as success. Any other code shows the
							// server's remsg text and leaves the list unchanged.
							if (recode.equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								SubsidyListResponseBean subsidyListResponseBean = gson.fromJson(result,
										new TypeToken<SubsidyListResponseBean>() {
										}.getType());
								// A fresh adapter is built on each successful reply, so it
								// replaces whatever list was shown before instead of adding to it.
								SubsidyAdapter adapter = new SubsidyAdapter(CardSubsidyActivity.this, R.layout.subsidy_item);
								adapter.setSubsidyInfoList(subsidyListResponseBean.getResultlist());
								subsidyList.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								// The total goes through AmountUtils.changeF2Y and gets the 元
								// suffix, the same formatting the adapters use for fees.
								subsidyTotal.setText(AmountUtils.changeF2Y(subsidyListResponseBean.getSubsidytotal()) + "元");
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							// A missing key, bad JSON or a formatting failure is only printed. The
							// screen keeps its previous content and the user sees no message.
							ex.printStackTrace();
						}
					}

					// Left empty, so this callback changes nothing on screen.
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

					// Also left empty, so this callback is ignored on this screen.
					@Override
					public void is_update(String arg) {
					}
				});
	}
}
