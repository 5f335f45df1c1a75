/*
 * Supplies the ordered setup configurations. Dll holds a static helper that fills in a default
 * enabled flag and then calls setAutoRenew on the source as a BillingClient.
 */
package billing;

import managers.BillingClient;

public interface ConfigurationSource {
	/** The setup steps, in order (managers.PackageSetupManager). */
	app.common.model.Configuration[] getConfigurations();

	public static final class Dll {
		/**
		 * Mask bit 1 means enabled was omitted and defaults to false; the source must be a
		 * BillingClient.
		 */
		public static Object setAutoRenew$default(ConfigurationSource configurationSource, boolean enabled, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
			Object setAutoRenew;
			if ((mask & 1) != 0) {
				enabled = false;
			}
			setAutoRenew = ((BillingClient) configurationSource).setAutoRenew(enabled, continuation);
			return setAutoRenew;
		}
	}

}
