package com.evsarel.paquetes.ui.packages;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import billing.OperatorSource;
import billing.SubscriptionSource;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.data.DataPackages;

import helpers.SimInfoHelper;
import helpers.SimsHelper;
import helpers.UssdHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.purchase.DataPackage;
import app.purchase.PackageDetails;
import app.purchase.Sim;

import app.repository.SimRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Builds the sectioned package lists shown on the packages screen. packageList pairs a Sim with
 * its list and starts with no value.
 */
public final class PackagesViewModel extends AndroidViewModel {
    public final SubscriptionSource repository;
    public final OperatorSource operatorSource;
    public final SimRepository simRepository;
    public final SimsHelper simsHelper;
    public final UssdHelper ussdHelper;
    public MutableLiveData<Pair<Sim, List<PackageDetails>>> packageList;

    public interface PackageListener {
        void onEmpty();

        void onError();

        void onRetry();
    }

    /**
     * Row model used both for packages and for section headers. Headers are built with mask 16381,
     * so only the name comes from the arguments.
     */
    public static final class PackageItem implements PackageDetails {
        public final DataPackages.DataPackageKey id;
        public final String name;
        public final float priceAmount;
        public final long totalBytes;
        public final long expiryDate;
        public final long validityMillis;
        public final String network;
        public final int durationDays;
        public final int price;

        public PackageItem(DataPackages.DataPackageKey cVar, String str, String str2, float f10, long j10, long j11, long j12, String str3, int i10, int i11, String str4, boolean z10, int i12, int i13, int i14) {
            // Kotlin default-argument mask: a set bit selects that parameter's default value
            DataPackages.DataPackageKey packageId = (i14 & 1) != 0 ? DataPackages.DataPackageKey.DailyBag : cVar;
            String description = (i14 & 4) != 0 ? "" : str2;
            long validity = 0L;
            if ((i14 & 0x40) == 0) {
                validity = j12;
            }
            String networkName = (i14 & 0x80) != 0 ? "none" : str3;
            String smsKey = (i14 & 0x400) != 0 ? "" : str4;
            Intrinsics.checkNotNullParameter(packageId, "id");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(networkName, "network");
            Intrinsics.checkNotNullParameter(smsKey, "smsKey");
            // Bits 0x8 to 0x2000 reset their numeric field to 0; when a bit is clear, the passed
            // value is kept.
            float amount = (i14 & 8) != 0 ? 0.0F : f10;
            long total = (i14 & 0x10) != 0 ? 0L : j10;
            long expiry = (i14 & 0x20) != 0 ? 0L : j11;
            int days = (i14 & 0x1000) != 0 ? 0 : i12;
            int priceValue = (i14 & 0x2000) == 0 ? i13 : 0;
            this.id = packageId;
            this.name = str;
            this.priceAmount = amount;
            this.totalBytes = total;
            this.expiryDate = expiry;
            this.validityMillis = validity;
            this.network = networkName;
            this.durationDays = days;
            this.price = priceValue;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public long getTotalBytes() {
            return this.totalBytes;
        }

        @Override
        public int getDurationDays() {
            return this.durationDays;
        }

        @Override
        public DataPackages.DataPackageKey getId() {
            return this.id;
        }

        @Override
        public int getPrice() {
            return this.price;
        }

        @Override
        public String getNetwork() {
            return this.network;
        }

        @Override
        public long getValidityMillis() {
            return this.validityMillis;
        }

        @Override
        public float getPriceAmount() {
            return this.priceAmount;
        }

        @Override
        public long getExpiryDate() {
            return this.expiryDate;
        }
    }

    /**
     * Returns a header row followed by the matching packages for one network key. The keys are
     * "4G", "3G", "3G_4G" and "none"; any other key gives an empty list, and a null key throws on
     * hashCode.
     */
    public final List<PackageDetails> buildSections(String str, List<DataPackage> list) {
        List<PackageDetails> arrayList = new ArrayList<>();
        // Case labels are String.hashCode values: "3G" = 51*31 + 71 = 1652 and "4G" = 52*31 + 71 =
        // 1683. The equals check in each case rejects other strings that share the hash.
        switch (str.hashCode()) {
            case 1652:
                if (str.equals("3G")) {
                    // "3G" falls through to the shared plan section below, just like "3G_4G".
                    break;
                } else {
                    return arrayList;
                }
            case 1683:
                if (str.equals("4G")) {
                    String string2 = getApplication().getString(R.string.packages_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "getApplication<Applicati\u2026(R.string.packages_title)");
                    // 16381 = 0x3FFF - 0x2, which sets every default bit except the name's. The
                    // header gets only its title; its id is DailyBag, its network is "none" and
                    // all its numbers are 0.
                    arrayList.add(new PackageItem(null, string2, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
                    ArrayList<DataPackage> arrayList2 = new ArrayList<>();
                    for (DataPackage dataPackage : list) {
                        // This is an exact match, so packages tagged "3G_4G" are not listed in the
                        // 4G section.
                        if (Intrinsics.areEqual(dataPackage.network, "4G")) {
                            arrayList2.add(dataPackage);
                        }
                    }
                    arrayList.addAll(arrayList2);
                    return arrayList;
                } else {
                    return arrayList;
                }
            case 3387192:
                if (str.equals("none")) {
                    String string3 = getApplication().getString(R.string.others_title);
                    Intrinsics.checkNotNullExpressionValue(string3, "getApplication<Applicati\u2026ng(R.string.others_title)");
                    arrayList.add(new PackageItem(null, string3, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
                    DataPackages catalog = DataPackages.INSTANCE;
                    // Ignores the passed list and takes the first MessagingBag from the catalog.
                    // Throws NoSuchElementException if the catalog has none.
                    for (DataPackage dataPackage : DataPackages.packages) {
                        if (dataPackage.id == DataPackages.DataPackageKey.MessagingBag) {
                            arrayList.add(dataPackage);
                            return arrayList;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } else {
                    return arrayList;
                }
            case 49307710:
                if (!str.equals("3G_4G")) {
                    return arrayList;
                }
                break;
            default:
                return arrayList;
        }
        String string = getApplication().getString(R.string.plan_title);
        Intrinsics.checkNotNullExpressionValue(string, "getApplication<Applicati\u2026ring(R.string.plan_title)");
        arrayList.add(new PackageItem(null, string, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
        ArrayList<DataPackage> arrayList3 = new ArrayList<>();
        for (DataPackage dataPackage : list) {
            // Both the "3G" and "3G_4G" keys list packages tagged either "3G" or "3G_4G", in input
            // order.
            if (Intrinsics.areEqual(dataPackage.network, "3G_4G") || Intrinsics.areEqual(dataPackage.network, "3G")) {
                arrayList3.add(dataPackage);
            }
        }
        arrayList.addAll(arrayList3);
        return arrayList;
    }

    public PackagesViewModel(Application application, SubscriptionSource subscriptionSource, OperatorSource operatorSource, SimRepository simRepository, UssdHelper ussdHelper, SimInfoHelper simInfoHelper) {
        super(application);
        this.repository = subscriptionSource;
        this.operatorSource = operatorSource;
        this.simRepository = simRepository;
        this.simsHelper = new SimsHelper(subscriptionSource);
        this.ussdHelper = ussdHelper;
        this.packageList = new MutableLiveData<>();
    }
}
