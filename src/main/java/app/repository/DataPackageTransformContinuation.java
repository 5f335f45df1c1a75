/*
 * Keeps the suspended state of DataPackageRepository.transform. result receives the resumed value,
 * state0 to state3 hold values kept between its three listed suspension points, and label is the
 * step counter.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evsarel.paquetes.repositories.DataPackageRepository", f = "DataPackageRepository.kt", l = {85, 94, 101}, m = "transform")
public final class DataPackageTransformContinuation extends ContinuationImpl {

    public final DataPackageRepository repository;

    public Object result,state0,state1,state2,state3;
    public int label;

    public DataPackageTransformContinuation(DataPackageRepository repository, Continuation<? super DataPackageTransformContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit in label before re-entering transform with this object and a null
        // second argument.
        this.label |= Integer.MIN_VALUE;
        return DataPackageRepository.transform(repository,null,this);
    }
}
