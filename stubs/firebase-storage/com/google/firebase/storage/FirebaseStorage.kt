// Stand-in for Firebase Storage: objects are files in a folder of the app's files dir, with no server.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    /** The root of the default bucket. */
    val reference: StorageReference
        get() = StorageReference(DEFAULT_BUCKET, emptyList())

    fun getReference(location: String): StorageReference = reference.child(location)

    /** A reference from its `gs://bucket/path` form. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        require(fullUrl.startsWith(SCHEME)) { "Not a gs:// storage URL: $fullUrl" }
        val parts = fullUrl.removePrefix(SCHEME).split('/').filter { it.isNotEmpty() }
        require(parts.isNotEmpty()) { "No bucket in $fullUrl" }
        return StorageReference(parts[0], parts.drop(1))
    }

    companion object {
        private const val SCHEME = "gs://"
        private const val DEFAULT_BUCKET = "local"
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
