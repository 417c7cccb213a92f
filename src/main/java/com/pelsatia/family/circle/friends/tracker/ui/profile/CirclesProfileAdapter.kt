/*
 * Shows each ItemsViewModel of mList as a circles_profile_list_item row whose circleName text is
 * its circle_name passed through SharedPreferencesManager.capitalFirst; image and circle_code are
 * held but not read here.
 */
package com.pelsatia.family.circle.friends.tracker.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.databinding.CirclesProfileListItemBinding

/**
 * Lists the user's circles by name.
 */
class CirclesProfileAdapter(
    private val mList: ArrayList<ItemsViewModel>,
    private val requireActivity: FragmentActivity
) : RecyclerView.Adapter<CirclesProfileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CirclesProfileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are read by position straight from mList, so changes to that list need a matching
        // notify call before they show.
        holder.binding.circleName.text = SharedPreferencesManager.capitalFirst("" + mList[position].circle_name)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(val binding: CirclesProfileListItemBinding) : RecyclerView.ViewHolder(binding.root)

    data class ItemsViewModel(val image: Int, val circle_name: String, val circle_code: String)
}
