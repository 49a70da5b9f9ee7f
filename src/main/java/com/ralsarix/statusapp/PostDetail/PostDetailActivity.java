/*
 * Shows the post passed as the "extra" parcel: its picture, or a grey fill without a thumbnail,
 * its title, its view count, and the related posts that PostDetailImpl returns through showPosts
 * or showErrorMessage. The download button starts DownloadService with the post's URL and title.
 * The six other buttons run the shared DownloadTask with the pressed button's id, and
 * onDownloadDone passes the resulting path and that id to SharePostHelper, which picks the target
 * app.
 */
package com.ralsarix.statusapp.PostDetail;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsarix.statusapp.PostDetail.Presenter.PostDetailImpl;
import com.ralsarix.statusapp.PostDetail.Presenter.PostDetailView;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.DownloadService;
import com.ralsarix.statusapp.Utility.DownloadTask;
import com.ralsarix.statusapp.Utility.GeneralFunctions;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;
import com.ralsarix.statusapp.Utility.SharePostHelper;

import java.util.List;

/**
 * One post, from the "extra" extra: its picture, title and views, the buttons that download or
 * share its video, and the related posts of its category.
 */
public class PostDetailActivity extends AppCompatActivity implements PostDetailView, View.OnClickListener,
        DownloadTask.DownloadListener {

    private PojoPostsResult post;
    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // The parcel must be present; every later step reads post.
        post = getIntent().getParcelableExtra("extra");

        ImageView ivPost = findViewById(R.id.ivPost);
        if (post.mediaThumbnail != null) {
            Glide.with(this).load(post.mediaThumbnail.url).into(ivPost);
        } else {
            ivPost.setImageResource(android.R.color.darker_gray);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(post.title);
        ((TextView) findViewById(R.id.tvViews)).setText(getString(R.string.views, post.views));

        // All seven buttons share onClick; only ivDownload is handled apart, and the others' ids
        // later choose the share target.
        int[] buttons = {R.id.ivDownload, R.id.ivWhatsapp, R.id.ivInstagram, R.id.ivFacebook, R.id.ivMessenger,
                R.id.ivHike, R.id.ivShare};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A post without a category asks for related posts with a null id.
        new PostDetailImpl(this).getRelatedPosts(post.category == null ? null : post.category.objectId);
    }

    public String getCurrentObjId() {
        return post.objectId;
    }

    @Override
    public void showPosts(List<PojoPostsResult> posts) {
        rvList.setAdapter(new RelatedPostsAdapter(this, posts));
    }

    @Override
    public void showErrorMessage() {
        // The online check chooses between the connection message and the general one.
        if (!GeneralFunctions.isOnline(this)) {
            GeneralFunctions.showSnack(rvList, "Please Check Your Internet Connection.");
        } else {
            GeneralFunctions.showSnack(rvList, "A Problem has occured . Please try later !!");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivDownload) {
            // One download at a time: a DownloadService already in the running-services list
            // refuses a new start.
            if (GeneralFunctions.isMyServiceRunning(this, DownloadService.class)) {
                GeneralFunctions.showSnack(v, "Downloading Already in Progress !!");
            } else if (!GeneralFunctions.isOnline(this)) {
                GeneralFunctions.showSnack(v, "Can not download Without Internet");
            } else {
                // The "url" and "name" extras are what the service downloads and names the file
                // by.
                startService(new Intent(this, DownloadService.class)
                        .putExtra("url", post.media.url)
                        .putExtra("name", post.title));
            }
        } else {
            // The share buttons fetch the video into "Status Apps", then hand it to the app.
            DownloadTask downloadTask = DownloadTask.getInstance();
            // DownloadTask is one shared instance, so a running task refuses a second share
            // instead of starting another.
            if (downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
                GeneralFunctions.showSnack(v, "Downloading Already in Progress !!");
                return;
            }
            // Setting the listener just before execute routes the result to this activity and
            // replaces any earlier listener.
            downloadTask.setDownloadListener(this);
            // The button id rides along as the third argument and comes back as id in
            // onDownloadDone.
            downloadTask.execute(post.media.url, post.title, v.getId());
        }
    }

    @Override
    public void onDownloadDone(String path, int id) {
        // A null path marks a failed fetch, which takes the same message path as a failed
        // related-posts load.
        if (path == null) {
            showErrorMessage();
        } else {
            // The helper does all its work in its constructor, so no reference is kept.
            new SharePostHelper(this, Uri.parse(path), id);
        }
    }
}
