/*
 * Shows an expandable list of search suggestions for the current keyword, hidden until there is
 * something to show, and passes a picked suggestion back to a HuntActivity host. The host sends
 * every keyword to onKeywordChanged. That method either clears both suggestion lists or starts two
 * suggest requests, one filling the goods list of the shared hintData and one its manufacturer
 * list. Each response stores its list and calls refreshHints, which notifies the adapter, expands
 * every group and shows the root only when groups exist. The adapter is built on this same
 * hintData instance, so it sees these updates without being handed new data.
 */
package com.valrovex.yipei.module.hunt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.hunt_bean.HuntHintData;
import com.valrovex.yipei.bean.hunt_bean.HuntItemName;
import com.valrovex.yipei.module.hunt.HuntActivity;

import app.api.ApiRequests;

import adapter.HuntHintAdapter;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

import java.util.List;

public class HuntHintFragment extends Fragment implements HuntHintAdapter.OnItemClickListener {


    private View rootView;
    private ExpandableListView expandableListView;
    private HuntHintAdapter hintAdapter;
    /**
     * Created with the fragment, so keywords and results can be stored even before onCreateView
     * has built the adapter.
     */
    private HuntHintData hintData = new HuntHintData();


    /**
     * Attaches an empty arguments bundle; the fragment takes no parameters.
     */
    public static HuntHintFragment newInstance() {

        Bundle args = new Bundle();

        HuntHintFragment fragment = new HuntHintFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private void hideRoot() {
        rootView.setVisibility(View.GONE);
    }

    private void setListeners() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // consume group clicks so the groups stay expanded
                return true;
            }
        });
        // Suggestion taps come back to onItemClick, which relies on rootView, so listeners are
        // wired only after inflation.
        hintAdapter.setOnItemClickListener(this);
    }

    private void initViews() {
        expandableListView =  rootView.findViewById(R.id.expanded_hint);
        hintAdapter = new HuntHintAdapter(getContext(),hintData);
        expandableListView.setAdapter(hintAdapter);
    }


    /**
     * The keyword is stored first so that responses arriving later can check it. Empty or null
     * text clears both lists at once and refreshes. Non-empty text fires two independent requests,
     * and the list updates as each one answers.
     */
    public void onKeywordChanged(String keyword) {
        hintData.setHuntKey(keyword);
        if (TextUtils.isEmpty(keyword)) {
            hintData.setGoods(null);
            hintData.setManufactor(null);
            refreshHints();
        }else {
            loadGoods(keyword);
            loadManufactors(keyword);
        }
    }

    /**
     * Does nothing until onCreateView has created the adapter, so earlier keyword changes only
     * update hintData. Groups are expanded after every notify because group clicks are consumed
     * and cannot open them. Example: a group count of 2 expands groups 0 and 1 and shows the root;
     * a count of 0 hides it.
     */
    public void refreshHints() {
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
            for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            if (hintAdapter.getGroupCount() == 0){
                rootView.setVisibility(View.GONE);
            }else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int searchType, String keyword) {
        // The list is hidden before forwarding; under a host other than HuntActivity the tap only
        // hides the list.
        rootView.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof HuntActivity) {
            ((HuntActivity)activity).searchFromWord(searchType, keyword);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring happen once and rootView is cached, so a recreated view reuses the
        // same adapter and hint state. The root starts hidden until refreshHints finds groups.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_hunt_hint,container,false);
            initViews();
            setListeners();
            hideRoot();
        }
        return rootView;
    }

    public void loadGoods(String keyword) {
        // The request with first argument 0 fills the goods list; loadManufactors uses 1 for the
        // manufacturer list.
        ApiRequests.searchSuggest(0, keyword).submit(new ResponseCallback<ResponseData<List<HuntItemName>>>() {
            @Override
            public void onSuccess(ResponseData<List<HuntItemName>> data) {
                // Only a response code equal to "000000" updates the list. Any other code passes
                // the server message to ToastUtil.logInfo and leaves the hints as they were.
                if (data.getCode().equals("000000")) {
                    // ignore results that arrive after the keyword was cleared
                    if (!TextUtils.isEmpty(hintData.getHuntKey())) {
                        hintData.setGoods(data.getContent());
                    }
                    // Runs even when the result was dropped, so the view matches the cleared
                    // state.
                    refreshHints();
                }else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR error) {
                // The error object is not inspected and the current hints stay unchanged.
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }

    public void loadManufactors(String keyword) {
        // Same flow as loadGoods, but it writes into the manufacturer list. The two responses may
        // arrive in either order, and each triggers its own refresh.
        ApiRequests.searchSuggest(1, keyword).submit(new ResponseCallback<ResponseData<List<HuntItemName>>>() {
            @Override
            public void onSuccess(ResponseData<List<HuntItemName>> data) {
                if (data.getCode().equals("000000")) {
                    // ignore results that arrive after the keyword was cleared
                    if (!TextUtils.isEmpty(hintData.getHuntKey())) {
                        hintData.setManufactor(data.getContent());
                    }
                    refreshHints();
                }else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR error) {
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }
}
