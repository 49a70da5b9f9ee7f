/*
 * Drives the Categories tab against the content server. It checks the two-column grid and the
 * category cache, and opens one category's posts over the grid and leaves them by the left arrow
 * and by back. It also checks that picking another tab clears the back stack, and that fetches
 * failing on an unanswered port stop the spinner with the general error message.
 */
package com.ralsarix.statusapp;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.Category.CategoriesFragment;
import com.ralsarix.statusapp.MainPage.Category.PostsCategoryFragment;
import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.Prefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoriesTest extends AppTest {

    private MainActivity openCategories() throws InterruptedException {
        MainActivity activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_categories);
        // Three rows is the server's category count, which the cache check below also expects.
        waitFor(() -> rows(activity) == 3);
        return activity;
    }

    @Test
    public void showsCategoriesInTwoColumnsAndCachesThem() throws Exception {
        MainActivity activity = openCategories();
        RecyclerView grid = activity.findViewById(R.id.rvList);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Punjabi", ((TextView) row(activity, 0).findViewById(R.id.tvCatName)).getText().toString());
        // The fetched categories were saved to Prefs, so a fresh read returns all three.
        assertEquals(3, Prefs.with(activity).getCategories().size());
    }

    @Test
    public void opensOneCategorysPostsOverTheGridAndComesBack() throws Exception {
        MainActivity activity = openCategories();
        View llTop = activity.findViewById(R.id.llTop);
        Fragment grid = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);

        // Opening twice shows that the grid still works after a return; pass 0 leaves by the left
        // arrow, pass 1 by back.
        for (int pass = 0; pass < 2; pass++) {
            row(activity, 0).performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof PostsCategoryFragment);
            View list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
            assertEquals(View.GONE, llTop.getVisibility());
            // The posts screen is added over the grid, so the grid is hidden, not removed.
            assertTrue(grid.isHidden());
            assertEquals("Punjabi", ((TextView) list.findViewById(R.id.tvCenter)).getText().toString());
            // The category has 12 posts: a first page of 10, then 2 more.
            RecyclerView posts = list.findViewById(R.id.rvList);
            // The adapter holds one row more than the posts, so 10 posts give 11 and all 12 give
            // 13.
            waitFor(() -> posts.getAdapter().getItemCount() == 11);
            // Scrolling to position 10, the last row of the first page, leads the list to fetch
            // the next page.
            posts.scrollToPosition(10);
            waitFor(() -> posts.getAdapter().getItemCount() == 13);

            if (pass == 0) {
                list.findViewById(R.id.ivLeft).performClick();
            } else {
                activity.onBackPressed();
            }
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof CategoriesFragment);
            assertEquals(View.VISIBLE, llTop.getVisibility());
            assertTrue(grid.isVisible());
        }

        // Another tab leaves no category screen behind.
        row(activity, 0).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof PostsCategoryFragment);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_latest);
        // showTab pops the whole back stack inclusively, so nothing from the category survives the
        // switch.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, llTop.getVisibility());
    }

    @Test
    public void aFailedFetchStopsTheSpinnerAndOneForALeftScreenIsDropped() throws Exception {
        // Latest's first page is still on its way when Categories opens; then both fail.
        MainActivity activity = openTabWhileNothingAnswers(R.id.nav_categories);
        waitFor(() -> snack(activity) != null);
        // The pause and the looper drain let the later failure callback run too, so the check sees
        // the final snackbar and spinner state, not the first one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A Problem has occured . Please try later !!", snack(activity));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.srlSwipe)).isRefreshing());
    }
}
