/*
 * Runs the circle chat. A FirebaseUI adapter listens to messages/<circle_code> and fills a list
 * that stacks from the bottom. A separate value listener toggles the empty-state views. Sending
 * text pushes a new FriendlyMessage under a generated key and asks the backend to notify the
 * circle. Picking an image first pushes a placeholder message, uploads the file to Storage under
 * that message's key, then rewrites the message with the file's storage location. Both listeners
 * are attached in onStart and detached in onStop, so nothing updates the views while the screen is
 * stopped.
 */
package com.pelsatia.family.circle.friends.tracker.chat

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.pelsatia.family.circle.friends.tracker.databinding.ActivityMainChatBinding
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.codelab.friendlychat.model.FriendlyMessage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The chat of the current circle ("home_circle"): its messages live in the Realtime Database under
 * messages/<circle_code>, pictures in Storage under messages/<circle_code>/<message key>/<file>.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainChatBinding
    private lateinit var manager: LinearLayoutManager
    private lateinit var messagesRef: DatabaseReference
    private lateinit var adapter: FriendlyMessageAdapter
    /**
     * Set once in onCreate; a home circle changed elsewhere applies the next time this screen is
     * created.
     */
    private lateinit var circleCode: String

    /**
     * Registration must happen before the activity starts, hence a field initializer; a cancelled
     * pick returns null and is ignored.
     */
    private val openDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) onImageSelected(uri)
    }

    // Shows the empty-state views while the circle has no messages.
    private val emptyListener = object : ValueEventListener {
        // Runs once when attached and again on every change; exists() is false while the circle
        // has no messages.
        override fun onDataChange(snapshot: DataSnapshot) {
            binding.progressBar.visibility = View.GONE
            val visibility = if (snapshot.exists()) View.GONE else View.VISIBLE
            binding.noRecords.visibility = visibility
            binding.noPending.visibility = visibility
        }

        override fun onCancelled(error: DatabaseError) {
            binding.progressBar.visibility = View.GONE
            Log.w(TAG, "Messages could not be read: " + error.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", this.localClassName)

        // Messages and uploads of this screen all go under this circle code.
        circleCode = "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "home_circle")
        messagesRef = Firebase.database.reference.child(MESSAGES_CHILD).child(circleCode)

        binding.progressBar.visibility = View.VISIBLE

        val options = FirebaseRecyclerOptions.Builder<FriendlyMessage>()
            .setQuery(messagesRef, FriendlyMessage::class.java)
            .build()
        // The adapter also gets the progress bar and both empty-state views, so it can change them
        // as items load.
        adapter = FriendlyMessageAdapter(options, getUserName(), binding.progressBar, binding.noPending, binding.noRecords)
        manager = LinearLayoutManager(this)
        // stackFromEnd anchors the list at the bottom, so a short chat sits next to the input
        // field.
        manager.stackFromEnd = true
        binding.messageRecyclerView.layoutManager = manager
        binding.messageRecyclerView.adapter = adapter

        // Scroll down when a new message arrives
        adapter.registerAdapterDataObserver(
            MyScrollToBottomObserver(binding.messageRecyclerView, adapter, manager)
        )

        // Disable the send button when there's no text in the input field
        binding.sendButton.isEnabled = false
        binding.messageEditText.addTextChangedListener(MyButtonObserver(binding.sendButton))

        binding.sendButton.setOnClickListener {
            // The text is captured before the field is cleared below, so the notification still
            // carries it.
            val text = binding.messageEditText.text.toString()
            val friendlyMessage = FriendlyMessage(text, getUserName(), getPhotoUrl(), null, currentDate())
            // Push keys sort by creation time, so reading the node in key order lists messages in
            // send order.
            messagesRef.push().setValue(friendlyMessage)
            binding.messageEditText.setText("")
            // The notification request goes out without waiting for the database write to
            // complete.
            sendChatNotification(text)
            SharedPreferencesManager.firebaseLog(this, "send", "send", "send message", this.localClassName)
        }

        binding.addMessageImageView.setOnClickListener {
            // The picker offers only documents whose MIME type starts with image/.
            openDocument.launch(arrayOf("image/*"))
        }

        binding.back.setOnClickListener {
            finish()
            SharedPreferencesManager.firebaseLog(this, "back", "back", "back button", this.localClassName)
        }
    }

    public override fun onStart() {
        super.onStart()
        // The empty-state listener and the adapter listen to the same node.
        messagesRef.addValueEventListener(emptyListener)
        adapter.startListening()
    }

    public override fun onStop() {
        // Detached in reverse order of onStart.
        adapter.stopListening()
        messagesRef.removeEventListener(emptyListener)
        super.onStop()
    }

    // Pushes a message showing a placeholder, then stores the picture and points the message at it.
    private fun onImageSelected(uri: Uri) {
        val tempMessage = FriendlyMessage(null, getUserName(), getPhotoUrl(), loadingImageUrl(), currentDate())
        val messageRef = messagesRef.push()
        // Written before the upload so the message appears at once with the placeholder.
        messageRef.setValue(tempMessage)
        // The file lands at messages/<circle_code>/<message key>/<last path segment of the picked
        // uri>.
        val storageReference = Firebase.storage.reference
            .child(MESSAGES_CHILD)
            .child(circleCode)
            .child("" + messageRef.key)
            .child("" + uri.lastPathSegment)
        storageReference.putFile(uri)
            .addOnSuccessListener {
                tempMessage.imageUrl = storageReference.toString()
                // Writing to the same key replaces the placeholder message rather than adding
                // another; a failed upload leaves the placeholder in place.
                messageRef.setValue(tempMessage)
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Image upload task was unsuccessful.", e)
            }
    }

    private fun sendChatNotification(message: String) {
        val token = SharedPreferencesManager.getSomeStringValue(applicationContext, "acc_token")
        // Body is {"circle_code":"<circle>","message":"<text>"}, sent with the stored token as
        // "Token <token>".
        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val params: MutableMap<String, String> = ArrayMap()
        params["circle_code"] = "" + circleCode
        params["message"] = "" + message
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(params).toString()
        )
        apiInterface.chatNotifications("Token ${token}", body).enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {
                if (response.code() != 200) {
                    Log.w(TAG, "Chat notification not sent: " + response.code() + " " + response.message())
                    // An unauthorized reply ends the login only while the screen is not finishing.
                    if (!isFinishing && response.message().lowercase(Locale.ROOT).equals("unauthorized")) {
                        SharedPreferencesManager.loginExpired(this@MainActivity)
                    }
                }
            }

            // Network failures are logged only; the message itself is already in the database.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                Log.w(TAG, "Chat notification not sent: " + t.message)
            }
        })
    }

    private fun getUserName(): String? =
        SharedPreferencesManager.getSomeStringValue(applicationContext, "gmail_name")

    private fun getPhotoUrl(): String? =
        SharedPreferencesManager.getSomeStringValue(applicationContext, "photoUrl")

    private fun loadingImageUrl(): String = "android.resource://$packageName/" + R.drawable.timer

    // The stored form the adapter reads: English, in UTC.
    private fun currentDate(): String {
        // 3:07:09 PM UTC on 5 January 2024 is stored as "03:07:09 PM Jan 05, 2024".
        val f = SimpleDateFormat("hh:mm:ss a MMM dd, yyyy", Locale.ENGLISH)
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(Date())
    }

    companion object {
        private const val TAG = "ChatActivity"
        const val MESSAGES_CHILD = "messages"
    }
}
