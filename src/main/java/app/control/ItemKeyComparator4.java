package app.control;

import java.util.Comparator;

import app.purchase.SimInfo;
import kotlin.comparisons.ComparisonsKt;

public final class ItemKeyComparator4<T> implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b) {
        // Orders by SimInfo ICCID; items that are not SimInfo cause a ClassCastException.
        return ComparisonsKt.compareValues(((SimInfo) a).getIccid(), ((SimInfo) b).getIccid());
    }
}
