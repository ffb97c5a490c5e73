/*
 * Lists schools fetched from the server and opens registration for the one tapped. onCreate
 * injects the views and then starts the request. The success callback fills schoolBeanList and
 * builds an adapter of names in the same order, so one list position indexes both. Tapping a row
 * passes that school's id, name and weburl to RegisterActivity as Intent extras.
 */
package com.xr.xyls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.SchoolRequestBean;
import com.xr.xyls.net.response.SchoolBean;
import com.xr.xyls.net.responselist.SchoolListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 注册前选择学校
 */
@ContentView(R.layout.choose_school)
public class ChooseSchoolActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.schoolList)
	private ListView schoolList;

	/**
	 * Set only when the school query succeeds. Its order matches the adapter's rows, which
	 * chooseSchool relies on when it looks a row up by position.
	 */
	private List<SchoolBean> schoolBeanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before mainTitle is used: the @ViewInject fields stay null, and the
		// @OnClick/@OnItemClick handlers stay unbound, until ViewUtils.inject fills them.
		ViewUtils.inject(this);
		mainTitle.setText("选择学校");
		querySchool();
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}

	@OnItemClick(R.id.schoolList)
	public void chooseSchool(AdapterView<?> parent, View view, int position, long id) {
		SchoolBean school = schoolBeanList.get(position);
		Intent i = new Intent();
		i.putExtra("id", school.getId());
		i.putExtra("name", school.getName());
		i.putExtra("weburl", school.getWeburl());
		i.setClass(this, RegisterActivity.class);
		startActivity(i);
	}

	/*
	 * 查询所有学校（总服务器）
	 */
	private void querySchool() {
		SchoolRequestBean bean = new SchoolRequestBean();
		String params = bean.getSendMsg();
		SynHttp s = new SynHttp();
		// The first argument is null here, whereas the school-scoped screens pass
		// Temporary.SCHOOL_URL. Results come back only through the callbacks below.
		s.sendsyn(null, params, this, new NetReturnInterface() {
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson = new JSONObject(arg);
					// Only recode "000000" builds the list; any other code shows the server's
					// remsg instead. A JSON error, including a missing key, is caught below and
					// only logged, so the list stays empty.
					if (resultJson.getString("recode").equals("000000")) {
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						SchoolListResponseBean schoolListResponseBean = gson.fromJson(result,
								new TypeToken<SchoolListResponseBean>() {
								}.getType());
						schoolBeanList = schoolListResponseBean.getResultlist();
						List<String> names = new ArrayList<String>();
						for (SchoolBean school : schoolBeanList) {
							names.add(school.getName());
						}
						// Each row inflates school_item and puts the school name into its
						// schoolName TextView.
						schoolList.setAdapter(new ArrayAdapter<String>(ChooseSchoolActivity.this,
								R.layout.school_item, R.id.schoolName, names));
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getApplicationContext(), remsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void error(String arg) {
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void loaderror(String arg) {
			}

			@Override
			public void is_update(String arg) {
			}

			@Override
			public void netError(String arg) {
				Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
