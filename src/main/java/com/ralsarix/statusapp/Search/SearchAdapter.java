/*
 * Shows each post result's title as a row and opens the detail screen for a tapped row. The
 * adapter keeps the caller's list by reference, so it sees whatever the owner puts in it. A tap
 * builds an intent carrying the tapped result under "extra" and passes it to the host activity's
 * loadActionWithAd.
 */
package com.ralsarix.statusapp.Search;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.PostDetail.PostDetailActivity;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private List<PojoPostsResult> pojoPostsResults;
    private AppCompatActivity activity;

    SearchAdapter(List<PojoPostsResult> pojoPostsResults, AppCompatActivity activity) {
        this.pojoPostsResults = pojoPostsResults;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the row's layout params resolve.
        return new SearchViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchViewHolder) holder).tvName.setText(pojoPostsResults.get(holder.getAdapterPosition()).title);
    }

    @Override
    public int getItemCount() {
        return pojoPostsResults.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        SearchViewHolder(View v) {
            super(v);
            tvName = v.findViewById(punjabi.video.status.R.id.tvName);

            // Tapping a row needs the host to be MainActivity. Otherwise this cast throws
            // ClassCastException.
            v.setOnClickListener(new View.OnClickListener() {
                // The position is read at tap time, so the post sent is the one the row shows now,
                // even after the holder has been rebound to another item.
                @Override
                public void onClick(View v) {
                    ((MainActivity) activity).
                            loadActionWithAd(new Intent(activity, PostDetailActivity.class).putExtra("extra", pojoPostsResults.get(getAdapterPosition())), null);
                }
            });
        }
    }
}
