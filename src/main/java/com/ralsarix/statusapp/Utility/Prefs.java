/*
 * Stores booleans and lists in the one preferences file named status_app_prefs, with lists written
 * as JSON by a Gson that saves a File as its path string. Every getter parses the stored JSON
 * again on each call. getDownloads turns a missing key into an empty list, while getCategories and
 * getLatestPosts return null until something is saved under their keys.
 */
package com.ralsarix.statusapp.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult;
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's cache and settings in SharedPreferences, under the keys of Constants. Lists are
 * stored as JSON.
 */
public class Prefs {

    private static final String PREFS_NAME = "status_app_prefs";

    /** A File is stored as its path. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File file) throws IOException {
                    out.value(file.getPath());
                }

                @Override
                public File read(JsonReader in) throws IOException {
                    return new File(in.nextString());
                }
            }.nullSafe())
            .create();

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        // The application context is used, so a Prefs made from an activity keeps no reference to
        // that activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void save(String key, boolean value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, List<?> list) {
        // The JSON records no element type; reading back needs the matching TypeToken that the
        // getters pass.
        preferences.edit().putString(key, GSON.toJson(list)).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** Never null; each call reads a fresh list that the caller may change and save back. */
    public List<DownloadsPojo> getDownloads() {
        List<DownloadsPojo> downloads = read(Constants.PREFS_DOWNLOADS, new TypeToken<List<DownloadsPojo>>() {
        }.getType());
        return downloads == null ? new ArrayList<DownloadsPojo>() : downloads;
    }

    public List<PojoCategoriesResult> getCategories() {
        // Returns null when nothing has been saved under the key yet.
        return read(Constants.PREFS_CATEGORY, new TypeToken<List<PojoCategoriesResult>>() {
        }.getType());
    }

    public List<PojoPostsResult> getLatestPosts() {
        return read(Constants.PREFS_POSTS, new TypeToken<List<PojoPostsResult>>() {
        }.getType());
    }

    private <T> List<T> read(String key, Type type) {
        String json = preferences.getString(key, null);
        // The element class comes only from the caller's type, so a key must always be read with
        // the type its list was saved with.
        return json == null ? null : GSON.<List<T>>fromJson(json, type);
    }
}
