package com.ralsarix.statusapp;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.Network.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import apphost.AppStart;
import contentserver.ContentServer;

/** Runs each test against its own stand-in content server, the app started as AppStart does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ContentServer server;
    protected ActivityController<MainActivity> main;

    @Before
    public void serve() throws IOException {
        server = AppStart.serve();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        main = AppStart.launch(server);
        return main.get();
    }

    /**
     * Starts the app pointed at a port where nothing answers and opens the tab; then the port
     * closes, which fails every request still waiting there.
     */
    protected static MainActivity openTabWhileNothingAnswers(int tab) throws IOException {
        try (ServerSocket unanswered = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(RestClient.BASE_URL_PROPERTY, "http://localhost:" + unanswered.getLocalPort() + "/");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
            activity.getSupportFragmentManager().executePendingTransactions();
            return activity;
        }
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppStart.waitFor(condition);
    }

    protected static int rows(Activity activity) {
        return AppStart.rows(activity);
    }

    /** Scrolls the activity's list to the row, which binds it, and returns its view. */
    protected static View row(Activity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the newest snackbar, null without one. */
    protected static String snack(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            TextView text = content.getChildAt(i).findViewById(android.support.design.R.id.snackbar_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
