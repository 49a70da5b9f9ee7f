/*
 * Lists saved video downloads in a RecyclerView and handles taps on each row. Each row takes one
 * of three looks from its DownloadsPojo: failed rows offer retry and delete, rows still
 * downloading show only a spinner, and finished rows show a thumbnail, share and delete. Delete
 * and retry change both the adapter's own list and the list stored through Prefs, then redraw.
 * Retry starts DownloadService, and a tap on a finished row opens VideoPlayerActivity through
 * MainActivity, so the activity passed in must be a MainActivity.
 */
package com.ralsarix.statusapp.Download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.GeneralFunctions;
import com.ralsarix.statusapp.Utility.Pojos.DownloadsPojo;
import com.ralsarix.statusapp.Utility.Prefs;
import com.ralsarix.statusapp.Utility.SharePostHelper;
import com.ralsarix.statusapp.VideoPlayer.VideoPlayerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * Holds the rows shown. It starts as the caller's list, but after updateList it is the
     * adapter's own copy.
     */
    public List<DownloadsPojo> mList;
    private static final String TAG = "DownloadAdapter";
    private AppCompatActivity activity;
    /**
     * Stays null until setListUpdateListener is called, so removeFile checks it before use.
     */
    private listUpdateListener listUpdateListener;

    public DownloadAdapter(List<DownloadsPojo> mList, AppCompatActivity activity) {
        this.mList = mList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DownloadViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_downloads, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        // The holder's current adapter position picks the entry rather than the bind index i.
        DownloadsPojo downloadsPojo = mList.get(viewHolder.getAdapterPosition());
        // Every ".mp4" in the name is removed, so "clip.mp4" shows as "clip".
        holder.tvName.setText(downloadsPojo.fileName.replace(".mp4", ""));
        // A recycled row drops the thumbnail of its last entry; only finished downloads load one.
        Glide.with(activity).clear(holder.ivImage);
        // Failed is checked before isDownloading, so a failed entry shows retry even if
        // isDownloading is still set.
        if (downloadsPojo.failed) {
            holder.ivShare.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.retry_icon));
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.progressWheel.setVisibility(View.GONE);
        } else if (downloadsPojo.isDownloading) {
            holder.progressWheel.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivShare.setVisibility(View.GONE);
        } else {
            // The share button's drawable is set again here because a recycled row may still show
            // the retry icon.
            holder.ivShare.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.share3));
            holder.progressWheel.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivShare.setVisibility(View.VISIBLE);
            Glide.with(activity).load(downloadsPojo.file.getAbsoluteFile()).into(holder.ivImage);
        }
    }

    /**
     * The rows are copied into a new list, so later changes to the caller's list don't show until
     * updateList is called again.
     */
    public void updateList(List<DownloadsPojo> list) {
        mList = new ArrayList<>();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setListUpdateListener(DownloadAdapter.listUpdateListener listUpdateListener) {
        this.listUpdateListener = listUpdateListener;
    }

    /**
     * Delete, share/retry and the row itself all send clicks to one onClick, which branches on the
     * view id.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        ImageView ivImage;
        ImageView ivDelete;
        ImageView ivShare;
        ProgressBar progressWheel;

        DownloadViewHolder(View itemView) {
            super(itemView);
            progressWheel = itemView.findViewById(R.id.pbWheel);
            tvName = itemView.findViewById(R.id.tvTitle);
            ivImage = itemView.findViewById(R.id.ivPost);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivDelete.setOnClickListener(this);
            ivShare = itemView.findViewById(punjabi.video.status.R.id.ivShare);
            ivShare.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivDelete) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.alert))
                        .setMessage("Are you sure you want to delete this video ? ")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The position is read when the dialog is confirmed, not when
                                // delete was tapped; a row the list no longer holds is skipped.
                                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                    removeFile(getAdapterPosition());
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .show();
            } else if (id == punjabi.video.status.R.id.ivShare) {
                // The same button retries a failed entry and shares a finished one; in-progress
                // rows hide it.
                if (mList.get(getAdapterPosition()).failed) {
                    // Only one DownloadService runs at a time, so a retry is refused while one is
                    // already running.
                    if (GeneralFunctions.isMyServiceRunning(activity, DownloadService.class)) {
                        GeneralFunctions.showSnack(activity.findViewById(R.id.fragment_layout), "Downloading Already in Progress !!");
                    } else if (GeneralFunctions.isOnline(activity)) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        // The URL that failed is sent again.
                        intent.putExtra("url", mList.get(getAdapterPosition()).url);
                        intent.putExtra("name", mList.get(getAdapterPosition()).fileName);
                        activity.startService(intent);
                        // The row is marked as downloading right after the service starts so that
                        // its spinner shows at once.
                        handleStartDownload(getAdapterPosition());
                    } else {
                        GeneralFunctions.showSnack(activity.findViewById(punjabi.video.status.R.id.rvList), "Can not download Without Internet");
                    }
                } else {
                    new SharePostHelper(activity, Uri.parse(mList.get(getAdapterPosition()).file.getAbsolutePath()), punjabi.video.status.R.id.ivShare);
                }
            } else {
                // A tap on a downloading row only shows a message, and a tap on a failed row does
                // nothing.
                if (mList.get(getAdapterPosition()).isDownloading) {
                    GeneralFunctions.showSnack(activity.findViewById(R.id.fragment_layout), "Downloading in Progress !!");
                } else if (!mList.get(getAdapterPosition()).failed) {
                    ((MainActivity)activity).loadActionWithAd(
                            (new Intent(activity, VideoPlayerActivity.class)).putExtra("file", mList.get(getAdapterPosition()).file),null);

                }
            }
        }
    }

    /**
     * Deletes the entry's own file. The listener runs once the entry has left mList.
     */
    private void removeFile(int i) {
        // The deletion must use the index of the same entry in both lists. Both mList and the
        // stored list are cut at index i, which relies on the stored order matching the adapter's
        // rows, as DownloadFragment saves them when it builds the list.
        mList.get(i).file.delete();
        mList.remove(i);
        if (listUpdateListener != null)
            listUpdateListener.listChanged();
        Log.e(TAG, "removeFile: " + Prefs.with(activity).getDownloads().size());
        Prefs prefs = Prefs.with(activity);
        List<DownloadsPojo> downloadsPojos = prefs.getDownloads();
        // For example, removing row 2 removes stored entry 2 too. If the orders differed, a
        // different stored download would be dropped.
        downloadsPojos.remove(i);
        prefs.save("prefs_downloads", downloadsPojos);
        Log.e(TAG, "removeFile: After " + Prefs.with(activity).getDownloads().size() + " ");
        // The whole list is redrawn because every row after i moves up by one.
        notifyDataSetChanged();
    }

    /**
     * Marks the entry at position as downloading and not failed, both in the adapter and in the
     * stored list. Stored entries are matched by fileName, not index, so every stored entry with
     * that name is updated.
     */
    private void handleStartDownload(int position) {
        mList.get(position).isDownloading = true;
        mList.get(position).failed = false;
        notifyItemChanged(position);
        Prefs prefs = Prefs.with(activity);
        List<DownloadsPojo> downloadsPojos = prefs.getDownloads();
        for (DownloadsPojo downloadsPojo : downloadsPojos) {
            if (downloadsPojo.fileName.equals(mList.get(position).fileName)) {
                downloadsPojo.isDownloading = true;
                downloadsPojo.failed = false;
            }
        }
        prefs.save("prefs_downloads", downloadsPojos);
    }

    /**
     * Called after a row is removed, so the host can update views that depend on the row count.
     */
    public interface listUpdateListener {
        void listChanged();
    }

}
