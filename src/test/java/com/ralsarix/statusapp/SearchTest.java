package com.ralsarix.statusapp;

import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
