// Stand-in for the danmaku library's item collection interface (the members app.danmaku calls).
package danmakumodel;

public interface DanmakuCollection {
    boolean addItem(DanmakuItem item);

    void clear();
}
