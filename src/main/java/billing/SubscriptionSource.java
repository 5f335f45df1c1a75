package billing;

import app.sims.SimManager2;
import helpers.SimInfoHelper;

public interface SubscriptionSource {

	public static final class Dll {
		/**
		 * For methods taking a SimSlot, flag is the second argument, so mask bit 2 marks it
		 * omitted and it defaults to false.
		 */
		public static Object getDefaultSim$default(SubscriptionSource subscriptionSource, SimInfoHelper.SimSlot simSlot, boolean flag, v7.d_2 continuation, int mask, Object handler) {
			Object defaultSim;
			if ((mask & 2) != 0) {
				flag = false;
			}
			// getDefaultSim and refreshSims go through createStrategy(), while the Both and Manual
			// variants call the manager directly.
			defaultSim = ((SimManager2) subscriptionSource).createStrategy().getDefaultSim(simSlot, flag, continuation);
			return defaultSim;
		}

		/**
		 * Here flag is the first argument, so mask bit 1 marks it omitted; every helper casts to
		 * SimManager2 and ignores handler.
		 */
		public static Object refreshSims$default(SubscriptionSource subscriptionSource, boolean flag, v7.d_2 continuation, int mask, Object handler) {
			Object refreshSims;
			if ((mask & 1) != 0) {
				flag = false;
			}
			refreshSims = ((SimManager2) subscriptionSource).createStrategy().refreshSims(flag, continuation);
			return refreshSims;
		}

		public static p8.b_2 flowInstalledSims$default(SubscriptionSource subscriptionSource, boolean flag, int mask, Object handler) {
			p8.b_2 flowInstalledSims;
			if ((mask & 1) != 0) {
				flag = false;
			}
			flowInstalledSims = ((SimManager2) subscriptionSource).flowInstalledSims(flag);
			return flowInstalledSims;
		}

		public static Object getDefaultSimBoth$default(SubscriptionSource subscriptionSource, SimInfoHelper.SimSlot simSlot, boolean flag, v7.d_2 continuation, int mask, Object handler) {
			Object defaultSimBoth;
			if ((mask & 2) != 0) {
				flag = false;
			}
			SimManager2 managers = (SimManager2) subscriptionSource;
			defaultSimBoth = managers.getDefaultSimBoth(simSlot, flag, continuation);
			return defaultSimBoth;
		}

		public static Object getDefaultSimManual$default(SubscriptionSource subscriptionSource, SimInfoHelper.SimSlot simSlot, boolean flag, v7.d_2 continuation, int mask, Object handler) {
			Object defaultSimManual;
			if ((mask & 2) != 0) {
				flag = false;
			}
			SimManager2 managers = (SimManager2) subscriptionSource;
			defaultSimManual = managers.getDefaultSimManual(simSlot, flag, continuation);
			return defaultSimManual;
		}
	}

}
