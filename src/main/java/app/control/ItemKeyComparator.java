package app.control;

import java.util.Comparator;

import app.purchase.SimInfo;
import kotlin.comparisons.ComparisonsKt;

public final class ItemKeyComparator<T> implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b) {
        // Orders SimInfo items by ICCID; compareValues puts null ICCIDs first.
        return ComparisonsKt.compareValues(((SimInfo) a).getIccid(), ((SimInfo) b).getIccid());
    }
}
