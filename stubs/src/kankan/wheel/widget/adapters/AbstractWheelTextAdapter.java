// 替身：android-wheel 的 AbstractWheelTextAdapter（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	protected static final int NO_RESOURCE = 0;

	protected Context context;
	protected int itemResourceId;
	protected int itemTextResourceId;
	private int textSize = 24;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, NO_RESOURCE, NO_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		itemTextResourceId = itemTextResource;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	// 无布局时的默认文字样式
	protected void configureTextView(TextView view) {
		view.setTextColor(0xFF585858);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
		view.setPadding(0, 8, 0, 8);
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Resource 0 gives a plain TextView styled by configureTextView, whereas android-wheel
		// reserves 0 for no view and uses -1 for a plain TextView.
		if (convertView == null)
			convertView = itemResourceId == NO_RESOURCE ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		TextView text = (TextView) (itemTextResourceId == NO_RESOURCE ? convertView : convertView.findViewById(itemTextResourceId));
		if (itemResourceId == NO_RESOURCE)
			configureTextView(text);
		text.setText(getItemText(index));
		return convertView;
	}
}
