package com.evsarel.paquetes.repositories.models;

/**
 * Mutable holder; consumed and quota are stored as given, with no range or sign checks.
 */
public class BytesBag {
    public final BagType type;
    public long bytes;
    public long expiry;

    public BytesBag(BagType bagType, long consumed, long quota) {
        this.type = bagType;
        this.bytes = consumed;
        this.expiry = quota;
    }

    public enum BagType {
        International,
        InternationalLte,
        PromoBonusLte,
        PromoBonus,
        National,
        DailyBag,
        MessagingBag
    }
}
