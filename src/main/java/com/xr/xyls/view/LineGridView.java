/*
 * GridView that grows to the full height of its rows and draws divider lines over its visible
 * children after they are drawn.
 */
package com.xr.xyls.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.xr.xyls.R;

// 带分割线的GridView
public class LineGridView extends GridView {
	private Paint paint = new Paint();

	public LineGridView(Context context) {
		super(context);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 放在ScrollView中时展开全部行，不再只显示一行
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets GridView measure every row; the >> 2 keeps the value
		// within MeasureSpec's 30-bit size field.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int columns = getNumColumns();
		paint.setColor(getResources().getColor(R.color.line));
		// With 3 columns, children 2, 5 and 8 (0-based) end a row and get no right edge; every
		// child gets a bottom edge.
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			// 右边线（最后一列除外）和底边线
			if ((i + 1) % columns != 0) {
				canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
			}
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
		}
	}
}
