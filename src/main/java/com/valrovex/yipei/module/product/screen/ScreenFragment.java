/*
 * Hosts a filter panel made of child fragments stacked in one container. A bottom screen is added
 * when the view is first made, and category and manufacturer sub-screens are added lazily in
 * hidden state, then shown or hidden over it with or without a slide animation. Hiding a
 * sub-screen through its show method refreshes the bottom screen. closeSubScreen lets a caller
 * close whichever sub-screen is open and learn whether one was. bottomFragment exists only after
 * onCreateView, so resetAll, resetBottom and hiding a sub-screen all need the view to exist first.
 */
package com.valrovex.yipei.module.product.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.screen.base.BaseScreenFragment;
import com.valrovex.yipei.module.product.screen.bottom.BottomSreenFragment;
import com.valrovex.yipei.module.product.screen.cate.CateContentFragment;
import com.valrovex.yipei.module.product.screen.company.ScreenNewManufactorFragment;

public class ScreenFragment extends BaseScreenFragment {

    private View contentView;
    private BottomSreenFragment bottomFragment;
    private ScreenNewManufactorFragment manufactorFragment;
    private CateContentFragment cateFragment;

    private void showOrHide(Fragment fragment, boolean show) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (show) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    private void showOrHideAnimated(Fragment fragment, boolean show) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The right-in animation plays when the fragment is shown and the right-out one when it is
        // hidden.
        transaction.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_right_out);

        if (show) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }

        transaction.commit();
    }

    private void initBottomFragment() {
        bottomFragment = BottomSreenFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.fragment, bottomFragment).commit();
    }

    public static ScreenFragment newInstance() {
        ScreenFragment fragment = new ScreenFragment();
        return fragment;
    }

    /**
     * Checks the manufacturer screen before the category screen and closes at most one per call.
     * It returns false when neither exists or both are hidden. Unlike the show methods, it does
     * not refresh the bottom screen.
     */
    public boolean closeSubScreen() {
        if (manufactorFragment != null && !manufactorFragment.isHidden()) {
            showOrHideAnimated(manufactorFragment, false);
            return true;
        }
        if (cateFragment != null && !cateFragment.isHidden()) {
            showOrHideAnimated(cateFragment, false);
            return true;
        }
        return false;
    }

    /**
     * Clears the shared criteria when present, then refreshes the bottom screen and, if it was
     * ever made, resets the manufacturer screen.
     */
    public void resetAll() {
        GoodsWords words = getGoodsWords();
        if (words != null) {
            words.reset();
        }
        bottomFragment.refresh();
        if (manufactorFragment != null) {
            manufactorFragment.resetScreen();
        }
    }

    public void resetBottom() {
        bottomFragment.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later call returns it again and does not add a
        // second bottom screen.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.layout_left_screen, container, false);
            initBottomFragment();
        }
        return contentView;
    }

    public void showCateScreen(boolean show, CateItem item, boolean animated) {
        if (cateFragment == null) {
            cateFragment = CateContentFragment.newInstance();
            // Adding and hiding in one transaction keeps the new screen out of sight until the
            // show or hide call below, whose transaction is committed after this one.
            getChildFragmentManager().beginTransaction().add(R.id.fragment, cateFragment).hide(cateFragment).commit();
        }
        if (!show) {
            bottomFragment.refresh();
        }
        // The category is handed over on both show and hide.
        cateFragment.setCategory(item);
        if (animated) {
            showOrHideAnimated(cateFragment, show);
        } else {
            showOrHide(cateFragment, show);
        }
    }

    public void showManufactorScreen(boolean show, boolean animated) {
        if (manufactorFragment == null) {
            manufactorFragment = ScreenNewManufactorFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fragment, manufactorFragment).hide(manufactorFragment).commit();
        }
        if (!show) {
            bottomFragment.refresh();
        }
        if (animated) {
            showOrHideAnimated(manufactorFragment, show);
        } else {
            showOrHide(manufactorFragment, show);
        }
    }
}
