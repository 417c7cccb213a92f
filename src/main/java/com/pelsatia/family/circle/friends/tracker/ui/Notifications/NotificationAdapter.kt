/*
 * Feeds a fixed list of notification entries into a RecyclerView, inflating one item_notification
 * row per entry and filling its title, message and created fields. Tapping any of the three fields
 * saves the whole entry as text under the home_circle preference and then asks the list to rebind
 * every row. The list passed to the constructor is the only data source, and the adapter never
 * changes it.
 */
package com.pelsatia.family.circle.friends.tracker.ui.Notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager

class NotificationAdapter(private var itemsList: List<ItemsViewModel>) :
    RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {

        // inflates the item_notification view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)

        return MyViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        val context = holder.itemTitle.context
        // The position comes from the RecyclerView and lies in 0 until itemsList.size, because
        // getItemCount returns that size.
        val ItemsViewModel = itemsList[position]

        // sets the text to the textview from our itemHolder class
        holder.itemTitle.setText(SharedPreferencesManager.capitalFirst("" + ItemsViewModel.circle_title))
        holder.itemTitle.setOnClickListener {
            SharedPreferencesManager.setSomeStringValue(
                context,
                "home_circle",
                "" + ItemsViewModel
            )
            // Rebinds all rows after the save, even though the listed data itself is unchanged.
            notifyDataSetChanged()
        }

        holder.itemMessage.setText(SharedPreferencesManager.capitalFirst("" + ItemsViewModel.circle_message))
        holder.itemMessage.setOnClickListener {
            SharedPreferencesManager.setSomeStringValue(
                context,
                "home_circle",
                "" + ItemsViewModel
            )
            notifyDataSetChanged()
        }
        holder.itemCreated.setText(SharedPreferencesManager.capitalFirst("" + ItemsViewModel.circle_created))
        holder.itemCreated.setOnClickListener {
            SharedPreferencesManager.setSomeStringValue(
                context,
                "home_circle",
                "" + ItemsViewModel
            )
            notifyDataSetChanged()
        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return itemsList.size
    }

    // Holds the views for adding it to text
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once when the holder is created and then reused as rows scroll
         * and are rebound.
         */
        var itemTitle: TextView = view.findViewById(R.id.title)
        var itemMessage: TextView = view.findViewById(R.id.message)
        var itemCreated: TextView = view.findViewById(R.id.created)
    }

    data class ItemsViewModel(
        val circle_title: String,
        val circle_message: String,
        val circle_created: String
    )
}
