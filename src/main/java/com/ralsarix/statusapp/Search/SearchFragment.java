/*
 * Search screen that lists the latest posts while the field is empty and server search results
 * while it holds text. Latest posts come from the preferences cache when present; otherwise they
 * come from a presenter fetch whose first answer is written back to that cache. Each keystroke
 * starts a separate search whose answer is applied only if the field still holds that query. Every
 * result set refills the one list mList, which setAdapter wraps in a new SearchAdapter each time.
 * A global layout listener hides the host's bottom navigation while the keyboard is up.
 * onActivityCreated relies on etSearch and rvList, which onViewCreated sets.
 */
package com.ralsarix.statusapp.Search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsPresenterImpl;
import com.ralsarix.statusapp.MainPage.Latest.Presenter.PostsView;
import com.ralsarix.statusapp.R;
import com.ralsarix.statusapp.Utility.GeneralFunctions;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;
import com.ralsarix.statusapp.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements PostsView, View.OnClickListener {

    private EditText etSearch;
    private RecyclerView rvList;
    private AppCompatActivity activity;
    private PostsPresenterImpl postsPresenter;
    private List<PojoPostsResult> mList;
    private SearchAdapter postsAdapter;
    /**
     * Set true only when setPosts found no cache and started a server fetch, telling showPosts to
     * save that answer.
     */
    private Boolean firstLoad = false;
    /**
     * Kept so onDestroyView can remove the very instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivRight).setOnClickListener(this);
        rvList = view.findViewById(punjabi.video.status.R.id.rvList);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.requestFocus();
        /** Bottom Sheet View and Keyboard Fixing Issue
         * Setting the Listener and changing Visibility of View
         * to GONE/VISIBLE Accordingly ...
         */
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                // Height hidden below the visible frame: for example, a 1920 root with a visible
                // frame from 0 to 1100 gives 820, which is above 500, so the keyboard counts as
                // shown.
                int bottomNavHeight = screenHeight - (r.bottom - r.top);
                if (bottomNavHeight > 500) {
                    // isAdded and isVisible skip layout passes that happen while the fragment is
                    // detached or hidden, when getActivity may be null.
                    if (isAdded() && isVisible())
                        getActivity().findViewById(punjabi.video.status.R.id.bottom_navigation).setVisibility(View.GONE);
                    // Do Stuff > Keyboard is shown
                } else {
                    if (isAdded() && isVisible())
                        getActivity().findViewById(punjabi.video.status.R.id.bottom_navigation).setVisibility(View.VISIBLE);
                    // Do Stuff > Keyboard is Hidden
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The listener sits on the window's observer, which outlives this view.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh list each time the activity is created, so no posts from an earlier pass carry
        // over.
        mList = new ArrayList<>();
        // The fragment itself receives the latest-posts fetch; searches below use their own views.
        postsPresenter = new PostsPresenterImpl(this);

        setPosts();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field brings back the latest posts. The clear comes first because
                // setPosts appends instead of replacing.
                if (s.length() == 0) {
                    mList.clear();
                    setPosts();
                } else {
                    // Each search answers to its own view, which shows the results only while the
                    // field still holds that query, and never caches them.
                    final String query = s.toString();
                    new PostsPresenterImpl(new PostsView() {
                        @Override
                        public void showPosts(List<PojoPostsResult> results) {
                            // For example, typing "ab" sends searches for "a" and then "ab"; if
                            // the "a" answer arrives last, this check fails and the "ab" results
                            // stay.
                            if (query.equals(etSearch.getText().toString())) {
                                mList.clear();
                                mList.addAll(results);
                                setAdapter();
                            }
                        }

                        @Override
                        public void showErrorMessage() {
                            // Search errors still go through the fragment's handler, which drops
                            // them once the view is gone.
                            SearchFragment.this.showErrorMessage();
                        }
                    }).showPostForSearch(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Filling the list with the posts stored in the Shared Preferences , if no such preferences posts found
     * getting the posts from Server
     */
    private void setPosts() {
        // Any non-null value counts as cached, even an empty list, and then no server request is
        // made.
        if (Prefs.with(activity).getLatestPosts() != null) {
            firstLoad = false;
            // Appends to mList, so callers clear it first whenever they replace its contents.
            mList.addAll(Prefs.with(activity).getLatestPosts());
            setAdapter();
        } else {
            firstLoad = true;
            // The answer arrives later in showPosts, where firstLoad makes it get saved.
            postsPresenter.showPosts(getString(R.string.latest), null, null);
        }
    }

    /**
     * Setting the adapter of posts ...
     */
    private void setAdapter() {
        Log.e("SearchFragment", "" + mList.size());
        // Each call wraps the same mList in a new adapter and layout manager instead of notifying
        // the existing adapter.
        postsAdapter = new SearchAdapter(mList, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(postsAdapter);
    }

    @Override
    public void showPosts(List<PojoPostsResult> pojoPostsResults) {
        // This answers the latest posts' fetch, which is shown only while the field is empty.
        if (etSearch.getText().length() == 0) {
            mList.clear();
            mList.addAll(pojoPostsResults);
            setAdapter();
        }
        // Only the first server load is saved. Search results never reach the cache.
        if (firstLoad) {
            firstLoad = false;
            // This key must match Constants.PREFS_POSTS, which Prefs.getLatestPosts reads.
            Prefs.with(activity).save("prefs_posts", mList);
        }
    }

    /**
     * Error Message ...
     */
    @Override
    public void showErrorMessage() {
        // An error that arrives once the screen is gone is dropped.
        if (getView() == null)
            return;
        // An offline device gets a connection message; any other failure gets a general one.
        if (!GeneralFunctions.isOnline(activity)) {
            GeneralFunctions.showSnack(rvList, "Please Check Your Internet Connection.");
        } else {
            GeneralFunctions.showSnack(rvList, "A Problem has occured . Please try later !!");
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRight) {
            // When the field held text, setText("") fires onTextChanged, which clears and refills
            // the list once already. The clear below stops the second setPosts from appending a
            // duplicate copy.
            etSearch.setText("");
            rvList.requestFocus();
            mList.clear();
            setPosts();
            // Once the keyboard hides, the layout listener shows the bottom navigation again.
            GeneralFunctions.hideKeyboard(activity);
        }
    }
}
