/*
 * Holds a row's progress wheel and no-more-data label and sets the label's text to white in code.
 * The inflated layout must contain both IDs, or setTextColor throws NullPointerException.
 */
package com.ralsarix.statusapp.Utility;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsarix.statusapp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressWheel pbLoadMore;
    public TextView tvNoMoreData;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        tvNoMoreData = itemView.findViewById(R.id.tvNoMoreData);
        tvNoMoreData.setTextColor(Color.WHITE);
        pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
    }
}
