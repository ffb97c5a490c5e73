// 替身：android-wheel 的 NumericWheelAdapter（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// No format support, and an out-of-range index gives a number, not null.
		return String.valueOf(minValue + index);
	}
}
