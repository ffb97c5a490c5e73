/*
 * Lets the user type feedback, shows a live character count out of 100, and sends the trimmed text
 * to the server. commitFeedBack rejects blank input with a toast; otherwise sendComment posts a
 * CommentRequestBean to Temporary.SCHOOL_URL through SynHttp. Replies only produce a toast: a
 * fixed success message for "000000", the server's remsg otherwise, and the error text for
 * failures.
 */
package com.xr.xyls.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.CommentRequestBean;

import org.json.JSONObject;

@ContentView(R.layout.feedback)
public class CommentActivity extends BaseActivity {
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.ok_bt)
	private TextView ok_bt;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.insert)
	private EditText insert;
	@ViewInject(R.id.totalNum)
	private TextView totalNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initDate();
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	
	}

	private void initDate() {
		mainTitle.setText("服务与反馈");
		// The counter label starts at zero before any text is typed.
		totalNum.setText("0/100");
		insert.addTextChangedListener(new TextWatcher() {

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
				// Blank or whitespace-only text shows 0/100; otherwise the raw, untrimmed length
				// is counted, so "  ab" shows 4/100.
				if (insert.getText().toString().trim() != null
						&& !"".equals(insert.getText().toString().trim())) {
					totalNum.setText(insert.getText().toString().length()
							+ "/100");
				} else {
					totalNum.setText("0/100");
				}
			}
		});
	}

	@OnClick(R.id.ok_bt)
	public void commitFeedBack(View view) {
		// Trimming first means whitespace-only input counts as empty and is not sent.
		if (insert.getText().toString().trim().isEmpty()) {
			Toast.makeText(CommentActivity.this, "反馈内容不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			sendComment();
		}
	}

	private void sendComment() {
		CommentRequestBean bean = new CommentRequestBean();
        bean.setContent(insert.getText().toString().trim());
		String params = bean.getSendMsg();
		SynHttp synHttp = new SynHttp();
		synHttp.sendsyn(Temporary.SCHOOL_URL, params, CommentActivity.this,
				new NetReturnInterface() {

					@Override
					public void loaderror(String arg0) {

					}

					@Override
					public void error(String message) {
						Toast.makeText(CommentActivity.this, message, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void is_update(String arg) {

					}

					@Override
					public void netError(String message) {
						Toast.makeText(CommentActivity.this, message, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void success(String json) {
						try {
							JSONObject resultJson = new JSONObject(json);
							// On success the screen stays open and the typed text is kept; only a
							// toast confirms the submission.
							if (resultJson.getString("recode").equals("000000")) {
								Toast.makeText(CommentActivity.this, "提交成功",
										Toast.LENGTH_SHORT).show();
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(CommentActivity.this, remsg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				});
	}

}
