/*
 * Starts the two test screens directly by intent and checks their layout. The fragment-hosting
 * screen must show its grid fragment with the list fragment hidden, and close on its back arrow.
 * The list screen must show a two-column staggered list under its title and stay open; native
 * graphics mode renders the screenshots each test saves.
 */
package com.nd.truck.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.truck.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The test screens: nothing in the app opens them, so they are started by intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

    @Test
    public void theTestScreenHostsItsTwoListsShowingTheFirstAndItsBackArrowClosesIt() throws Exception {
        Screens.newProcess();
        TestActivity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertEquals("测试", screen.tvTitle.getText().toString());
        // Both fragments are looked up by a tag equal to their class name, so the screen must have
        // added them under those tags.
        Fragment grid = screen.getSupportFragmentManager().findFragmentByTag(TestFragment.class.getName());
        Fragment list = screen.getSupportFragmentManager().findFragmentByTag(TestListFragment.class.getName());
        assertTrue(grid.isVisible());
        assertTrue(list.isHidden());
        // Two spans mean the grid fragment lays its items out in two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) ((TestFragment) grid).rv.getLayoutManager()).getSpanCount());
        Screens.shot(screen, "58-test");

        Screens.tap(screen.ivBack);
        // isFinishing turns true once the back arrow's tap has finished the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTestListScreenShowsATwoColumnListUnderItsTitle() throws Exception {
        Screens.newProcess();
        TestListActivity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TestListActivity.class));
        assertEquals("测试", screen.titleView.getText().toString());
        assertEquals(2, ((StaggeredGridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        assertFalse(screen.isFinishing());
        Screens.shot(screen, "58-test-list");
    }
}
