/*
 * Shows a list of posts followed by one footer row, and uses that footer to drive paging. The
 * adapter keeps its own copy of the posts, which updateList replaces as a whole. When the footer
 * is bound while hasMorePosts is true, it shows a spinner and calls the listener's onLoadMore, so
 * scrolling to the end asks for the next page. Otherwise the footer shows the no-more text.
 * Tapping a post raises that post's view count and passes the post to the hosting MainActivity to
 * open the detail screen.
 */
package com.ralsarix.statusapp.MainPage.Latest

import android.content.Intent
import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralsarix.statusapp.MainPage.MainActivity
import com.ralsarix.statusapp.PostDetail.PostDetailActivity
import com.ralsarix.statusapp.R
import com.ralsarix.statusapp.Utility.Constants
import com.ralsarix.statusapp.Utility.LoadMoreListener
import com.ralsarix.statusapp.Utility.LoadMoreViewHolder
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult
import com.bumptech.glide.Glide

/**
 * activityRef must be a MainActivity, because the row click handler casts it to one.
 */
class PostAdapter(activityRef: AppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = ArrayList<PojoPostsResult>()
    private val activity: AppCompatActivity = activityRef
    private var loadMoreListener: LoadMoreListener? = null
    /**
     * Starts false, so the footer shows the no-more text until a caller sets it.
     */
    private var hasMorePosts: Boolean = false

    fun setLoadMoreListener(listener: LoadMoreListener) {
        this.loadMoreListener = listener
    }

    fun setHasMorePosts(hasMorePosts: Boolean) {
        this.hasMorePosts = hasMorePosts
    }

    /**
     * Any view type other than TYPE_DATA gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Constants.TYPE_DATA -> PostViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_post, parent, false))
            else -> LoadMoreViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_load_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Constants.TYPE_DATA) {
            holder as PostViewHolder
            // The views are looked up and the click listener is set again on every bind, so a
            // recycled holder always points at its current row.
            holder.bindViews()
            val result = mList[holder.adapterPosition]
            holder.tvTitle.text = result.title
            if (result.mediaThumbnail != null) {
                Glide.with(activity).load(result.mediaThumbnail.url).into(holder.ivImageView)
            } else {
                // With no thumbnail, a grey placeholder is set, which also replaces any image left
                // on a recycled row; a load still pending for that row is cancelled first.
                Glide.with(activity).clear(holder.ivImageView)
                holder.ivImageView.setImageResource(android.R.color.darker_gray)
            }
        } else {

            holder as LoadMoreViewHolder
            // The footer text colour is set again on every bind, whatever branch follows.
            holder.tvNoMoreData.setTextColor(Color.BLACK)
            // Paging starts as a side effect of binding, so each time the footer is bound again
            // onLoadMore fires again; the listener has to ignore repeats.
            if (loadMoreListener != null) {
                if (hasMorePosts) {
                    holder.pbLoadMore.visibility = View.VISIBLE
                    holder.tvNoMoreData.visibility = View.GONE
                    loadMoreListener!!.onLoadMore()
                } else {
                    holder.pbLoadMore.visibility = View.GONE
                    holder.tvNoMoreData.visibility = View.VISIBLE
                }
            } else {
                holder.pbLoadMore.visibility = View.GONE
                holder.tvNoMoreData.visibility = View.VISIBLE
            }

        }

    }

    /**
     * The entries are copied into the adapter's own list and the whole list is redrawn, with no
     * per-item change events.
     */
    fun updateList(mutableList: List<PojoPostsResult>) {
        mList.clear()
        mList.addAll(mutableList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still shows one row, the footer at
        // position 0.
        return mList.size + 1
    }

    // The last position holds the load-more footer (TYPE_LOAD_MORE); all others are posts (TYPE_DATA)
    override fun getItemViewType(position: Int): Int {
        // For example, with 3 posts, positions 0 to 2 are TYPE_DATA and position 3 is the footer.
        return when (position) {
            mList.size -> Constants.TYPE_LOAD_MORE
            else -> Constants.TYPE_DATA
        }
    }

    inner class PostViewHolder(itemview: View?) : RecyclerView.ViewHolder(itemview) {

        lateinit var ivImageView: ImageView

        lateinit var tvTitle: TextView

        fun bindViews() {
            ivImageView = itemView!!.findViewById(R.id.ivPost)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            // Both the image's maximum height and its minimum width are tied to
            // MainActivity.screenwidth.
            ivImageView.maxHeight = MainActivity.screenwidth
            ivImageView.minimumWidth = MainActivity.screenwidth
            itemView.setOnClickListener {
                // The count is raised on the adapter's in-memory copy before that same post is put
                // in the Intent, so the detail screen receives the raised count.
                mList[adapterPosition].views = mList[adapterPosition].views + 1
                (activity as MainActivity).loadActionWithAd(Intent(activity, PostDetailActivity::class.java).putExtra("extra", mList[adapterPosition]), null)
            }
        }

    }

}
