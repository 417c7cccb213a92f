/*
 * Shows PlacesData items in a RecyclerView, one row per item showing its circle_code. ListAdapter
 * compares each submitted list with the previous one off the main thread using WordsComparator.
 * Only rows that changed are rebound through WordViewHolder.
 */
package com.pelsatia.family.circle.friends.tracker.local

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R

class CircleListAdapter : ListAdapter<PlacesData, CircleListAdapter.WordViewHolder>(WordsComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        return WordViewHolder.create(parent)
    }
    class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val wordItemView: TextView = itemView.findViewById(R.id.textView)


        fun bind(text: String?) {
            wordItemView.text = text
        }

        companion object {
            fun create(parent: ViewGroup): WordViewHolder {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recyclerview_item, parent, false)
                return WordViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val current= getItem(position)
        holder.bind(current.circle_code)
    }



        /**
         * Items count as the same only when they are the same object; their contents count as
         * equal when circle_code matches, because circle_code is the only value the row shows.
         */
        class WordsComparator : DiffUtil.ItemCallback<PlacesData>() {
            override fun areContentsTheSame(oldItem: PlacesData, newItem: PlacesData): Boolean {
                return oldItem.circle_code == newItem.circle_code

            }

            override fun areItemsTheSame(oldItem: PlacesData, newItem: PlacesData): Boolean {
                return oldItem === newItem
            }
        }
    }
