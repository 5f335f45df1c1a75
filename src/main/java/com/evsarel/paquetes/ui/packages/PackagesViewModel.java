/*
 * Holds the data sources behind the packages screen and groups data packages into titled sections
 * by network. buildSections turns a network name into a list that starts with a header row, built
 * as a PackageItem with nearly every field defaulted, followed by the packages of that network.
 * PackageItem accepts Kotlin-style default masks, so header rows can be made from a title alone.
 * packageList starts with no value and carries a SIM together with its section list.
 */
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

public final class PackagesViewModel extends AndroidViewModel {
    public final SubscriptionSource repository;
    public final OperatorSource operatorSource;
    public final SimRepository simRepository;
    public final SimsHelper simsHelper;
    public final UssdHelper ussdHelper;
    /**
     * This is created empty in the constructor, so observers get nothing until a value is posted.
     */
    public MutableLiveData<Pair<Sim, List<PackageDetails>>> packageList;

    public interface PackageListener {
        void onEmpty();

        void onError();

        void onRetry();
    }

    /**
     * Immutable package details. Headers and real packages share the PackageDetails list that
     * buildSections returns.
     */
    public static final class PackageItem implements PackageDetails {
        public final DataPackages.DataPackageKey id;
        public final String name;
        public final float price;
        public final long totalBytes;
        public final long bytesLte;
        public final long nationalBytes;
        public final String network;
        public final int minutes;
        public final int sms;

        /**
         * The mask bits are 0x1 id, 0x4 description, 0x8 price, 0x10 bytes, 0x20 bytesLte, 0x40
         * bonusCuBytes, 0x80 network, 0x400 smsKey, 0x1000 minutes and 0x2000 sms. name has no
         * mask bit and is always stored as passed.
         */
        public PackageItem(DataPackages.DataPackageKey id, String name, String description, float price, long bytes, long bytesLte, long bonusCuBytes, String network, int index, int duration, String smsKey, boolean deprecated, int minutes, int sms, int defaultMask) {
            // Kotlin default-argument mask: a set bit selects that parameter's default value
            DataPackages.DataPackageKey packageId = (defaultMask & 1) != 0 ? DataPackages.DataPackageKey.DailyBag : id;
            String packageDescription = (defaultMask & 4) != 0 ? "" : description;
            long validity = 0L;
            if ((defaultMask & 0x40) == 0) {
                validity = bonusCuBytes;
            }
            String networkName = (defaultMask & 0x80) != 0 ? "none" : network;
            String packageSmsKey = (defaultMask & 0x400) != 0 ? "" : smsKey;
            // The defaults are applied before these checks, so a null passed for a masked
            // parameter does not throw.
            Intrinsics.checkNotNullParameter(packageId, "id");
            Intrinsics.checkNotNullParameter(packageDescription, "description");
            Intrinsics.checkNotNullParameter(networkName, "network");
            Intrinsics.checkNotNullParameter(packageSmsKey, "smsKey");
            float amount = (defaultMask & 8) != 0 ? 0.0F : price;
            long total = (defaultMask & 0x10) != 0 ? 0L : bytes;
            long expiry = (defaultMask & 0x20) != 0 ? 0L : bytesLte;
            int days = (defaultMask & 0x1000) != 0 ? 0 : minutes;
            // A clear 0x2000 bit keeps the passed sms; a set bit gives 0.
            int priceValue = (defaultMask & 0x2000) == 0 ? sms : 0;
            this.id = packageId;
            this.name = name;
            this.price = amount;
            this.totalBytes = total;
            this.bytesLte = expiry;
            this.nationalBytes = validity;
            this.network = networkName;
            this.minutes = days;
            this.sms = priceValue;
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
        public int getMinutes() {
            return this.minutes;
        }

        @Override
        public DataPackages.DataPackageKey getId() {
            return this.id;
        }

        @Override
        public int getSms() {
            return this.sms;
        }

        @Override
        public String getNetwork() {
            return this.network;
        }

        @Override
        public long getNationalBytes() {
            return this.nationalBytes;
        }

        @Override
        public float getPrice() {
            return this.price;
        }

        @Override
        public long getBytesLte() {
            return this.bytesLte;
        }
    }

