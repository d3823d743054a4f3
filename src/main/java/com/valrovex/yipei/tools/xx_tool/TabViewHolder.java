/*
 * Wraps the tab label found in an inflated tab layout and applies its name, text size, selected
 * state and fake-bold styling.
 */
package com.valrovex.yipei.tools.xx_tool;

import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.R;

public class TabViewHolder {
    TextView tabNameView;

    public TabViewHolder(View view) {
        this.tabNameView = view.findViewById(R.id.tv_tab_name);
    }

    public void updateSelection(boolean selected, boolean bold) {
        tabNameView.setSelected(selected);
        // Bold is set independently of selection, so a caller can select a tab without bolding it.
        tabNameView.getPaint().setFakeBoldText(bold);
    }

    public void setTabName(String name) {
        tabNameView.setText(name);
    }

    public void setTabTextSize(int fontSize) {
        tabNameView.setTextSize(fontSize);
    }

}
