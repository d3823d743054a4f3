/*
 * Wraps a fragment's content layout in a frame together with a full-size loading overlay, and lets
 * subclasses show or hide that overlay. inflateContentView has to run first: it builds the root
 * from simple_base_fragment, adds the content, and then adds the overlay on top. createLoadingView
 * stores that overlay, and showLoading and hideLoading act on it.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.loading.BaseLoadingView;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    private BaseLoadingView loadingView;

    public void setLoading(boolean loading) {
        if (this.loadingView != null) {
            this.loadingView.setClickEnabled(loading);
        }
    }

    /**
     * Called from inflateContentView, and the overlay starts hidden. Calling inflateContentView
     * again replaces the stored overlay with a new one.
     */
    protected BaseLoadingView createLoadingView() {
        loadingView = new BaseLoadingView(getContext());
        setLoading(true);
        hideLoading();
        return loadingView;
    }

    /**
     * Uses INVISIBLE, so the overlay keeps its place in the layout.
     */
    public void hideLoading(){
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public View inflateContentView(@LayoutRes int layoutId){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_fragment, null);
        rootView = inflate;
        FrameLayout baseFragmentContentView = rootView.findViewById(R.id.base_fragment_content);
        baseFragmentContentView.addView(LayoutInflater.from(getContext()).inflate(layoutId, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        baseFragmentContentView.addView(createLoadingView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    public void showLoading(){
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
