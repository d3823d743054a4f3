/*
 * A first-in, first-out queue that refuses an item already present by equals: addIfAbsent scans
 * the LinkedList before appending and returns false for a duplicate, and take returns null when
 * the queue is empty.
 */
package app.queue;

import java.util.LinkedList;

public class UniqueQueue<T> {

    private final LinkedList<T> items = new LinkedList<>();

    private boolean containsItem(T item) {
        return items.contains(item);
    }

    /*
        获取队首对象 并移除
     */
    public T take() {
        return this.items.poll();
    }


    /*
        删除所有对象
     */
    public void clear() {
        items.clear();
    }


    /*
        如果对象不在队列里 则加入队尾
     */
    public boolean addIfAbsent(T t) {
        // The scan is linear, so each add costs time in proportion to the queue length.
        boolean isContains = containsItem(t);
        if (isContains) {
            return false;
        } else {
            return items.add(t);
        }
    }
}
