/*
 * Exposes one shared instance, created eagerly when the class is first loaded.
 */
package app.base;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SharedLock {
  public static final SharedLock instance = new SharedLock();

  static {
    ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    lock.readLock();
    lock.writeLock();
  }
}
