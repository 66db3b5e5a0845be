/*
 * Supplies the three guide pages to a view pager, one GuideFragment per layout in resIds. getItem
 * builds a page's fragment the first time it is asked for and caches it by position in a HashMap.
 * Later requests for that position return the same instance.
 */
package com.nd.truck.ui.splash.guide;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.truck.R;

import java.util.HashMap;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    public int[] resIds = {R.layout.main_guide_screen1, R.layout.main_guide_screen2, R.layout.main_guide_screen3};

    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    @SuppressLint("WrongConstant")
    public GuidePagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the other pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // Positions come from getCount, so they stay within the three entries of resIds.
            fragment = GuideFragment.newInstance(resIds[position]);
            fragments.put(position, fragment);
        }

        return fragment;
    }
}
