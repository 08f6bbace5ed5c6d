/*
 * Holds listeners in a copy-on-write set that drops duplicates.
 */
package app.log;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 线程安全的监听器集合
 */
public class EventListeners {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
