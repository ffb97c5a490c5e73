// 替身：xUtils 2 的 BitmapUtils（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class BitmapUtils {
	private final Handler handler;

	public BitmapUtils(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	// 后台下载图片，主线程显示；失败时保持原样
	public void display(final View view, final String url) {
		// Each call starts a new thread and downloads again, without the memory and disk cache
		// that xUtils keeps.
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				Bitmap bitmap;
				try (InputStream in = conn.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					conn.disconnect();
				}
				if (bitmap == null)
					return;
				handler.post(() -> {
					if (view instanceof ImageView)
						((ImageView) view).setImageBitmap(bitmap);
					else
						view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}
}
