/*
 * Lists the user's circles with their names and creators, and a radio button marks the home circle
 * whose code is kept in preferences under "home_circle". Each bind compares the row's circle code
 * with that stored value to set the radio. Tapping a radio stores the row's code and name as the
 * new home circle and then redraws all rows. Every row then re-reads the stored code, so only the
 * matching row stays checked.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager

import java.util.Random

/**
 * The adapter only reads mList; the stored preference, not the list, decides which row is checked.
 */
class CirclesListAdapter(
    private val mList: List<ItemsViewModel>,
    private val requireActivity: FragmentActivity
) :
    RecyclerView.Adapter<CirclesListAdapter.ViewHolder>() {

    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the circles_list_item view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.circles_list_item, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel = mList[position]

        val r: Random = Random()
        var tagList: ArrayList<String> = ArrayList<String>()
        tagList.add("#E6DFF1")
        tagList.add("#F1DFDE")
        tagList.add("#BFDDDB")
        tagList.add("#DEEAFF")
        tagList.add("#BFDDDB")
        tagList.add("#F2EEE9")
        val randomNumber = r!!.nextInt(tagList.size)
        // Every row gets the same corner radius and background drawable, whatever its item.
        holder.random_card.radius = 40f
        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)

        // lastcheck exists only for this bind call and is set only when this row is the home
        // circle; the click listener keeps the value it had here.
        var lastcheck: RadioButton? = null
        // The else branch is needed because a recycled holder may still be checked from the row it
        // showed before.
        if (ItemsViewModel.circle_code.equals("" + SharedPreferencesManager.getSomeStringValue(requireActivity, "home_circle"))) {
            holder.selectRadio.isChecked = true;
            lastcheck = holder.selectRadio;
        } else {
            holder.selectRadio.isChecked = false;
        }

        // sets the text to the textview from our itemHolder class
        holder.textView.setText(
            SharedPreferencesManager.capitalFirst("" + ItemsViewModel.circle_name)
        )
        holder.circle_created_by.setText(
            SharedPreferencesManager.capitalFirst("" + ItemsViewModel.created_by)
        )

        // Code and name are stored together, so readers of both keys see the same circle.
        holder.selectRadio.setOnClickListener {
            SharedPreferencesManager.setSomeStringValue(
                requireActivity,
                "home_circle",
                "" + ItemsViewModel.circle_code
            )
            SharedPreferencesManager.setSomeStringValue(
                requireActivity,
                "home_circle_name",
                "" + ItemsViewModel.circle_name
            )
            lastcheck?.isChecked = false;
            // position is the one captured at bind time.
            notifyItemChanged(position)


            // The full refresh rebinds every row, so the previously checked row is cleared and the
            // tapped row, whose code now matches the stored value, is checked.
            notifyDataSetChanged()

        }


    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val textView: TextView = itemView.findViewById(R.id.circle_name)
        val circle_created_by: TextView = itemView.findViewById(R.id.circle_created_by)

        val selectRadio: RadioButton = itemView.findViewById(R.id.select_circle)
        val random_card: CardView = itemView.findViewById(R.id.circle_by_card)


    }

    /**
     * circle_code is the key compared with the stored home circle and saved when a radio is
     * tapped.
     */
    data class ItemsViewModel(
        val image: Int,
        val circle_name: String,
        val circle_code: String,
        val created_by: String,
    )

}
