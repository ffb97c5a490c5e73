/*
 * Runs the share-for-reward screen, from which the user can open the invitation-code entry screen
 * or send an invitation text through the system share chooser. The text uses the signed-in user's
 * ID from Temporary.STUDENT as the invitation code, so that object must be loaded before the share
 * view is tapped.
 */
package com.xr.xyls.activity.mine.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.BaseActivity;
import com.xr.xyls.R;
import com.xr.xyls.constant.Temporary;

/*
 * 分享有礼
 */
@ContentView(R.layout.share)
public class ShareActivity extends BaseActivity{
	@ViewInject(R.id.mainTitle)
	private TextView mainTitle;
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.share)
	private TextView share;
	@ViewInject(R.id.shareHead)
	private ImageView shareHead;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		mainTitle.setText("分享有礼");
		
	}
	
	@OnClick(R.id.shareHead)
	public void toShareHead(View view){
		// Explicit intent to InsertShareCode; this activity stays on the back stack, so going back
		// from there returns here.
		Intent i = new Intent();
		i.setClass(this, InsertShareCode.class);
		startActivity(i);
	}
	
	
	@OnClick(R.id.back)
	public void back(View view){
		finish();
	}
	
	@OnClick(R.id.share)
	public void shareText(View view){
		Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "我在＃校园里＃里找到了很多有意思的，你也赶紧下载一个吧！我的邀请码是" + Temporary.STUDENT.getUserid());   //需要分享的文字，邀请码即本人的用户ID
        shareIntent.setType("text/plain");   //分享文本
        // createChooser shows the picker every time instead of reusing a remembered default
        // sharing app.
        startActivity(Intent.createChooser(shareIntent, "邀请好友")); 
	}
}
