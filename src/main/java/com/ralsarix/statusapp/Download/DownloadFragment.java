/*
 * Builds the downloads screen from the list stored in Prefs. It keeps failed entries and finished
 * entries whose file still exists. It adds a spinner row for the download that DownloadService is
 * running, saves that filtered list back, and hands a copy to DownloadAdapter. The list is rebuilt
 * when the view is created, on swipe-to-refresh and on every "DownloadService" broadcast that
 * arrives while the fragment is resumed. The "no items" label follows the adapter's row count each
 * time.
 */
package com.ralsarix.statusapp.Download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.GeneralFunctions;
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;
import com.ralsarix.statusapp.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {

    private static final String TAG = "DownloadFragment";
    private RecyclerView rvList;
    private AppCompatActivity activity;
    private TextView tvNoItems;
    private DownloadAdapter downloadAdapter;
    private List<DownloadsPojo> mList;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws.
        activity = (AppCompatActivity) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(punjabi.video.status.R.id.rvList);
        mList = new ArrayList<>();
        tvNoItems = view.findViewById(R.id.tvNoItems);
        swipeRefreshLayout = view.findViewById(punjabi.video.status.R.id.srlSwipe);
        // The refresh spinner stays on until getDownloadList turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                mList = new ArrayList<>();
                getDownloadList();
                showNoItems();
            }
        });
        // The adapter must exist before getDownloadList and showNoItems, which both use it.
        setAdapter();
        getDownloadList();
        showNoItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is only registered between onResume and onPause, so broadcasts sent while
        // the fragment is paused are missed.
        IntentFilter intentFilter = new IntentFilter("DownloadService");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is caught here.
        try {
            activity.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void showNoItems() {
        // The label follows the rows that the adapter shows.
        if (downloadAdapter.getItemCount() == 0) {
            tvNoItems.setVisibility(View.VISIBLE);
        } else
            tvNoItems.setVisibility(View.GONE);
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast rebuilds the list and its empty label.
            mList = new ArrayList<>();
            getDownloadList();
            showNoItems();
        }
    };

    private void getDownloadList() {
        Prefs prefs = Prefs.with(activity);
        List<DownloadsPojo> tempList = prefs.getDownloads();
        for (DownloadsPojo downloadsPojo : tempList) {
            if (downloadsPojo.failed) {
                // A failed entry can't also be downloading, so the flag is cleared before the
                // entry is shown.
                downloadsPojo.isDownloading = false;
                mList.add(downloadsPojo);
            } else {
                // A finished entry whose file is null or gone is dropped, and the save below
                // removes it from storage too.
                if (downloadsPojo.file != null && downloadsPojo.file.exists()) {
                    mList.add(downloadsPojo);
                }
            }
        }
        // While the service runs, the entry whose name matches DownloadService.fileName is marked
        // as downloading. If no entry matches, a new one with only that name is added, and the
        // adapter shows it as a spinner row.
        if (GeneralFunctions.isMyServiceRunning(activity, DownloadService.class)) {
            Boolean found = false;
            for (DownloadsPojo downloadsPojo : mList) {
                if (downloadsPojo.fileName.equals(DownloadService.fileName)) {
                    found = true;
                    downloadsPojo.isDownloading = true;
                    break;
                }
            }
            if (!found) {
                DownloadsPojo downloadsPojo = new DownloadsPojo();
                downloadsPojo.isDownloading = true;
                downloadsPojo.fileName = DownloadService.fileName;
                mList.add(downloadsPojo);
            }
        }
        // The stored list is replaced by exactly the rows shown, in the same order, so the
        // index-based delete in DownloadAdapter removes the matching stored entry.
        prefs.save("prefs_downloads", mList);
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }
        // The adapter copies mList here, so later changes to mList don't reach it until the next
        // updateList call.
        downloadAdapter.updateList(mList);
    }

    private void setAdapter() {
        // The adapter starts with the empty list from onViewCreated and gets its rows from
        // getDownloadList.
        downloadAdapter = new DownloadAdapter(mList, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        // Deleting a row in the adapter updates the "no items" label here.
        downloadAdapter.setListUpdateListener(new DownloadAdapter.listUpdateListener() {
            @Override
            public void listChanged() {
                showNoItems();
            }
        });
        rvList.setAdapter(downloadAdapter);
    }
}
