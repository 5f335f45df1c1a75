/*
 * Keeps the suspended state of PurchasedPackageRepository.transform. result holds the resumed
 * value, state0 and state1 hold values kept across its two listed suspension points, and label is
 * the step counter.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evsarel.paquetes.repositories.PurchasedPackageRepository", f = "PurchasedPackageRepository.kt", l = {111, 116}, m = "transform")
public final class PurchasedPackageTransformContinuation extends ContinuationImpl {

    public final PurchasedPackageRepository repository;

    public Object result,state0,state1;
    public int label;

    public PurchasedPackageTransformContinuation(PurchasedPackageRepository repository, Continuation<? super PurchasedPackageTransformContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit, then calls transform again with this continuation and null as its
        // second argument.
        this.label |= Integer.MIN_VALUE;
        return PurchasedPackageRepository.transform(repository,null,this);
    }
}
