/*
 * Runs a task and then opens a ConditionVariable even if the task throws, so blocked threads are
 * released; any exception still propagates after opening.
 */
package app.pay;

import android.os.ConditionVariable;

public final class OpenAfterRunnable implements Runnable {
    public final Runnable task;
    public final ConditionVariable condition;

    public OpenAfterRunnable(Runnable task, ConditionVariable condition) {
        this.task = task;
        this.condition = condition;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            this.condition.open();
        }

    }
}
