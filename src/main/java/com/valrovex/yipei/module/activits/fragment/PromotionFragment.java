/*
 * Narrows the discount list with a header holding a search box and a three-way radio choice. Each
 * header action updates the fields and calls showLoadingAndReload, and request() reads the current
 * keyword, choice and "type" argument when it builds each page, so later pages keep the same
 * filters.
 */
package com.valrovex.yipei.module.activits.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valrovex.yipei.R;

import app.api.ApiRequests;
import request.RequestModel;

/**
 * Goods of a promotion area ("discountNormal" or "discountActivity"), with a keyword box and the
 * three choice tabs of the list header; rows are the goods search rows.
 */
public class PromotionFragment extends DiscountFragment {
    /**
     * Set in createHeaderView and read by request(), so the header must exist before any page is
     * requested.
     */
    private EditText searchInput;
    /** 0, 1 and 2 for rb_1, rb_2 and rb_3, sent as the choice. */
    private int choice = 0;

    public static PromotionFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PromotionFragment fragment = new PromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, parent, false);
        searchInput = view.findViewById(R.id.et_in);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_2 or rb_3, such as rb_1, maps to 0.
            choice = checkedId == R.id.rb_2 ? 1 : checkedId == R.id.rb_3 ? 2 : 0;
            showLoadingAndReload();
        });
        // The button and the keyboard's search action both reload with the current keyword.
        view.findViewById(R.id.tv_btn_hunt).setOnClickListener(v -> showLoadingAndReload());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoadingAndReload();
                // Returning true consumes the search action; other actions keep their default
                // handling.
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    protected RequestModel request(int page) {
        // Any other type, including "discountNormal" or a missing one, sends 0.
        int activity = "discountActivity".equals(getArguments().getString("type")) ? 1 : 0;
        // The keyword is trimmed, so a box holding only spaces sends an empty string.
        return ApiRequests.promotionActivity(searchInput.getText().toString().trim(), 0, choice, activity, page);
    }
}
