package com.pelsatia.family.circle.friends.tracker.chat

import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.databinding.ImageMessageBinding
import com.pelsatia.family.circle.friends.tracker.databinding.MessageBinding
import com.pelsatia.family.circle.friends.tracker.ui.Notifications.Notifications
import com.bumptech.glide.Glide
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.codelab.friendlychat.model.FriendlyMessage
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * currentUserName is compared with each message's name to mark the user's own messages;
 * progressBar is hidden as rows are created and bound; noPending and noRecord make up the
 * empty-state display.
 */
class FriendlyMessageAdapter(
    options: FirebaseRecyclerOptions<FriendlyMessage>,
    private val currentUserName: String?,
    private val progressBar: LottieAnimationView,
    noPending: ImageView,
    noRecord: TextView
) : FirebaseRecyclerAdapter<FriendlyMessage, RecyclerView.ViewHolder>(options) {
    private val noPending: ImageView
    private val options: FirebaseRecyclerOptions<FriendlyMessage>
    private val noRecord: TextView
    /**
     * Runs for each new holder: an empty snapshot list shows the empty-state image and text, while
     * any message hides them; the spinner is hidden in both cases.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        Log.v("asdf", "asdf" + options!!.snapshots.size)
        if (options!!.snapshots.size > 0) {
            progressBar.visibility = View.GONE
            noPending.visibility = View.GONE
            noRecord.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            noPending.visibility = View.VISIBLE
            noRecord.visibility = View.VISIBLE
        }
        // VIEW_TYPE_OWN_TEXT marks the current user's own messages, which use the right-aligned
        // layout. Every other text message uses the left layout; a message without text uses the
        // image layout that onBindViewHolder binds it with.
        return if (viewType == VIEW_TYPE_IMAGE_MESSAGE) {
            ImageMessageViewHolder(ImageMessageBinding.bind(inflater.inflate(R.layout.image_message, parent, false)))
        } else if (viewType == VIEW_TYPE_OWN_TEXT) {
            val binding = MessageBinding.bind(inflater.inflate(R.layout.message_right, parent, false))
            MessageViewHolder(binding)
        } else {
            val binding = MessageBinding.bind(inflater.inflate(R.layout.message, parent, false))
            MessageViewHolder(binding)
        }
    }

    /**
     * Casts using the same text-null test as getItemViewType, so each message reaches the holder
     * type created for it; changing one test without the other throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, model: FriendlyMessage) {
        if (options!!.snapshots[position].text != null) (holder as MessageViewHolder).bind(model) else (holder as ImageMessageViewHolder).bind(
            model
        )
    }

    /**
     * Example: if currentUserName is null and a message's name is null, the equality check passes
     * but the null check fails, so the row is other text; a sender named anonymous is never
     * treated as the current user.
     */
    override fun getItemViewType(position: Int): Int {
        return if (options!!.snapshots[position].text == null) {
            VIEW_TYPE_IMAGE_MESSAGE
        } else if (options!!.snapshots[position].name != "anonymous" && currentUserName == options!!.snapshots[position].name && options!!.snapshots[position].name != null) {
            VIEW_TYPE_OWN_TEXT
        } else {
            VIEW_TYPE_OTHER_TEXT
        }
    }

    inner class MessageViewHolder(private val binding: MessageBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Fills the text, bubble style, sender name (anonymous when null) and avatar or default
         * icon, then the relative time, and finally hides the spinner.
         */
        fun bind(item: FriendlyMessage) {
            binding.messageTextView.text = item.text
            setTextColor(item.name, binding.messageTextView)
            binding.messengerTextView.text = if (item.name == null) "anonymous" else item.name
            if (item.photoUrl != null) {
                loadImageIntoView(binding.messengerImageView, item.photoUrl!!)
            } else {
                binding.messengerImageView.setImageResource(R.drawable.ic_account_circle_black_36dp)
            }
            try {
                // If date is null this becomes the text null, which fails the parse below, and the
                // outer catch leaves the date blank.
                val mDate = item.date.toString() + ""
                val f: SimpleDateFormat = SimpleDateFormat("hh:mm:ss a MMM dd, yyyy", java.util.Locale.ENGLISH)
                f.timeZone = TimeZone.getTimeZone("UTC")
                // This first UTC parse works as a gate: any string that does not match the pattern
                // throws, and the outer catch blanks the date label.
                val value = f.parse(mDate)
                f.timeZone = TimeZone.getDefault()
                val dateFormatted = f.format(value)
                if (mDate.length > 3) {
                    val sdf = SimpleDateFormat("hh:mm:ss a MMM dd, yyyy", java.util.Locale.ENGLISH)
                    val targetSdf = SimpleDateFormat("HH:mm a dd/MM/yyyy")
                    try {
                        // Below API 26, sdf keeps the device time zone, so the stored time is read
                        // as local time and not UTC.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            targetSdf.timeZone = TimeZone.getDefault()
                        }
                        // Failures here go to the catches below, which show Not Available followed
                        // by the exception message.
                        val parsedDate = sdf.parse(mDate + "")
                        binding.messengerDate.text = "" + Notifications.toTimeAgo(parsedDate!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        binding.messengerDate.text = "Not Available " + e.message
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.messengerDate.text = "Not Available " + e.message
                    }
                } else {
                    binding.messengerDate.text = "Not Available"
                }
            } catch (ex: Exception) {
                binding.messengerDate.text = ""
            }
            progressBar.visibility = View.GONE
        }

        /**
         * Uses the same own-user test as getItemViewType: the user's own messages get the blue
         * bubble and all others get the gray one; the text is black in both cases.
         */
        private fun setTextColor(userName: String?, textView: TextView) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            if (userName != "anonymous" && currentUserName == userName && userName != null) {
                textView.setBackgroundResource(R.drawable.rounded_message_blue)
                textView.setTextColor(Color.BLACK)
            } else {
                textView.setBackgroundResource(R.drawable.rounded_message_gray)
                textView.setTextColor(Color.BLACK)
            }
        }
    }

    inner class ImageMessageViewHolder(private val binding: ImageMessageBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(item: FriendlyMessage) {
            // imageUrl must be non-null here; image rows are the messages with null text, so a
            // message that has neither text nor imageUrl throws.
            loadImageIntoView(binding.messageImageView, item.imageUrl!!)
            binding.messengerTextView.text = if (item.name == null) "anonymous" else item.name
            if (item.photoUrl != null) {
                loadImageIntoView(binding.messengerImageView, item.photoUrl!!)
            } else {
                binding.messengerImageView.setImageResource(R.drawable.ic_account_circle_black_36dp)
            }
        }
    }

    private fun loadImageIntoView(view: ImageView, url: String) {
        if (url.startsWith("gs://")) {
            val storageReference = Firebase.storage.getReferenceFromUrl(url)
            storageReference.downloadUrl.addOnSuccessListener { uri ->
                val downloadUrl = uri.toString()
                Glide.with(view.context)
                    .load(downloadUrl)
                    .into(view)
            }.addOnFailureListener { e ->
                Log.w(
                    "MessageAdapter",
                    "Getting download url was not successful.",
                    e
                )
            }
        } else {
            Glide.with(view.context)
                .load(url)
                .into(view)
        }
    }

    /**
     * View-type ids are returned by getItemViewType and compared in onCreateViewHolder; they only
     * need to differ from each other.
     */
    companion object {
        const val TAG = "MessageAdapter"
        const val VIEW_TYPE_OWN_TEXT = 1
        const val VIEW_TYPE_OTHER_TEXT = 2
        const val VIEW_TYPE_IMAGE_MESSAGE = 3
    }

    /**
     * Stores the constructor values in the fields declared above; options is kept so the type and
     * bind methods can read snapshots by position.
     */
    init {
        this.options = options
        this.noPending = noPending
        this.noRecord = noRecord
    }
}
