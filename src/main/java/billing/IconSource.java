/*
 * Loads an app icon asynchronously by package name, version code and size in dp. It hands the
 * bitmap to a callback and returns the running Job. Dll holds the static default-argument helper,
 * which forwards the call to IconManager.
 */
package billing;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import managers.IconManager;

import java.util.Objects;

public interface IconSource {
	Job getIconAsync(String packageName, long versionCode, int sizeDp, Function1<? super Bitmap, Unit> onResult);

	public static final class Dll {
		/**
		 * Mask bit 4 means size was omitted and defaults to 50; a null or non-IconManager source
		 * throws.
		 */
		public static Job getIconAsync$default(IconSource iconSource, String name, long value, int size, Function1<? super Bitmap, Unit> callback, int mask, Object handler) {
			Job iconAsync;
			if ((mask & 4) != 0) {
				IconManager managers = (IconManager) iconSource;
				Objects.requireNonNull(managers);
				size = 50;
			}
			iconAsync = ((IconManager) iconSource).getIconAsync(name, value, size, callback);
			return iconAsync;
		}
	}
}
