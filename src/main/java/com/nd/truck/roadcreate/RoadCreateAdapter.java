/*
 * Pager adapter that serves fragments from a list supplied by the caller; the page count and page
 * order follow that list.
 */
package com.nd.truck.roadcreate;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * @class RoadCreateAdapter
 * @description 创建路线
 */
public class RoadCreateAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference and is public, so the pager only sees changes after
     * notifyDataSetChanged is called. A null list makes getCount throw.
     */
    public List<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public RoadCreateAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

}
