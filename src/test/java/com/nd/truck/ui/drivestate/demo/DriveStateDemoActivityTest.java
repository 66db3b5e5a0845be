/*
 * Starts the driving-state demo by intent and checks three things: its banner holds three pages,
 * the first page's picture finishes loading, and the back arrow finishes the screen.
 */
package com.nd.truck.ui.drivestate.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The driving-state demo (nothing in the app opens it: started by intent) shows its three pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveStateDemoActivityTest {

    @Test
    public void itShowsThreeDemoPicturesAndItsBackArrowClosesIt() throws Exception {
        Screens.newProcess();
        DriveStateDemoActivity demo = Screens.start(new Intent(RuntimeEnvironment.getApplication(), DriveStateDemoActivity.class));
        // The banner's first child is its ViewPager, whose adapter count is the number of
        // pictures.
        ViewPager pages = (ViewPager) demo.banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Returns the image view only once its drawable is a BitmapDrawable, that is once the
        // picture has been decoded into it; until then the lambda yields null.
        ImageView first = Screens.await(() -> {
            ImageView iv = pages.getChildAt(0).findViewById(R.id.iv_banner);
            return iv.getDrawable() instanceof BitmapDrawable ? iv : null;
        });
        assertNotNull("the first picture is loaded", first);
        Screens.shot(demo, "58-drive-state-demo");

        Screens.tap(demo.ivBack);
        assertTrue(demo.isFinishing());
    }
}
