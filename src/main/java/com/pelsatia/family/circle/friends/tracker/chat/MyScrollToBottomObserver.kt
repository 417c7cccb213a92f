package com.pelsatia.family.circle.friends.tracker.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyScrollToBottomObserver(
    private val recycler: RecyclerView,
    private val adapter: FriendlyMessageAdapter,
    private val manager: LinearLayoutManager
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        val friendlyMessageCount = adapter.itemCount
        // This returns -1 when no item is fully visible, for example while the list first loads.
        val lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition()

        // If the recycler view is initially being loaded or the
        // user is at the bottom of the list, scroll to the bottom
        // of the list to show the newly added message.
        val loading = lastVisiblePosition == -1
        // Example: with 10 items showing rows up to 9, an insert at 10 makes the count 11. Since
        // 10 >= 10 and 9 == 10 - 1, the list scrolls. If the user has scrolled up, it stays where
        // it is.
        val atBottom = (positionStart >= friendlyMessageCount - 1
            && lastVisiblePosition == positionStart - 1)
        if (loading || atBottom) {
            recycler.scrollToPosition(positionStart)
        }
    }
}
