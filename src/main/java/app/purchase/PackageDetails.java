/*
 * Read-only view of a data package: its key, name, network, price, SMS and minute counts, and
 * several byte totals.
 */
package app.purchase;

import com.evsarel.paquetes.data.DataPackages.DataPackageKey;

public interface PackageDetails {

    DataPackageKey getId();

    String getName();

    /**
     * The default yields an empty string rather than null.
     */
    default String getDescription() {
        return "";
    }

    String getNetwork();

    float getPrice();

    int getSms();

    long getTotalBytes();

    long getNationalBytes();

    int getMinutes();

    long getBytesLte();

}
