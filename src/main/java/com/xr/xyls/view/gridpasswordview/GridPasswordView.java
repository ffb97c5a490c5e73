/*
 * Draws a fixed-length password as a row of equal-width cells over an EditText inflated from the
 * gridpasswordview layout. The constructor reads the length attribute (default 6), limits the
 * EditText to that many characters and builds one TextView cell per character. A TextWatcher
 * repaints the cells after every edit and reports the text to the listener, calling onInputFinish
 * as well when the text is full length. Clicking the row focuses the EditText and asks for the
 * soft keyboard, and getPassWord reads the typed text back.
 */
package com.xr.xyls.view.gridpasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xr.xyls.R;

// 格子密码输入框
public class GridPasswordView extends LinearLayout {
	private EditText inputView;
	private TextView[] cells;
	private OnPasswordChangedListener listener;

	public interface OnPasswordChangedListener {
		void onTextChanged(String psw);

		void onInputFinish(String psw);
	}

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gridPasswordView);
		int length = ta.getInt(R.styleable.gridPasswordView_gpvPasswordLength, 6);
		ta.recycle();
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.line));
		// The one-pixel padding, together with the one-pixel left margin of every cell after the
		// first, lets the line-coloured background show through as the grid borders.
		setPadding(1, 1, 1, 1);
		inflate(context, R.layout.gridpasswordview, this);
		inputView = (EditText) findViewById(R.id.inputView);
		// The length filter keeps the text from growing past the cell count, so the repaint loop
		// and the full-length check below never see a longer string.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
		cells = new TextView[length];
		for (int i = 0; i < length; i++) {
			cells[i] = new TextView(context);
			cells[i].setGravity(Gravity.CENTER);
			cells[i].setTextSize(20);
			cells[i].setTextColor(Color.BLACK);
			cells[i].setBackgroundColor(Color.WHITE);
			// Width 0 with weight 1 gives every cell an equal share of the row's width.
			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			lp.leftMargin = i == 0 ? 0 : 1;
			addView(cells[i], lp);
		}
		inputView.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String psw = s.toString();
				for (int i = 0; i < cells.length; i++) {
					// Filled cells show a dot, never the typed character; e.g. with 6 cells and
					// "123" typed, cells 0 to 2 get the dot and cells 3 to 5 are cleared.
					cells[i].setText(i < psw.length() ? "●" : "");
				}
				if (listener != null) {
					listener.onTextChanged(psw);
					// onInputFinish fires every time an edit leaves the text at full length, right
					// after onTextChanged; with no listener set, neither callback runs.
					if (psw.length() == cells.length) {
						listener.onInputFinish(psw);
					}
				}
			}
		});
		// 点击弹出键盘
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				inputView.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputView, 0);
			}
		});
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	public String getPassWord() {
		return inputView.getText().toString();
	}
}
