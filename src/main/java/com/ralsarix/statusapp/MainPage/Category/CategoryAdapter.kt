/*
 * Binds each category to a grid cell showing its name and, when present, an image loaded with
 * Glide, otherwise a gray placeholder. Each holder looks up its views and sets its click listener
 * in bindViews, which onBindViewHolder calls on every bind. A click asks MainActivity to hide its
 * top bar and runs a fragment transaction that opens PostsCategoryFragment for the clicked item,
 * wrapped in loadActionWithAd.
 */
package com.ralsarix.statusapp.MainPage.Category

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralsarix.statusapp.MainPage.MainActivity
import com.ralsarix.statusapp.R
import com.ralsarix.statusapp.Utility.Constants
import com.ralsarix.statusapp.Utility.GeneralFunctions
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult
import com.bumptech.glide.Glide

class CategoryAdapter(activityRef: AppCompatActivity, list: MutableList<PojoCategoriesResult>)
    : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    internal val mList: MutableList<PojoCategoriesResult>
    internal val activity: AppCompatActivity

    init {
        this.mList = list
        activity = activityRef
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_category, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val pojoCategoriesResult = mList[holder.adapterPosition]
        holder.bindViews()
        holder.tvCatName.text = pojoCategoriesResult.name
        if (pojoCategoriesResult.image != null)
            Glide.with(activity).load(pojoCategoriesResult.image.url).into(holder.ivCat)
        else
            holder.ivCat.setImageResource(android.R.color.darker_gray)
    }

    inner class CategoryViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        lateinit var ivCat: ImageView
        lateinit var tvCatName: TextView
        fun bindViews() {
            ivCat = itemView.findViewById(R.id.ivCat)
            tvCatName = itemView.findViewById(R.id.tvCatName)
            // Size bounds come from the static screen width; with a width of 1080 the maximum
            // height is 1620 and the minimum width is 1080.
            ivCat.maxHeight = (1.5 * MainActivity.screenwidth).toInt()
            ivCat.minimumWidth = MainActivity.screenwidth
            // The listener reads mList at adapterPosition when clicked, so it opens whichever item
            // the cell shows at that moment; the casts require the adapter's activity to be a
            // MainActivity.
            itemView.setOnClickListener {
                (activity as MainActivity).hideLLTop()
                (activity as MainActivity).loadActionWithAd(null, GeneralFunctions.startFragmentTransaction(
                        (activity as MainActivity).supportFragmentManager,
                        PostsCategoryFragment.getInstance(mList[adapterPosition]), "", R.id.fragment_layout, false, true, Constants.ENTER_FROM_BOTTOM_EXIT_BOTTOM
                ))
            }
        }
    }
}
