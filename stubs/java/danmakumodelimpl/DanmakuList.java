// Stand-in for the danmaku library's list-backed item collection; the int picks the sort mode,
// and this stand-in keeps insertion order.
package danmakumodelimpl;

import danmakumodel.DanmakuCollection;
import danmakumodel.DanmakuItem;

import java.util.ArrayList;
import java.util.List;

public class DanmakuList implements DanmakuCollection {
    private final List<DanmakuItem> items = new ArrayList<>();

    public DanmakuList(int sortType) {
    }

    @Override
    public synchronized boolean addItem(DanmakuItem item) {
        return item != null && items.add(item);
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }
}
