package billing;

import kotlin.jvm.functions.Function1;
import m8.f1_2;
import managers.IconManager;

import java.util.Objects;

public interface DownloadSource {

	public static final class Dll {
		/**
		 * Mask bit 4 means size was omitted and defaults to 50; a null or non-IconManager source
		 * throws.
		 */
		public static f1_2 getIconAsync$default(DownloadSource downloadSource, String name, long value, int size, l_2 callback, int mask, Object handler) {
			f1_2 iconAsync;
			if ((mask & 4) != 0) {
				IconManager managers = (IconManager) downloadSource;
				Objects.requireNonNull(managers);
				size = 50;
			}
			iconAsync = ((IconManager) downloadSource).getIconAsync(name, value, size, callback);
			return iconAsync;
		}
	}
}
