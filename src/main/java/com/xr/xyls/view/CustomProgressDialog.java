/*
 * Keeps at most one shared loading dialog in a static field: show() first closes any current one,
 * then builds a new Dialog from R.layout.progress_dialog, shows it and stores it, while close()
 * clears the field and dismisses the old dialog on the main thread, posting through the
 * main-looper Handler when called from another thread.
 */
package com.xr.xyls.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.xr.xyls.R;

public class CustomProgressDialog {
	private static Dialog dialog;
	private static Handler handler = new Handler(Looper.getMainLooper());

	public static void show(Context context, boolean cancelable) {
		show(context, "加载中...", cancelable);
	}

	public static synchronized void show(Context context, String msg, boolean cancelable) {
		close();
		Dialog d = new Dialog(context, R.style.Dialog);
		d.setContentView(R.layout.progress_dialog);
		((TextView) d.findViewById(R.id.loadingTv)).setText(msg);
		d.setCancelable(cancelable);
		d.show();
		dialog = d;
	}

	// 可在子线程调用，与 show 互斥，以免把刚显示的对话框冲掉
	public static synchronized void close() {
		final Dialog d = dialog;
		// Clearing the field before dismissing means a second close() returns at once instead of
		// dismissing the same dialog twice.
		dialog = null;
		if (d == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			dismiss(d);
		} else {
			handler.post(new Runnable() {
				public void run() {
					dismiss(d);
				}
			});
		}
	}

	private static void dismiss(Dialog d) {
		try {
			d.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
