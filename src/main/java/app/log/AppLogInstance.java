/*
 * Holds the shared state of one logging instance: two event queues, listener sets, pending queues,
 * the app id, an enabled flag and a callback. Field initializers and the instance initializer
 * block run before the constructor body. That means the listener sets, pending queues and appIds
 * already exist when the constructor hands this to ParamRegistry and ApiConfig. Every constructed
 * instance increments a static counter and is added to a static list.
 */
package app.log;

import android.app.Application;

import app.clock.Clock;
import app.clock.SystemClock;
import app.common.LifecycleListeners;
import app.queue.EventQueue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppLogInstance {

    /**
     * 事件队列
     */
    public final EventQueue headerQueue = new EventQueue();
    /**
     * 事件队列
     */
    public final EventQueue dataQueue =new EventQueue();
    /**
     * 应用实例
     */
    public volatile Application application = null;

    /**
     * 待处理队列
     */
    public final PendingQueues sessionHolder;
    /**
     * 基础配置
     */
    public final ApiConfig config;
    /**
     * 状态值
     */
    public int state = 0;
    /**
     * 应用 ID
     */
    public String appId ="";

    /**
     * 启用标记，默认开启
     */
    public volatile boolean enabled = true;

    /**
     * 监听列表
     */
    public final EventListeners eventListeners;
    public final ListenerRegistry encryptListeners;
    public final LifecycleListeners lifecycleListeners;

    /**
     * 回调处理
     */
    public volatile HandlerCallback listener;

    /**
     * A plain HashSet, so concurrent writers need their own locking.
     */
    public final Set<Integer> appIds;

    {
        new ConcurrentHashMap<>();
        eventListeners = new EventListeners();
        encryptListeners = new ListenerRegistry();
        lifecycleListeners = new LifecycleListeners();
        sessionHolder = new PendingQueues();
        appIds = new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new ConcurrentHashMap<>();
    }

    public final ParamRegistry paramRegistry;
    /**
     * 已创建的实例数量
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger(0);
    public final Clock clock;
    // 所有已创建的实例
    public static final List<AppLogInstance> temp = new CopyOnWriteArrayList<>();

    /**
     * paramRegistry and config receive this before the constructor returns, with clock already
     * set; config in turn builds an EventSender from the same instance.
     */
    public AppLogInstance() {
        instanceCounter.incrementAndGet();
        clock = new SystemClock();
        paramRegistry = new ParamRegistry(this);
        config = new ApiConfig(this);
        temp.add(this);
    }

    /**
     * The id shown is the static count of all instances created so far, not this instance's
     * position: after three instances are built, each one prints id:3.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppLogInstance{id:")
                .append(instanceCounter.get())
                .append(";appId:")
                .append(appId)
                .append("}@").append(hashCode());
        return builder.toString();
    }
}
