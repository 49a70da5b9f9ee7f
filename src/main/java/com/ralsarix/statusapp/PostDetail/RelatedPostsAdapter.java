/*
 * Lists related posts on a post detail screen, with a title and thumbnail in each row. The list is
 * supplied by the caller and is never changed here, so getItemCount reflects it directly. Tapping
 * a row opens that post in a new PostDetailActivity and finishes the current one. The host
 * activity must be a PostDetailActivity, because the click handler asks it for the id of the post
 * it currently shows.
 */
package com.ralsarix.statusapp.PostDetail;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;
import com.bumptech.glide.Glide;

import java.util.List;

public class RelatedPostsAdapter extends RecyclerView.Adapter {

    private AppCompatActivity activity;
    private List<PojoPostsResult> mList;

    public RelatedPostsAdapter(AppCompatActivity activity, List<PojoPostsResult> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedPostsViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_related_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the holder's adapter position, not by the position argument.
        final PojoPostsResult postsResult = mList.get(holder.getAdapterPosition());
        final RelatedPostsViewHolder postViewHolder = (RelatedPostsViewHolder) holder;

        postViewHolder.tvTitle.setText(postsResult.title);

        // A post without a thumbnail gets a plain gray fill in place of a Glide load.
        if (postsResult.mediaThumbnail != null) {
            Glide.with(activity).load(postsResult.mediaThumbnail.url).into(postViewHolder.ivPost);
        } else {
            postViewHolder.ivPost.setImageResource(android.R.color.darker_gray);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RelatedPostsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivPost;

        RelatedPostsViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            ivPost = v.findViewById(R.id.ivPost);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the post that is already open does nothing. Any other post opens a
                    // fresh detail screen, and finish() closes this one so that the detail screens
                    // do not pile up on the back stack.
                    if (!((PostDetailActivity) activity).getCurrentObjId().equals(mList.get(getAdapterPosition()).objectId)) {
                        activity.startActivity(new Intent(activity, PostDetailActivity.class).putExtra("extra", mList.get(getAdapterPosition())));
                        activity.finish();
                    }
                }
            });
        }
    }
}
