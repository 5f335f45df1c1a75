package com.evsarel.paquetes.ui.history;

import androidx.lifecycle.ViewModel;

import billing.OperatorSource;
import billing.SubscriptionSource;
import billing.UserPreferences;

import com.evsarel.paquetes.data.DataPackages;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.Dated;

/**
 * Holds the subscription source whose flow HistoryFragment observes, along with the user
 * preferences.
 */
public final class HistoryViewModel extends ViewModel {
    public final SubscriptionSource repository;
    public final UserPreferences preferences;

    public static final class HistoryItem implements Dated {
        public final int count;
        public final String label;
        public final long timestamp;
        public final int units;

        /**
         * The last int is the default mask. With bit 0x2 set the date is 0 whatever j11 is, so
         * mask 2 gives timestamp 0. With that bit clear, timestamp is j11.
         */
        public HistoryItem(long j10, long j11, OperatorSource.Carrier origin, String str, boolean z10, DataPackages.DataPackageKey cVar, String str2, int i10, int i11, int i12) {
            // Kotlin default-argument mask: a set bit selects that parameter's default value
            OperatorSource.Carrier origin2 = (i12 & 4) != 0 ? OperatorSource.Carrier.USSD : origin;
            String simId = (i12 & 8) != 0 ? "" : str;
            DataPackages.DataPackageKey packageId = (i12 & 0x20) != 0 ? DataPackages.DataPackageKey.DailyBag : cVar;
            Intrinsics.checkNotNullParameter(origin2, "origin");
            Intrinsics.checkNotNullParameter(simId, "simId");
            Intrinsics.checkNotNullParameter(packageId, "dataPackageId");
            long date = (i12 & 2) != 0 ? 0L : j11;
            this.timestamp = date;
            this.label = str2;
            this.count = i10;
            this.units = i11;
        }

        /**
         * Exposes timestamp as the Dated date, so an item built with a defaulted date reports 0.
         */
        @Override
        public long getDate() {
            return this.timestamp;
        }
    }

    public HistoryViewModel(SubscriptionSource subscriptionSource, UserPreferences userPreferences) {
        this.repository = subscriptionSource;
        this.preferences = userPreferences;
    }
}
