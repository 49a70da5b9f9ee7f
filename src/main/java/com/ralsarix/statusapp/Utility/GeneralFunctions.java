/*
 * Static helpers shared by the screens: a running-service check, a connectivity check, a long
 * snackbar, keyboard hiding and a fragment-transaction builder. The builder returns the
 * transaction uncommitted, so a caller can commit it at once, as MainActivity.showTab does, or
 * pass it to MainActivity.loadActionWithAd to commit after an ad.
 */
package com.ralsarix.statusapp.Utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralsarix.statusapp.R;

/**
 * Helpers shared by the screens.
 */
public class GeneralFunctions {

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; each entry's component class name is
        // compared with the class's full name, and an empty list gives false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline just as a network that is not
        // connected does.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnack(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the transaction that shows fragment in containerViewId, replacing what is there or
     * added over it (which is then hidden), with the animation of Constants' TypeOfAnimation.
     * The caller commits it.
     */
    public static FragmentTransaction startFragmentTransaction(FragmentManager manager, Fragment fragment, String tag,
                                                               int containerViewId, boolean replace,
                                                               boolean addToBackStack, int typeOfAnimation) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Values that match no case, such as Constants.NO_ANIMATION, reach the default case and
        // set no custom animation.
        switch (typeOfAnimation) {
            case Constants.ENTER_FROM_LEFT_EXIT_RIGHT:
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
                break;
            case Constants.ENTER_FROM_RIGHT_EXIT_RIGHT:
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
                break;
            case Constants.ENTER_FROM_RIGHT_EXIT_FADE:
                transaction.setCustomAnimations(R.anim.enter_from_right, android.R.anim.fade_out, R.anim.enter_from_right, android.R.anim.fade_out);
                break;
            case Constants.ENTER_FROM_BOTTOM_EXIT_BOTTOM:
                // Only the entering and the popped-out fragment animate; the zeros give the
                // fragment underneath no animation.
                transaction.setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom);
                break;
            default:
                break;
        }
        // Replace removes the current fragment; the add path keeps it alive but hidden, so popping
        // the back stack shows it again with its state, as the Categories grid is after a
        // category's posts close.
        if (replace) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            // The current fragment is looked up before the add, so the new fragment is never the
            // one hidden.
            Fragment current = manager.findFragmentById(containerViewId);
            if (current != null) {
                transaction.hide(current);
            }
            transaction.add(containerViewId, fragment, tag);
        }
        if (addToBackStack) {
            // The tag doubles as the back-stack entry's name.
            transaction.addToBackStack(tag);
        }
        return transaction;
    }
}
