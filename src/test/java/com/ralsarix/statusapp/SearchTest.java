package com.ralsarix.statusapp;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.Network.RestClient;
import com.ralsarix.statusapp.Utility.Prefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static String title(MainActivity activity, int position) throws InterruptedException {
        return ((TextView) row(activity, position).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void searchesTheServerAndClearsBackToTheCachedPosts() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> rows(activity) == 11);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_search);
        waitFor(() -> rows(activity) == 10);
        assertEquals("Punjabi Dance Beat", title(activity, 0));

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("WEDDING");
        waitFor(() -> rows(activity) == 2);
        assertEquals("Punjabi Wedding Song", title(activity, 0));
        assertEquals("Funny Wedding Dance", title(activity, 1));

        activity.findViewById(R.id.ivRight).performClick();
        assertEquals("", search.getText().toString());
        waitFor(() -> rows(activity) == 10);
        assertEquals("Punjabi Dance Beat", title(activity, 0));
    }

    @Test
    public void searchResultsNeitherTakeTheLatestPostsCacheNorOutliveTheirQuery() throws Exception {
        // With no cached posts, Search's fetch of the latest fails.
        MainActivity activity = openTabWhileNothingAnswers(R.id.nav_search);
        waitFor(() -> snack(activity) != null);

        System.setProperty(RestClient.BASE_URL_PROPERTY, server.url());
        server.start();
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("WEDDING");
        waitFor(() -> rows(activity) == 2);
        assertNull(Prefs.with(activity).getLatestPosts());

        activity.findViewById(R.id.ivRight).performClick();
        waitFor(() -> rows(activity) == 10);
        assertEquals(10, Prefs.with(activity).getLatestPosts().size());

        // A search cleared before its answer comes leaves the latest posts shown.
        search.setText("WEDDING");
        activity.findViewById(R.id.ivRight).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows(activity));
    }
}
