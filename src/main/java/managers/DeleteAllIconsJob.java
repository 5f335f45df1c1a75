/*
 * Coroutine body that deletes every entry directly inside the icon manager's cache directory.
 * invoke builds a fresh instance bound to the given continuation through create and runs it at
 * once. The body has no suspension points, so it finishes in a single step.
 */
package managers;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evsarel.paquetes.managers.IconManager$deleteAll$2", f = "IconManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllIconsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IconManager iconManager;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteAllIconsJob) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.util.AppUtilsKt.throwOnFailure(result);
        // listFiles returns null when the directory does not exist or cannot be read, and the job
        // then completes with null instead of Unit.
        File[] files = iconManager.cacheDir.listFiles();
        if (files == null) {
            result = null;
        } else {
            for (File file : files) {
                // The result of delete is not checked, so a file that cannot be removed stays
                // without any error. A subdirectory is removed only if it is empty.
                file.delete();
            }
            result = Unit.INSTANCE;
        }

        return result;
    }

    public DeleteAllIconsJob(IconManager iconManager, Continuation<? super DeleteAllIconsJob> completion) {
        super(2, (Continuation) completion);
        this.iconManager = iconManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {

        return (Continuation) new DeleteAllIconsJob(iconManager, (Continuation) completion);
    }
}
