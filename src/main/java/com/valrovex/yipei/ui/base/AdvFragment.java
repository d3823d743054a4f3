/*
 * Keeps its own copy of the banner items and pushes it into the BaseAdvView whenever either one
 * changes. Items set before the view exists are held and shown when onCreateView builds the view.
 */
package com.valrovex.yipei.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrovex.yipei.base.BaseAdvView;
import com.valrovex.yipei.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner strip above a screen's content (a BaseAdvView). It stays hidden until setItems gives it
 * something to show.
 */
public class AdvFragment extends Fragment {
    private BaseAdvView advView;
    private final List<HomeItem> items = new ArrayList<>();

    public static AdvFragment newInstance() {
        AdvFragment fragment = new AdvFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused if the fragment's view is created again, so the items
        // already set are kept.
        if (advView == null) {
            advView = new BaseAdvView(getContext());
            showItems();
        }
        return advView;
    }

    public void setItems(List<HomeItem> list) {
        items.clear();
        // A null list clears and hides the banner, the same as an empty one.
        if (list != null) {
            items.addAll(list);
        }
        showItems();
    }

    private void showItems() {
        if (advView != null) {
            advView.setDatas(items);
            advView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