    /**
     * The network string decides both the header title and which packages follow it. A null
     * network throws on hashCode.
     */
    public final List<PackageDetails> buildSections(String network, List<DataPackage> packages) {
        List<PackageDetails> sections = new ArrayList<>();
        // A string switch works by hash first, then equals. A different string with the same hash
        // fails equals and returns the empty list.
        switch (network.hashCode()) {
            case 1652:
                if (network.equals("3G")) {
                    // "3G" breaks out to the shared plan section below, just like "3G_4G".
                    break;
                } else {
                    return sections;
                }
            case 1683:
                if (network.equals("4G")) {
                    String title = getApplication().getString(R.string.packages_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getApplication<Applicati\u2026(R.string.packages_title)");
                    // 16381 is 0x3FFD. Every bit the constructor tests is set except 0x2, so the
                    // header gets id DailyBag, price 0, all byte counts 0, network "none", and
                    // minutes and sms 0. Only the title is kept, as its name.
                    sections.add(new PackageItem(null, title, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
                    ArrayList<DataPackage> matching = new ArrayList<>();
                    for (DataPackage dataPackage : packages) {
                        // Only packages whose network is exactly "4G" follow this header. Their
                        // order from the input list is kept.
                        if (Intrinsics.areEqual(dataPackage.network, "4G")) {
                            matching.add(dataPackage);
                        }
                    }
                    sections.addAll(matching);
                    return sections;
                } else {
                    return sections;
                }
            case 3387192:
                if (network.equals("none")) {
                    String title = getApplication().getString(R.string.others_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getApplication<Applicati\u2026ng(R.string.others_title)");
                    sections.add(new PackageItem(null, title, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
                    // This branch ignores the packages argument. It searches the global
                    // DataPackages.packages and adds only the first MessagingBag entry.
                    for (DataPackage dataPackage : DataPackages.packages) {
                        if (dataPackage.id == DataPackages.DataPackageKey.MessagingBag) {
                            sections.add(dataPackage);
                            return sections;
                        }
                    }
                    // If no MessagingBag entry exists, the "none" network fails here instead of
                    // returning a header alone.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } else {
                    return sections;
                }
            case 49307710:
                if (!network.equals("3G_4G")) {
                    return sections;
                }
                break;
            // An unknown network, for example "5G", returns an empty list with no header.
            default:
                return sections;
        }
        String title = getApplication().getString(R.string.plan_title);
        Intrinsics.checkNotNullExpressionValue(title, "getApplication<Applicati\u2026ring(R.string.plan_title)");
        // "3G" and "3G_4G" both get the plan_title header, built with the same all-defaults mask
        // as the other headers.
        sections.add(new PackageItem(null, title, null, 0.0F, 0L, 0L, 0L, null, 0, 0, null, false, 0, 0, 16381));
        ArrayList<DataPackage> matching = new ArrayList<>();
        for (DataPackage dataPackage : packages) {
            // Packages of either network are kept in input order. "4G"-only packages are left out.
            // For example, networks 3G, 4G and 3G_4G give a header plus the first and third
            // packages.
            if (Intrinsics.areEqual(dataPackage.network, "3G_4G") || Intrinsics.areEqual(dataPackage.network, "3G")) {
                matching.add(dataPackage);
            }
        }
        sections.addAll(matching);
        return sections;
    }

    public PackagesViewModel(Application application, SubscriptionSource subscriptionSource, OperatorSource operatorSource, SimRepository simRepository, UssdHelper ussdHelper, SimInfoHelper simInfoHelper) {
        super(application);
        this.repository = subscriptionSource;
        this.operatorSource = operatorSource;
        this.simRepository = simRepository;
        // SimsHelper is built from the same SubscriptionSource that the fragment observes through
        // repository.
        this.simsHelper = new SimsHelper(subscriptionSource);
        this.ussdHelper = ussdHelper;
        this.packageList = new MutableLiveData<>();
    }
}
