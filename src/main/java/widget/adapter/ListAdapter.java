/*
 * Supplies list items to a picker by index; an out-of-range index yields an empty string instead
 * of throwing.
 */
package widget.adapter;

import picker.ItemProvider;

import java.util.List;

public class ListAdapter<T> implements ItemProvider {
    private List<T> items;

    public ListAdapter(List<T> list) {
        items = list;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int index) {
        if (index < 0 || index >= items.size()) return "";
        return items.get(index);
    }
}
