/*
 * Shared constants: preference keys, package names of sharing targets, the latest-posts type
 * value, page size, adapter view types, legal page and store addresses, ad unit IDs and animation
 * codes. Fields of an interface are implicitly public static final, and a class that implements it
 * can use them unqualified.
 */
package com.ralsarix.statusapp.Utility;

public interface Constants {

    /** SHARED PREFERENCES KEYS
     */
    String PREFS_CATEGORY = "prefs_category";
    /**
     * SearchFragment saves its latest-posts cache under this same literal.
     */
    String PREFS_POSTS = "prefs_posts";
    /**
     * DownloadService saves its download list under this same literal.
     */
    String PREFS_DOWNLOADS = "prefs_downloads";
    String PREFS_FILES_CHECKED = "prefs_files_checked";
    String PREFS_FIRST_BOOT = "prefs_first_boot";

    /** Package Names
     */
    String PACKAGE_WHATSAPP = "com.whatsapp";
    String PACKAGE_INSTAGRAM = "com.instagram.android";
    String PACKAGE_FACEBOOK = "com.facebook.katana";
    String PACKAGE_MESSENGER = "com.facebook.orca";
    String PACKAGE_HIKE = "com.bsb.hike";

    /** TYPE Latest
     */
    String LATEST_POSTS_TYPE = "latest";



    /** Paging
     */
    int PAGE_LIMIT = 10;

    /** Adapter view types
     */
    int TYPE_DATA = 1;
    /**
     * Must differ from TYPE_DATA so an adapter gives the two row kinds separate view types.
     */
    int TYPE_LOAD_MORE = 0;

    String PRIVACY_POLICY = "http://publisher.example/privacypolicy.html";
    String TERMS_AND_CONDITIONS = "http://publisher.example/terms.html";


    String STORE_LINK_PREFIX = "https://play.google.com/store/apps/details?id=";


    String STORE_LINK_BISONCODE_LLP = "https://play.google.com/store/apps/developer?id=Sample+Developer";

    /** ADS IDs
     */
    String FIREBASE_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    String FIREBASE_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    String AUDIENCE_BANNER_ID = "YOUR_AUDIENCE_BANNER_ID";
    String AUDIENCE_INTERSTITIAL_ID = "YOUR_AUDIENCE_INTERSTITIAL_ID";

    /** TypeOfAnimation
     */
    int ENTER_FROM_LEFT_EXIT_RIGHT = 5;
    int ENTER_FROM_RIGHT_EXIT_RIGHT = 3;
    int ENTER_FROM_RIGHT_EXIT_FADE = 2;
    int ENTER_FROM_BOTTOM_EXIT_BOTTOM = 4;
    int NO_ANIMATION = 1;


}
