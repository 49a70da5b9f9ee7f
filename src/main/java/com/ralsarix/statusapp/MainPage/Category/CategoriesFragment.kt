/*
 * Shows a two-column grid of categories, filling it from cached preferences first when present and
 * then from a presenter that calls back into setCat or showErrorMessage. The host activity is
 * captured in onAttach and Prefs is built from it, so both are ready before onActivityCreated
 * reads the cache and starts the request. mList is the single list shared with each adapter built
 * by setCategoryAdapter. Whichever callback finishes the load stops the swipe-to-refresh spinner.
 */
package com.ralsarix.statusapp.MainPage.Category

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralsarix.statusapp.MainPage.Category.Presenter.CatPresenter
import com.ralsarix.statusapp.MainPage.Category.Presenter.CatPresenterImpl
import com.ralsarix.statusapp.MainPage.Category.Presenter.CatView
import com.ralsarix.statusapp.R
import com.ralsarix.statusapp.Utility.GeneralFunctions
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult
import com.ralsarix.statusapp.Utility.Prefs

class CategoriesFragment : Fragment(), CatView {

    private lateinit var activity: AppCompatActivity

    private lateinit var catPresenter: CatPresenter

    private lateinit var mPrefs: Prefs

    private var mList: MutableList<PojoCategoriesResult> = mutableListOf()

    private lateinit var adapter: CategoryAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity; the stored
        // activity is later reused for inflation, Prefs, adapters and connectivity checks.
        activity = context as AppCompatActivity
        mPrefs = Prefs.with(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spinner is turned on before any data arrives; the refresh listener only reads
        // catPresenter when the user swipes, so assigning it a few lines later is enough.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing = true
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).setOnRefreshListener {
            catPresenter.getCategories()
        }

        catPresenter = CatPresenterImpl(this)

        // Show cached categories first, then refresh from the presenter
        if (mPrefs.categories != null) {
            mList = mPrefs.categories!!
            setCategoryAdapter()
            catPresenter.getCategories()
        } else {
            catPresenter.getCategories()
        }
    }

    override fun setCat(results: MutableList<PojoCategoriesResult>?) {
        if (isVisible) {
            if (view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing = false
            }
            // Results are written to prefs under "prefs_category" only when the list was empty
            // beforehand; when cached items were already shown, they are cleared instead and
            // replaced by the new results.
            if (mList.size == 0)
                mPrefs.save("prefs_category", results)
            else
                mList.clear()

            mList.addAll(results!!)
            setCategoryAdapter()
        }
    }

    private fun setCategoryAdapter() {
        // A fresh adapter and layout manager are set on every call, so the grid is rebuilt over
        // mList rather than notified of changes, and the spinner is stopped if still running.
        adapter = CategoryAdapter(activity, mList)
        val mLayoutManager = GridLayoutManager(activity, 2)
        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = mLayoutManager
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing)
            view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing = false
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    override fun showErrorMessage() {
        // Errors that arrive once the view is gone are dropped. Else the spinner stops, and the
        // snackbar wording depends on connectivity at that moment.
        if (view == null) return
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlSwipe).isRefreshing = false
        if (!GeneralFunctions.isOnline(activity)) {
            GeneralFunctions.showSnack(view!!.findViewById<RecyclerView>(R.id.rvList), "Please Check Your Internet Connection.")
        } else {
            GeneralFunctions.showSnack(view!!.findViewById<RecyclerView>(R.id.rvList), "A Problem has occured . Please try later !!")
        }
    }


}
