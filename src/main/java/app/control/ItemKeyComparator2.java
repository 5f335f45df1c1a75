package app.control;

import java.util.Comparator;

import app.purchase.SimInfo;
import kotlin.comparisons.ComparisonsKt;

public final class ItemKeyComparator2<T> implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b) {
        // Sorts SimInfo by ICCID; null ICCIDs sort before all others.
        return ComparisonsKt.compareValues(((SimInfo) a).getIccid(), ((SimInfo) b).getIccid());
    }
}
