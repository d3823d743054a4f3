/*
 * Feeds an expandable list from one HuntHintData, with each group position mapped to a list
 * through typeOf and itemsOf. Group and child counts, lookups and row views all go through those
 * two helpers, so they always agree on which list a position means. The data object is read again
 * on every call, so changes to its lists show once the list view redraws.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valrovex.yipei.bean.hunt_bean.HuntHintData;
import com.valrovex.yipei.bean.hunt_bean.HuntItemName;

import java.util.List;

/**
 * Search suggestions in up to two groups, goods names (search type 0) then manufacturers (search
 * type 1); an empty group is left out. Group rows are blank separators; tapping a suggestion
 * reports its search type and keyword.
 */
public class HuntHintAdapter extends BaseExpandableListAdapter {

    public interface OnItemClickListener {
        void onItemClick(int searchType, String keyword);
    }

    private final Context context;
    private final HuntHintData data;
    private OnItemClickListener listener;

    public HuntHintAdapter(Context context, HuntHintData data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The search type of a group: 0 goods, 1 manufacturer. */
    private int typeOf(int groupPosition) {
        // Position 0 means goods only while goods exist. For example, with no goods and some
        // manufacturers, getGroupCount is 1 and position 0 gives type 1. With both lists filled,
        // position 0 gives 0 and position 1 gives 1.
        return groupPosition == 0 && !data.getGoods().isEmpty() ? 0 : 1;
    }

    private List<HuntItemName> itemsOf(int groupPosition) {
        return typeOf(groupPosition) == 0 ? data.getGoods() : data.getManufactor();
    }

    private String keywordOf(int type, HuntItemName item) {
        // Manufacturer rows show the first manufacturer when it is not empty and fall back to the
        // name. Goods rows always show the name, and the shown text is also the keyword reported
        // on tap.
        return type == 1 && !TextUtils.isEmpty(item.getFirstManufacturer()) ? item.getFirstManufacturer() : item.getName();
    }

    @Override
    public int getGroupCount() {
        // One group for each non-empty list, so the count is 0, 1 or 2.
        return (data.getGoods().isEmpty() ? 0 : 1) + (data.getManufactor().isEmpty() ? 0 : 1);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemsOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return itemsOf(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Returns an empty View, so group rows carry no text and any recycled view is reused as it
        // is.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        int type = typeOf(groupPosition);
        String keyword = keywordOf(type, itemsOf(groupPosition).get(childPosition));
        view.setText(keyword);
        // The click listener is set again on every bind with this row's type and keyword, so a
        // recycled view reports its current row. The listener field is read at click time, so one
        // set later still takes effect.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(type, keyword);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
