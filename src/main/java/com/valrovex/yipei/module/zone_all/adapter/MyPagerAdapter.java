/*
 * Gives a ViewPager a caller-supplied list of fragments with matching titles through
 * FragmentPagerAdapter. Item ids come from each fragment's hashCode, and getItemPosition always
 * returns POSITION_NONE, so notifyDataSetChanged makes every page be instantiated again.
 * instantiateItem then checks that the fragment handed back by the base class is the one now in
 * the list at that position, and replaces it when it is not. The titles list needs at least as
 * many entries as the fragment list, or getPageTitle throws for the extra positions.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private List<String> titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titles) {
        super(fm);
        // The caller's list is kept by reference and replaces the empty default. Later changes to
        // that list, followed by notifyDataSetChanged, change the pages.
        this.fragments = fragmentList;
        this.titles = titles;
        this.fragmentManager = fm;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if(fragments!=null){
            if(position<fragments.size()){
                // FragmentPagerAdapter builds the tag it uses to look up an existing fragment from
                // this id. Because the id is the fragment's hashCode, a different fragment placed
                // at the same position gets a different tag rather than the old fragment being
                // reused.
                return fragments.get(position).hashCode();
            }
        }

        // A position past the end of the list falls back to the base class's position-based id.
        return super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        // The base class may return a fragment the FragmentManager already holds. It is kept only
        // if it is the very object now stored at this position.
        if(fragment == fragments.get(position)){
            return fragment;
        }

        // Removes the mismatched fragment first, then asks the base class for the page at this
        // position again.
        destroyItem(container, position, fragment);
        return super.instantiateItem(container,position);
    }
    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so a data change rebuilds all pages instead of
        // keeping the ones already shown.
        return POSITION_NONE;
    }
}
