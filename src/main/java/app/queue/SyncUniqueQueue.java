/*
 * Thread-safe variant of UniqueQueue: take, clear and addIfAbsent each run under one private lock,
 * so the contains check and the add in addIfAbsent cannot interleave with another thread's call
 * through this class.
 */
package app.queue;

public class SyncUniqueQueue<T> extends UniqueQueue<T> {

    private final Object lock = new Object();

        /*
            获取队首对象 并移除
         */

    @Override
    public T take() {
        synchronized (lock) {
            return super.take();
        }
    }

    /*
        删除所有对象
     */
    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }

    /*
        不在队列内 则添加
     */
    @Override
    public boolean addIfAbsent(T t) {
        synchronized (lock) {
            return super.addIfAbsent(t);
        }
    }
}
