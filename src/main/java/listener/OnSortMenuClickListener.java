package listener;

import android.widget.TextView;

/** Taps on a SortScreenMenu. */
public interface OnSortMenuClickListener {
    /** Tab index was tapped; called before onItemClick. */
    void onTabClick(TextView tab, int index);

    /** Tab menuIndex is now the sort, btnIndex 1 ascending or 2 descending. */
    void onItemClick(TextView tab, int menuIndex, int btnIndex);
}
