package widget.adapter;

import picker.ItemProvider;

/**
 * 整数选择器
 */
public class RangeAdapter implements ItemProvider {

    /**
     * Both bounds are inclusive; with start greater than end getCount goes to zero or negative.
     */
    private int start, end;

    /**
     * Instantiates a range adapter.
     *
     * @param start the start value of this range adapter(included)
     * @param end   the end value of this range adapter(included)
     */
    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * 获取选择器的长度
     *
     * @return the item quantity provided in this adapter
     */
    @Override public int getCount() {
        // Example: start 1, end 12 gives 12 items.
        return (end - start + 1);
    }

    /**
     * 获取指定位置的值
     *
     * @param index the location where provide the item
     * @return the int
     */
    @Override public Object getItem(int index) {
        // Out-of-range indexes yield 0, which can equal a real value when the range contains 0.
        if (index < 0 || index >= getCount()) return 0;
        // Example: start 1900, index 5 gives 1905.
        return start + index;
    }
}
