// 替身：android-wheel 的 WheelViewAdapter（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
