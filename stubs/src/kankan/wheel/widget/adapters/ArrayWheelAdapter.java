// 替身：android-wheel 的 ArrayWheelAdapter（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// An out-of-range index throws here, whereas android-wheel returns null.
		return items[index].toString();
	}
}
