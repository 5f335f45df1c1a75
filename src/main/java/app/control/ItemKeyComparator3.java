package app.control;

import java.util.Comparator;

import app.purchase.SimInfo;
import kotlin.comparisons.ComparisonsKt;

public final class ItemKeyComparator3<T> implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b) {
        // Compares SimInfo items by ICCID, with null ICCIDs ordered first.
        return ComparisonsKt.compareValues(((SimInfo) a).getIccid(), ((SimInfo) b).getIccid());
    }
}
