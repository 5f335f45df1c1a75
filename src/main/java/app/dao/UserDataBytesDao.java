package app.dao;

import java.util.List;

import app.purchase.UserPackage;
import p8.b_2;
import t7.j_2;
import app.coroutines.d_2;

/**
 * Reads are keyed by sim and type. findBySimAndType yields at most one package, and the observe
 * methods return streams instead of taking a continuation.
 */
public interface UserDataBytesDao {
    public abstract Object findBySimAndType(
            String simId,
            String type,
            d_2<? super UserPackage> continuation
    );

    public abstract Object getAllBySim(
            String simId,
            d_2<? super List<UserPackage>> continuation
    );

    public abstract b_2<List<UserPackage>> observeAll();

    public abstract b_2<List<UserPackage>> observeBySim(String simSlot);

    public abstract Object insert(UserPackage userPackage, d_2<? super j_2> continuation);

    public abstract Object update(UserPackage userPackage, d_2<? super j_2> continuation);

    public abstract Object updateAll(
            List<UserPackage> list,
            d_2<? super j_2> continuation
    );
}
