/*
 * Search header that combines a horizontal strip of category titles with a keyword box. iniCreate
 * creates the title list and a ZoneSearchAdapter over it, and iniView attaches that adapter to a
 * horizontal RecyclerView. initListener sends the listener event 100 with the tapped title,
 * allowing only one checked title at a time, and event 101 with the trimmed keyword. setData swaps
 * in a new list of titles, or hides the whole view when the list is empty.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZTitleItemBean;
import com.valrovex.yipei.module.zone_all.adapter.ZoneSearchAdapter;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneSearchView extends BaseXViewGroup {

    public ZoneSearchView(@NonNull Context context) {
        super(context);
    }

    public ZoneSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RecyclerView recyclerView;
    private EditText editText;
    private TextView okView;
    /**
     * Kept as the same list the adapter shows after setData, so click positions from the adapter
     * index it directly.
     */
    private List<ZTitleItemBean> titleItems;
    private ZoneSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titleItems = new ArrayList<>();
        // The adapter has to exist before iniView, which calls setAdapter with it.
        adapter = new ZoneSearchAdapter(titleItems);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_zos_re);
        editText = findViewById(R.id.view_zos_edt);
        okView = findViewById(R.id.view_zos_ok);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Nested scrolling is turned off for the strip so it does not join the parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideKeyboardIfActive(getContext(),editText);
                // One title checked at a time: all flags are cleared, then the tapped one is set,
                // e.g. tapping position 2 after position 0 leaves only item 2 checked.
                for (int i = 0; i < titleItems.size(); i++) {
                    titleItems.get(i).isCheck = false;
                }
                titleItems.get(position).isCheck = true;
                // Redraws every row, because both the old and the new checked rows changed.
                ZoneSearchView.this.adapter.notifyDataSetChanged();
                ZTitleItemBean bean = titleItems.get(position);
                // 100: a category was selected
                getListener().onViewChange(100,bean );
            }
        });
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The confirm button hides the keyboard, then reports the keyword; blank input is
                // sent as an empty string.
                KeyboardUtils.hideKeyboardIfActive(getContext(),editText);
                String kw = editText.getText().toString().trim();
                kw = TextUtils.isEmpty(kw)?"":kw;
                // 101: search by the entered keyword
                getListener().onViewChange(101,kw );
            }
        });
    }

    public void setData(List<ZTitleItemBean> list){
        // A null or empty list hides the whole view and keeps the previous titles.
        if(ListUtils.isEmpty(list)){
            setVisibility(GONE);
            return;
        }
        // titleItems is reassigned before setNewData, so the click handler reads the same list the
        // adapter was given.
        titleItems = list;
        setVisibility(VISIBLE);
        adapter.setNewData(titleItems);
    }
}
