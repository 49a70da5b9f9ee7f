/*
 * Shows the posts of one category as a paged list, with a title bar and a back button. getInstance
 * stores the category as an argument. onActivityCreated reads that argument, makes a
 * PostsPresenterImpl with this fragment as its view, requests the first page and builds the
 * adapter. The presenter replies through showPosts or showErrorMessage. publishedAt works as the
 * paging cursor: null means the first page or a refresh, and otherwise it holds the timestamp of
 * the last post shown. loadingMore and that cursor decide when onLoadMore may ask for the next
 * page.
 */
package com.ralsarix.statusapp.MainPage.Category;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsarix.statusapp.MainPage.Latest.PostAdapter;
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostPresenter;
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsPresenterImpl;
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsView;
import com.ralsarix.statusapp.MainPage.MainActivity;
import com.ralsarix.statusapp.Utility.Constants;
import com.ralsarix.statusapp.Utility.GeneralFunctions;
import com.ralsarix.statusapp.Utility.LoadMoreListener;
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import java.util.ArrayList;
import java.util.List;

import punjabi.video.status.R;

public class PostsCategoryFragment extends Fragment implements PostsView, LoadMoreListener, View.OnClickListener {

    /**
     * Bundle key for the parcelled category; onActivityCreated reads it back for both the title
     * and the category id.
     */
    private static final String ARG_CAT = "CAT_ID";
    private AppCompatActivity activity;
    private RecyclerView rvList;
    private PostAdapter postAdapter;
    private List<PojoPostsResult> pojoPostsResults;
    private PostPresenter postsPresenter;
    /**
     * publishedAt is the cursor sent with each request, and categoryId narrows every request to
     * this category.
     */
    private String publishedAt, categoryId;
    /** True while a next page is on its way, so that binding the footer again asks for no copy. */
    private boolean loadingMore;
    private LinearLayout llTopBar;
    private TextView tvCenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView ivLeft;

    /**
     * Takes a whole category object and keeps it as a Parcelable argument, so it is restored with
     * the fragment.
     */
    public static PostsCategoryFragment getInstance(PojoCategoriesResult categoryId) {
        PostsCategoryFragment postsCategoryFragment = new PostsCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CAT, categoryId);
        postsCategoryFragment.setArguments(args);
        return postsCategoryFragment;
    }

    private void init(View v) {
        rvList = v.findViewById(R.id.rvList);
        llTopBar = v.findViewById(R.id.llTopBar);
        tvCenter = v.findViewById(R.id.tvCenter);
        swipeRefreshLayout = v.findViewById(R.id.srlSwipe);
        ivLeft = v.findViewById(com.ralsarix.statusapp.R.id.ivLeft);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity or this cast throws; onClick further needs it to
        // be a MainActivity.
        activity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(activity).inflate(com.ralsarix.statusapp.R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next showPosts replace the list rather than append
                // to it.
                publishedAt = null;
                postsPresenter.showPosts(getString(com.ralsarix.statusapp.R.string.latest), publishedAt, categoryId);
            }
        });


        llTopBar.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        tvCenter.setText(((PojoCategoriesResult) (getArguments().getParcelable(ARG_CAT))).name);

        categoryId = ((PojoCategoriesResult) (getArguments().getParcelable(ARG_CAT))).objectId;
        // The request is only enqueued here, so its reply comes after setPostAdapter has created
        // the list and adapter that showPosts uses.
        postsPresenter = new PostsPresenterImpl(this);
        postsPresenter.showPosts(getString(com.ralsarix.statusapp.R.string.latest), publishedAt, categoryId);
        setPostAdapter();
    }

    @Override
    public void showPosts(List<PojoPostsResult> posts) {
        // Any reply, whether it is a first page or a next one, frees onLoadMore to ask again.
        loadingMore = false;
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // A null cursor marks a first page or a refresh, so the old rows are dropped. With a
        // cursor set, the page is appended after the rows already shown.
        if (publishedAt == null)
            pojoPostsResults.clear();
        pojoPostsResults.addAll(posts);
        // A page shorter than PAGE_LIMIT is taken as the last one, so the adapter stops offering
        // to load more.
        postAdapter.setHasMorePosts(posts.size() >= Constants.PAGE_LIMIT);
        postAdapter.updateList(pojoPostsResults);

        // With no posts the cursor stays null, so onLoadMore requests nothing further.
        if (pojoPostsResults.size() > 0) {
            // The last post's ISO timestamp becomes the cursor, so the next request asks for posts
            // after it.
            publishedAt = pojoPostsResults.get(pojoPostsResults.size() - 1).publishedAt.iso;
        }
    }

    @Override
    public void showErrorMessage() {
        loadingMore = false;
        // An error that arrives once the screen is gone is dropped. Else the spinner stops, and
        // offline and server errors get different messages.
        if (getView() == null)
            return;
        swipeRefreshLayout.setRefreshing(false);
        if (!GeneralFunctions.isOnline(activity)) {
            GeneralFunctions.showSnack(rvList, "Please Check Your Internet Connection.");
        } else {
            GeneralFunctions.showSnack(rvList, "A Problem has occured . Please try later !!");
        }
    }

    private void setPostAdapter() {
        pojoPostsResults = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(llm);
        postAdapter = new PostAdapter(activity);
        // Starts as true so the adapter can offer more until the first page shows whether more
        // exist.
        postAdapter.setHasMorePosts(true);
        postAdapter.setLoadMoreListener(this);
        rvList.setAdapter(postAdapter);
    }

    @Override
    public void onLoadMore() {
        // With no cursor, no page has arrived yet, so nothing more is requested; nor is a page
        // that is on its way asked for again.
        if (publishedAt != null && !loadingMore) {
            loadingMore = true;
            postsPresenter.showPosts(getString(com.ralsarix.statusapp.R.string.latest), publishedAt, categoryId);
        }
    }

    @Override
    public void onClick(View v) {
        // popBack is called on the host cast to MainActivity, so this fragment must live in one.
        if (v.getId() == com.ralsarix.statusapp.R.id.ivLeft) {
            ((MainActivity) activity).popBack();
        }
    }
}
