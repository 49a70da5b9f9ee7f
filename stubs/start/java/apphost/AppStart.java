package apphost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.PostDetail.PostDetailActivity;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.Network.RestClient;
import com.ralsarix.statusapp.Utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the app, which Android does on a device. It serves the
 * stand-in content server on a loopback port, launches MainActivity under Robolectric pointed at
 * it, opens each of the four tabs once its data has arrived and writes a screenshot of each to
 * target/screens/. For the Downloads tab it first downloads one video as a user would: it opens
 * the first post, presses Download and runs the service that the app starts.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    /** Binds the stand-in content server and points the app at it. */
    public static ContentServer serve() throws IOException {
        ContentServer server = new ContentServer(0);
        System.setProperty(RestClient.BASE_URL_PROPERTY, server.url());
        return server;
    }

    /**
     * Launches MainActivity as Android does. The server starts answering once the first screen is
     * up, as a network's answers come after the first frame; the app drops what comes before.
     */
    public static ActivityController<MainActivity> launch(ContentServer server) {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        server.start();
        return activity;
    }

    /** Runs the main thread's work, as Android's main loop does, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there in time");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the service that the app asked for, as Android would. */
    public static void runStartedService(Intent intent) {
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void start() throws Exception {
        ContentServer server = serve();
        try {
            final MainActivity activity = launch(server).get();
            BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
            waitFor(() -> rows(activity) > 1);
            settle();
            screenshot(activity, "latest");

            RecyclerView list = activity.findViewById(R.id.rvList);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            PostDetailActivity detailActivity = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
            detailActivity.findViewById(R.id.ivDownload).performClick();
            runStartedService(shadowOf(detailActivity).getNextStartedService());
            waitFor(() -> !Prefs.with(activity).getDownloads().isEmpty());

            navigation.setSelectedItemId(R.id.nav_categories);
            waitFor(() -> rows(activity) > 0);
            settle();
            screenshot(activity, "categories");

            navigation.setSelectedItemId(R.id.nav_search);
            waitFor(() -> rows(activity) > 0);
            settle();
            screenshot(activity, "search");

            navigation.setSelectedItemId(R.id.nav_downloads);
            waitFor(() -> rows(activity) > 0);
            settle();
            screenshot(activity, "downloads");
        } finally {
            server.stop();
        }
    }

    /** Lets the pictures that Glide fetches arrive and be drawn. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
