/*
 * Builds a two-button dialog from R.layout.dialog_normal_layout2 with the R.style.Dialog theme.
 * Callers chain Builder setters for the title, the message and each button's text and listener,
 * then call create(), which inflates the layout, fills the views and wires the buttons; showing
 * the dialog is left to the caller.
 */
package com.xr.xyls.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xr.xyls.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Builder fields are read only here, so setters called after create() do not affect the
		 * returned dialog.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.dialog_normal_layout2);
			((TextView) dialog.findViewById(R.id.title)).setText(title);
			((TextView) dialog.findViewById(R.id.message)).setText(message);
			Button positive = (Button) dialog.findViewById(R.id.positiveButton);
			Button negative = (Button) dialog.findViewById(R.id.negativeButton);
			positive.setText(positiveText);
			negative.setText(negativeText);
			// Each button forwards to its listener with the dialog and the matching
			// DialogInterface button constant; nothing here dismisses the dialog, so the listener
			// has to do it.
			positive.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			negative.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			return dialog;
		}
	}
}
