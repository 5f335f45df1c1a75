package com.evsarel.paquetes.repositories.models;

/**
 * Mutable holder; bytes and expiry are stored as given, with no range or sign checks.
 */
public class BytesBag {
    public final BagType type;
    public long bytes;
    public long expiry;

    public BytesBag(BagType type, long bytes, long expiry) {
        this.type = type;
        this.bytes = bytes;
        this.expiry = expiry;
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
