package lock;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets only one request of a kind run at a time: tryLock() before sending, unlock() when done. */
public class RequestLock {
    private final AtomicBoolean locked = new AtomicBoolean();

    /** True when the lock was free and is now held; false while a request still holds it. */
    public boolean tryLock() {
        // compareAndSet checks and sets in one atomic step, so two threads never both get the
        // lock.
        return locked.compareAndSet(false, true);
    }

    public void unlock() {
        // Clears the lock whoever holds it; call it exactly once after each successful tryLock().
        locked.set(false);
    }
}
