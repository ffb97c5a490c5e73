// 替身：android-wheel 的 OnWheelChangedListener（仓库无发布版本），只含本应用调用的成员。
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
