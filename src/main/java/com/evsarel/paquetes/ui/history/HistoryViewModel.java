package com.evsarel.paquetes.ui.history;

import androidx.lifecycle.ViewModel;

import billing.OperatorSource;
import billing.SubscriptionSource;
import billing.PurchaseHistorySource;

import com.evsarel.paquetes.data.DataPackages;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.Dated;

/**
 * Holds the subscription source whose flow HistoryFragment observes, along with the purchase
 * history.
 */
public final class HistoryViewModel extends ViewModel {
    public final SubscriptionSource repository;
    public final PurchaseHistorySource history;

    public static final class HistoryItem implements Dated {
        public final int count;
        public final String label;
        public final long timestamp;
        public final int units;

        /**
         * The last int is the default mask. With bit 0x2 set the date is 0 whatever date is passed,
         * so mask 2 gives timestamp 0. With that bit clear, timestamp is the date passed.
         */
        public HistoryItem(long purchaseId, long date, OperatorSource.Carrier origin, String simId, boolean pending, DataPackages.DataPackageKey dataPackageId, String label, int count, int units, int defaultMask) {
            // Kotlin default-argument mask: a set bit selects that parameter's default value
            OperatorSource.Carrier carrier = (defaultMask & 4) != 0 ? OperatorSource.Carrier.USSD : origin;
            String sim = (defaultMask & 8) != 0 ? "" : simId;
            DataPackages.DataPackageKey packageId = (defaultMask & 0x20) != 0 ? DataPackages.DataPackageKey.DailyBag : dataPackageId;
            Intrinsics.checkNotNullParameter(carrier, "origin");
            Intrinsics.checkNotNullParameter(sim, "simId");
            Intrinsics.checkNotNullParameter(packageId, "dataPackageId");
            long timestamp = (defaultMask & 2) != 0 ? 0L : date;
            this.timestamp = timestamp;
            this.label = label;
            this.count = count;
            this.units = units;
        }

        /**
         * Exposes timestamp as the Dated date, so an item built with a defaulted date reports 0.
         */
        @Override
        public long getDate() {
            return this.timestamp;
        }
    }

    public HistoryViewModel(SubscriptionSource subscriptionSource, PurchaseHistorySource history) {
        this.repository = subscriptionSource;
        this.history = history;
    }
}
