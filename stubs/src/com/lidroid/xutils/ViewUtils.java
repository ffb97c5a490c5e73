// 替身：xUtils 2 的 ViewUtils（仓库无发布版本），只含本应用调用的成员。
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null)
			activity.setContentView(contentView.value());
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		// 逐级注入，到 android/java 的类为止
		for (Class<?> c = handler.getClass(); !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				field.setAccessible(true);
				try {
					field.set(handler, root.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				method.setAccessible(true);
				OnClick click = method.getAnnotation(OnClick.class);
				if (click != null)
					for (int id : click.value()) {
						View view = root.findViewById(id);
						if (view != null)
							view.setOnClickListener(v -> call(handler, method, v));
					}
				OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
				if (itemClick != null)
					for (int id : itemClick.value()) {
						AdapterView<?> view = (AdapterView<?>) root.findViewById(id);
						if (view != null)
							view.setOnItemClickListener((parent, v, position, rowId) -> call(handler, method, parent, v, position, rowId));
					}
			}
		}
	}

	private static void call(Object handler, Method method, Object... args) {
		try {
			method.invoke(handler, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
