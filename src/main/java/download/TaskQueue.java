/*
 * FIFO of TaskNodes whose head and tail are guarded by one ReentrantLock. enqueue appends at the
 * tail and wakes all waiters, and poll removes the head or returns null when the queue is empty.
 * pollTimed, when the queue is empty, waits once for up to the given milliseconds and then polls,
 * so it can still return null.
 */
package download;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

// 自定义无界队列（基于显式锁）
public final class TaskQueue {
    
     public TaskNode head;
    
     public TaskNode tail;
     public final ReentrantLock lock = new ReentrantLock();
     public final Condition notEmpty = lock.newCondition();

    // 入队
    public void enqueue(TaskNode node) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // 尾插法
            if (tail != null) {
                tail.next = node;
                tail = node;
            } else {
                // Head and tail are either both null or both set; a head without a tail breaks
                // that rule, and enqueue throws.
                if (head != null) {
                    throw new IllegalStateException("Head present, but no tail");
                }
                head = tail = node;
            }
            notEmpty.signalAll(); // 唤醒等待线程
        } finally {
            lock.unlock();
        }
    }

    // 出队
    public TaskNode poll() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            TaskNode node = head;
            if (node != null) {
                head = node.next;
                if (head == null) {
                    tail = null;
                }
            }
            return node;
        } finally {
            lock.unlock();
        }
    }

    // 出队（队列为空时先超时等待）
    public TaskNode pollTimed (int timeout) throws InterruptedException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (head == null) {
                notEmpty.await(timeout, TimeUnit.MILLISECONDS);
            }
            // poll takes the same lock again, which a ReentrantLock allows for the thread already
            // holding it.
            return poll();
        } finally {
            lock.unlock();
        }
    }
}
