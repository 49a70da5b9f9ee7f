/*
 * Builds the main screen and swaps one tab fragment at a time into R.id.fragment_layout as
 * bottom-navigation items are picked. Screens that other code opens over a tab go on the back
 * stack and hide the top bar through hideLLTop; popBack and onBackPressed pop them and show the
 * bar again. showTab clears the whole back stack before each tab swap, so the tab fragment itself
 * never sits on the stack. One interstitial is loaded here and reloaded after each dismissal, and
 * loadActionWithAd lets callers hold back an activity start or a transaction commit until that ad
 * closes.
 */
package com.ralsarix.statusapp.MainPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralsarix.statusapp.Download.DownloadFragment;
import com.ralsarix.statusapp.MainPage.Category.CategoriesFragment;
import com.ralsarix.statusapp.MainPage.Latest.PostFragment;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Search.SearchFragment;
import com.ralsarix.statusapp.Utility.Constants;
import com.ralsarix.statusapp.Utility.FilesHelper;
import com.ralsarix.statusapp.Utility.GeneralFunctions;

/**
 * The launcher: a top bar, the fragment container and the bottom navigation with the Latest,
 * Categories, Search and Downloads tabs.
 */
public class MainActivity extends AppCompatActivity {

    /** Width of the display in pixels; the lists size their images by it. */
    public static int screenwidth;

    private View llTop;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static width is refreshed on every creation, before any tab fragment exists, so the
        // lists built later read the current display.
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        setContentView(R.layout.activity_main);
        llTop = findViewById(R.id.llTop);

        new FilesHelper(this).checkFiles();

        // A single ad object serves the whole activity; it is loaded here and reloaded only after
        // a dismissal, so isAdLoaded is false again once a shown ad has not yet been replaced.
        interstitialAd = new InterstitialAd(this, Constants.AUDIENCE_INTERSTITIAL_ID);
        interstitialAd.loadAd();

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId());
                // Returning true lets the item show as selected.
                return true;
            }
        });
        // On recreation the FragmentManager restores the fragment that was shown, so adding Latest
        // again would stack a second fragment over it.
        if (savedInstanceState == null) {
            showTab(R.id.nav_latest);
        }
    }

    /**
     * Any id other than the three named tabs, the Latest id included, falls through to
     * PostFragment.
     */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_categories) {
            fragment = new CategoriesFragment();
        } else if (itemId == R.id.nav_search) {
            fragment = new SearchFragment();
        } else if (itemId == R.id.nav_downloads) {
            fragment = new DownloadFragment();
        } else {
            fragment = new PostFragment();
        }
        // A category's posts opened on the Categories tab don't outlive the tab.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A popped category screen may have hidden the bar, so it is shown again for the new tab.
        llTop.setVisibility(View.VISIBLE);
        // The swap uses replace without adding to the back stack; with an empty stack, back then
        // leaves the activity.
        GeneralFunctions.startFragmentTransaction(getSupportFragmentManager(), fragment, "",
                R.id.fragment_layout, true, false, Constants.NO_ANIMATION).commit();
    }

    public void hideLLTop() {
        llTop.setVisibility(View.GONE);
    }

    public void popBack() {
        // popBackStack runs later, but the bar is made visible at once.
        getSupportFragmentManager().popBackStack();
        llTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Only screens pushed over a tab count here; the tab itself is never an entry.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs the action, starting the intent or committing the transaction: after the interstitial
     * ad when one is loaded, else at once.
     */
    public void loadActionWithAd(final Intent intent, final FragmentTransaction transaction) {
        if (interstitialAd.isAdLoaded()) {
            // The listener is set again on every call, so a dismissal runs only the action of the
            // latest call.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(InterstitialAd ad) {
                    runAction(intent, transaction);
                    // Reloading after the action gives the next call an ad to show.
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.show();
        } else {
            runAction(intent, transaction);
        }
    }

    /**
     * Either argument may be null; when both are given, the intent is started before the
     * transaction is committed.
     */
    private void runAction(Intent intent, FragmentTransaction transaction) {
        if (intent != null) {
            startActivity(intent);
        }
        if (transaction != null) {
            transaction.commit();
        }
    }
}
