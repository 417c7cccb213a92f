/*
 * Shows a list of Language entries in a RecyclerView, with one inflated language_item row per
 * entry. Binding fills the row's two text views from its entry. It also attaches a click listener
 * that hands the whole list, the row position, and that entry's heading and code to the
 * LanguageSelection callback.
 */
package com.pelsatia.family.circle.friends.tracker.LanguageSelection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R

class SelectLanguageAdapter(
    var mContext: Context,
    var mList: ArrayList<Language>?,
    var mListner: LanguageSelection
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_item, parent, false)
        return LanguageSelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always builds this holder type, so every row passes this check.
        if (holder is LanguageSelectViewHolder) {
            holder.mMainView?.setOnClickListener {
                mListner.OnLanguageSelect(
                    mList!!,
                    position,
                    mList!![position].languageHead,
                    mList!![position].LgCode
                )
            }
            // The row shows only the heading and the secondary label, and the code reaches only
            // the callback.
            holder.mLanguageHead?.text=mList!![position].languageHead
            holder.mLanguageSmall?.text=mList?.get(position)?.languageSmall
        }
    }

    override fun getItemCount(): Int {
        // mList must be non-null here, or the !! throws.
        return mList!!.size
    }

    class LanguageSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mMainView: ConstraintLayout? = null
        var mLanguageHead: TextView? = null
        var mLanguageSmall: TextView? = null

        /**
         * Looks up the row's views once per holder so that later binds reuse them.
         */
        init {
            mMainView = view.findViewById(R.id.language_list_item_view)
            mLanguageHead = view.findViewById(R.id.language_head)
            mLanguageSmall = view.findViewById(R.id.language_small)
        }
    }
}
