/*
 * Gives implementers, such as PurchasedPackage, a single long date accessor.
 */
package app.purchase;

public interface Dated {

    long getDate();

}
