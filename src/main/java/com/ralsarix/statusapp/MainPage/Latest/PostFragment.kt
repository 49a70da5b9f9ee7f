/*
 * Shows the latest posts. It displays any posts cached in Prefs at once and then asks the
 * presenter for the first page. The presenter answers through showPosts or showErrorMessage.
 * publishedAt serves as the paging cursor: null means the next answer is a first page, which
 * replaces the list and is cached. Otherwise the answer is appended. A swipe refresh resets the
 * cursor, and each bind of the adapter's footer calls onLoadMore to fetch the page after the last
 * shown post.
 */
package com.ralsarix.statusapp.MainPage.Latest

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostPresenter
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsPresenterImpl
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsView
import com.ralsarix.statusapp.R
import com.ralsarix.statusapp.Utility.Constants
import com.ralsarix.statusapp.Utility.GeneralFunctions
import com.ralsarix.statusapp.Utility.LoadMoreListener
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult
import com.ralsarix.statusapp.Utility.Prefs

class PostFragment : Fragment(), PostsView, LoadMoreListener {

    /**
     * Set in onAttach; the cast there means the host must be an AppCompatActivity.
     */
    lateinit var activity: AppCompatActivity

    /**
     * Null means the next answer is treated as a first page.
     */
    private var publishedAt: String? = null
    // True while a next page is on its way, so that binding the footer again asks for no copy.
    private var loadingMore = false
    /**
     * The fragment's own list. It is handed to the adapter, which copies it.
     */
    lateinit var mList: MutableList<PojoPostsResult>
    lateinit var postsAdapter: PostAdapter
    lateinit var presenterPosts: PostPresenter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.activity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_list, container, false)
    }

    /**
     * setAdapter has to run first, because it creates mList and postsAdapter, which the lines
     * below use. It also relies on the view that onCreateView has already built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAdapter()
        presenterPosts = PostsPresenterImpl(this)
        val prefs = Prefs.with(activity)
        // Cached posts appear at once, and a fresh first page is requested whether or not a cache
        // exists.
        if (prefs.latestPosts != null) {
            val latestPosts = prefs.latestPosts
            mList.addAll(latestPosts!!)
            postsAdapter.updateList(mList)
            presenterPosts.showPosts(getString(R.string.latest), publishedAt, null)
        } else {
            presenterPosts.showPosts(getString(R.string.latest), publishedAt, null)
        }

        // Clearing the cursor makes the refreshed answer replace the list instead of being
        // appended.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).setOnRefreshListener { publishedAt = null; presenterPosts.showPosts(getString(R.string.latest), publishedAt, null) }
    }

    private fun setAdapter() {
        mList = ArrayList()
        postsAdapter = PostAdapter(activity)
        // Set to true so the first footer bind shows the spinner; onLoadMore ignores that bind
        // while the cursor is still null.
        postsAdapter.setHasMorePosts(true)
        postsAdapter.setLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = postsAdapter
    }

    override fun showPosts(postsResults: List<PojoPostsResult>?) {
        loadingMore = false
        // Answers that arrive while the fragment is not visible are dropped, but loadingMore has
        // already been cleared.
        if (isVisible) {
            if (view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe)!!.isRefreshing) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe)!!.isRefreshing = false
            }

            if (publishedAt == null) {
                mList.clear()
            }
            mList.addAll(postsResults!!)

            // A page shorter than Constants.PAGE_LIMIT means the end has been reached, so the
            // footer switches to the no-more text. A full page keeps paging on.
            postsAdapter.setHasMorePosts(!(postsResults.size < Constants.PAGE_LIMIT))

            postsAdapter.updateList(mList)
            // Only a first page is saved, so the cache holds just the newest page, not the pages
            // appended after it.
            if (publishedAt == null) {
                val prefs = Prefs.with(activity)
                prefs.save("prefs_posts", mList)
            }
            // Remember the last post's date as the paging cursor for the next load
            if (mList.size > 0) {
                publishedAt = mList[mList.size - 1].publishedAt.iso
            }
        }
    }

    override fun showErrorMessage() {
        loadingMore = false
        // Errors that arrive once the view is gone are dropped.
        if (view == null) return
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing = false
        // The snackbar text depends on whether the device is online at the time of the error.
        if (!GeneralFunctions.isOnline(activity)) {
            GeneralFunctions.showSnack(view!!.findViewById<RecyclerView>(R.id.rvList), "Please Check Your Internet Connection.")
        } else {
            GeneralFunctions.showSnack(view!!.findViewById<RecyclerView>(R.id.rvList), "A Problem has occurred . Please try later !!")
        }
    }

    override fun onLoadMore() {
        // A null cursor means the first page is still pending, so a footer bind must not start a
        // second first-page request; nor may it ask again for a page that is on its way.
        if (publishedAt != null && !loadingMore) {
            // Set before the request, so footer binds that happen before the reply send no second
            // request.
            loadingMore = true
            presenterPosts.showPosts(getString(R.string.latest), publishedAt, null)
        }
    }

}
