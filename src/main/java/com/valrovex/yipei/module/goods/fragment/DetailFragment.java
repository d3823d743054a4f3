/*
 * Shows the goods instruction text for one goods id as HTML with inline images, inside a load view
 * that reports progress and failure. The id comes from the arguments set by newInstance. Each
 * resume calls loadData, which sends the request unless one is already running or the content is
 * already shown. A failure resets the guard, so the load view's retry, wired to refresh, can send
 * the request again.
 */
package com.valrovex.yipei.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.HtmlImageGetter;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class DetailFragment extends Fragment {

    /**
     * Read in onCreate from the goodsId argument; it is -1 when the bundle lacks the key, and
     * stays 0 when there are no arguments.
     */
    private int goodsId;
    // non-zero while a request is running or after content was loaded
    private int loading;

    private View rootView;
    private DefaultLoadView loadView;
    private TextView infoView;
    private ImageView coverView;

    private void refresh() {
        loadData();
    }

    public static DetailFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    private synchronized void loadData() {
        // For example, the first onResume sets loading to 1; a later resume after a successful
        // load returns here without sending a new request.
        if(loading > 0)
            return;

        loading = 1;
        loadView.showLoad();

        ApiRequests.goodsInstruction(goodsId, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loading = 0;
                ToastUtil.logInfo(getContext(), "");
                loadView.showFail();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only the code 000000 counts as success; any other code resets the guard and
                // shows the server's message.
                if (data.getCode().equals("000000")) {
                    loadView.hideAll();
                    showInfo(data.getContent());
                } else {
                    loading = 0;
                    loadView.showFail();
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }
        });
    }

    private void showInfo(String htmlString) {

        // Image tags in the markup are resolved through HtmlImageGetter, built around infoView;
        // with a null tag handler, tags Html does not know are ignored.
        Spanned spanned = Html.fromHtml(htmlString, new HtmlImageGetter(infoView), null);
        infoView.setText(spanned);
    }

    private void setupLoadView() {
        // The retry action goes through loadData, so it sends a request again only after a failure
        // has reset the guard.
        loadView.setLoadRefresh(this::refresh);
    }

    private void bindViews() {
        loadView = rootView.findViewById(R.id.v_load);
        infoView = rootView.findViewById(R.id.tv_info);
        coverView = rootView.findViewById(R.id.iv_img);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            goodsId = args.getInt("goodsId", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept when the view is recreated, so the views are bound and the
        // retry is set up only once, and the loaded text stays shown.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2, container, false);
            bindViews();
            setupLoadView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is what triggers loading; by this point onCreateView has already bound loadView,
        // which loadData uses right away.
        loadData();
    }
}
