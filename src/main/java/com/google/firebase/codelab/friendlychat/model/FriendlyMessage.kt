package com.google.firebase.codelab.friendlychat.model

/**
 * One chat message of a circle, as stored in the Realtime Database under messages/<circle_code>.
 * A text message has text and no imageUrl; an image message has imageUrl (a gs:// storage
 * reference once uploaded) and no text. date is "hh:mm:ss a MMM dd, yyyy" in English, in UTC.
 */
class FriendlyMessage {
    var text: String? = null
    var name: String? = null
    var photoUrl: String? = null
    var imageUrl: String? = null
    var date: String? = null

    // The database builds messages through this constructor and the setters.
    constructor()

    /**
     * Any of the five may be null. A text message passes null for imageUrl, and an image message
     * passes null for text.
     */
    constructor(text: String?, name: String?, photoUrl: String?, imageUrl: String?, date: String?) {
        this.text = text
        this.name = name
        this.photoUrl = photoUrl
        this.imageUrl = imageUrl
        this.date = date
    }
}
