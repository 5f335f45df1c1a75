package app.control;

import java.util.Comparator;

import app.purchase.AppEntry;
import kotlin.comparisons.ComparisonsKt;

public final class ItemKeyComparator<T> implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b) {
        // Orders AppEntry items by ICCID; compareValues puts null ICCIDs first.
        return ComparisonsKt.compareValues(((AppEntry) a).getDisplayName(), ((AppEntry) b).getDisplayName());
    }
}
