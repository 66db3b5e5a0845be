/*
 * Opens the fleet demo slideshow by intent in a fresh process, checks its six slides and the first
 * slide's picture, and checks that the back button closes it.
 */
package com.nd.truck.ui.fleet.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The fleet demo slideshow, started by intent as its entries in the legacy team page do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetDemoActivityTest {

    @Test
    public void itShowsTheSixSlidesInOrderAndItsBackButtonClosesIt() throws Exception {
        Screens.newProcess();
        FleetDemoActivity demo = Screens.start(new Intent(RuntimeEnvironment.getApplication(), FleetDemoActivity.class));
        // The banner's first child is the ViewPager holding the slides.
        ViewPager pages = (ViewPager) demo.mXBanner.getChildAt(0);
        assertEquals(6, pages.getAdapter().getCount());
        ImageView first = (ImageView) pages.getChildAt(0);
        // The first page's drawable comes from the first demo picture.
        assertEquals(R.mipmap.icon_fleet_demo_one, shadowOf(first.getDrawable()).getCreatedFromResId());
        Screens.shot(demo, "58-fleet-demo");

        Screens.tap(demo.findViewById(R.id.left_btn));
        assertTrue(demo.isFinishing());
    }
}
