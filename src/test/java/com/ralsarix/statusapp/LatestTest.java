package com.ralsarix.statusapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LatestTest extends AppTest {

    @Test
    public void pagesThroughLatestUntilNoMoreData() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> rows(activity) == 11);
        assertEquals("Punjabi Dance Beat", Prefs.with(activity).getLatestPosts().get(0).title);

        // The footer, bound again while its page is on the way, asks for that page once.
        RecyclerView list = activity.findViewById(R.id.rvList);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder loadMore = adapter.createViewHolder(list, adapter.getItemViewType(10));
        adapter.bindViewHolder(loadMore, 10);
        adapter.bindViewHolder(loadMore, 10);
        waitFor(() -> rows(activity) == 21);
        row(activity, 20);
        waitFor(() -> rows(activity) == 25);
        View footer = row(activity, 24);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.tvNoMoreData).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.pbLoadMore).getVisibility());
        // Only the first page is cached.
        assertEquals(10, Prefs.with(activity).getLatestPosts().size());
    }

    @Test
    public void showsCachedPostsAndTellsServerErrorsFromBeingOffline() throws Exception {
        MainActivity first = launch();
        waitFor(() -> rows(first) == 11);
        server.stop();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(11, rows(activity));
        waitFor(() -> snack(activity) != null);
        assertEquals("A Problem has occurred . Please try later !!", snack(activity));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> snack(offline) != null);
        assertEquals("Please Check Your Internet Connection.", snack(offline));
    }
}
