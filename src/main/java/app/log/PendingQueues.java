/*
 * Two empty LinkedLists typed as Object, so users must cast.
 */
package app.log;

import java.util.LinkedList;

// 两个待处理队列
public class PendingQueues {
    public final Object first  = new LinkedList<>();
    public final Object second = new LinkedList<>();
}
