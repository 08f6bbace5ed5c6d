/*
 * Singly linked node for TaskQueue, reused through a shared pool of at most 100 nodes that is
 * guarded by its own lock.
 */
package download;

import java.util.ArrayList;
import java.util.List;

// 自定义链表节点（支持对象池）
public final class TaskNode {
    
    public DownloadTask task;
    
    public TaskNode next;
    
    // 池化
     private TaskNode(DownloadTask task) {
        this.task = task;
    }

    // 对象池
    public static final List<TaskNode> pool = new ArrayList<>();

    public static TaskNode obtain(DownloadTask task) {
        synchronized (pool) {
            int count = pool.size();
            if (count > 0) {
                TaskNode node = pool.remove(count - 1);
                node.task = task;
                node.next = null;
                return node;
            }
        }
        return new TaskNode(task);
    }

    /**
     * Fields are cleared first so pooled nodes hold no task; the caller must not use the node
     * afterwards, and any node beyond the cap is simply dropped.
     */
    public static void recycle(TaskNode node) {
        node.task = null;
        node.next = null;
        synchronized (pool) {
            if (pool.size() < 100) { // 限制池大小
                pool.add(node);
            }
        }
    }
}
