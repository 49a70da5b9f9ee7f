/*
 * Sends a video URI as an ACTION_SEND intent. R.id.ivShare opens the system chooser; any other id
 * picks one app package, sends straight to it when it is installed, and otherwise opens that
 * package's store page.
 */
package com.ralsarix.statusapp.Utility;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.ralsarix.statusapp.R;

/**
 * Sends a video file on: to the share chooser for R.id.ivShare, else to the app of the pressed
 * button, or to that app's store page when it isn't installed.
 */
public class SharePostHelper {

    public SharePostHelper(AppCompatActivity activity, Uri uri, int viewId) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The generic video MIME type with the URI in EXTRA_STREAM is what receiving apps read.
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser path returns before any package lookup.
        if (viewId == R.id.ivShare) {
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
            return;
        }
        String packageName = packageOf(viewId);
        try {
            // getPackageInfo throws NameNotFoundException when the app is missing, and that
            // exception leads to the store-page fallback.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            activity.startActivity(share.setPackage(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.STORE_LINK_PREFIX + packageName)));
        }
    }

    /**
     * Any id not matched here, unknown ids included, maps to the Hike package.
     */
    private static String packageOf(int viewId) {
        if (viewId == R.id.ivWhatsapp) {
            return Constants.PACKAGE_WHATSAPP;
        } else if (viewId == R.id.ivInstagram) {
            return Constants.PACKAGE_INSTAGRAM;
        } else if (viewId == R.id.ivFacebook) {
            return Constants.PACKAGE_FACEBOOK;
        } else if (viewId == R.id.ivMessenger) {
            return Constants.PACKAGE_MESSENGER;
        }
        return Constants.PACKAGE_HIKE;
    }
}
