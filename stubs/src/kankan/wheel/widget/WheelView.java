// 替身：android-wheel 的 WheelView（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import kankan.wheel.widget.adapters.WheelViewAdapter;

// 竖直滚轮：居中显示当前项，上下拖动切换
public class WheelView extends View {
	private int visibleItems = 5;
	private int currentItem;
	private WheelViewAdapter viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final Paint linePaint = new Paint();
	private float lastY;
	private float offset;// 拖动偏移

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemViews.clear();
		offset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	// 越界时忽略
	public void setCurrentItem(int index) {
		// There is no cyclic mode, so an out-of-range index is always ignored.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, currentItem);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Keeps one view per index for the widget's lifetime and passes a null convertView and parent,
	 * where android-wheel recycles item views.
	 */
	private View itemView(int index, int width, int height) {
		View view = itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, null);
			itemViews.put(index, view);
		}
		view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	// 以第一项的高度作为行高
	private int itemHeight(int width) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return 0;
		return itemView(0, width, 0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(itemHeight(width) * visibleItems, heightMeasureSpec));
	}

	/**
	 * Draws two gray lines around the selected row instead of android-wheel's centre drawable and
	 * top and bottom shadows.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight(getWidth());
		if (h == 0)
			return;
		float top = (getHeight() - h) / 2f;
		for (int i = currentItem - visibleItems / 2 - 1; i <= currentItem + visibleItems / 2 + 1; i++) {
			if (i < 0 || i >= viewAdapter.getItemsCount())
				continue;
			canvas.save();
			canvas.translate(0, top + (i - currentItem) * h + offset);
			itemView(i, getWidth(), h).draw(canvas);
			canvas.restore();
		}
		// 选中框
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
	}

	/**
	 * Drag only: on release the offset snaps to zero, with no fling or scroll animation as in
	 * android-wheel.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int h = itemHeight(getWidth());
		if (h == 0)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 每拖过半行切换一项，到头后不再拖动
			while (offset > h / 2f && currentItem > 0) {
				offset -= h;
				setCurrentItem(currentItem - 1);
			}
			while (offset < -h / 2f && currentItem < viewAdapter.getItemsCount() - 1) {
				offset += h;
				setCurrentItem(currentItem + 1);
			}
			offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
			break;
		default:
			offset = 0;
			break;
		}
		invalidate();
		return true;
	}
}
