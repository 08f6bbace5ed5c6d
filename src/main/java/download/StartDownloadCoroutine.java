/*
 * Coroutine body that starts a task's download. It passes the task and the joined filePath plus
 * fileName to SimpleDownloadHelper.download with false as the final flag, where the resume variant
 * passes true.
 */
package download;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.youyu.game.download.SimpleDownloadHelper$downloadStart$1", f = "SimpleDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class StartDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadTask $task;
    public final SimpleDownloadHelper this$0;

    public StartDownloadCoroutine(SimpleDownloadHelper this$0, DownloadTask downloadTask, Continuation<? super StartDownloadCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = this$0;
        this.$task = downloadTask;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Builds a new instance per launch with the same captured helper and task, so one body
        // object is never reused across runs.
        return (Continuation<Unit>) (Continuation) new StartDownloadCoroutine(this.this$0, this.$task, (Continuation) $completion);
    }

    @Override
    public Object invoke ( Object obj, Object obj2){
        // Executes the body synchronously in the caller and returns Unit; nothing here suspends.
        StartDownloadCoroutine coroutine = new StartDownloadCoroutine(this.this$0, this.$task, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SimpleDownloadHelper this$0 = this.this$0;
        DownloadTask it = this.$task;
        // The two parts are joined directly, so a filePath of a/ and a fileName of b.apk give
        // a/b.apk.
        SimpleDownloadHelper.download(this$0, it, Intrinsics.stringPlus(it.filePath, it.fileName), false);
        return Unit.INSTANCE;

    }
}
