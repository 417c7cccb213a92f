// Stand-in for Firebase Storage: one object's place, a file under the app's files dir.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ApplicationContext
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(private val bucket: String, private val path: List<String>) {
    fun child(pathString: String): StorageReference =
        StorageReference(bucket, path + pathString.split('/').filter { it.isNotEmpty() })

    /** The object's file URI; fails if no object is stored here. Listeners run on the main thread. */
    val downloadUrl: Task<Uri>
        get() {
            val file = file()
            return if (file.isFile) Tasks.forResult(Uri.fromFile(file))
            else Tasks.forException(FileNotFoundException("Object does not exist at $this"))
        }

    /** Stores a copy of the content at [uri] (file: or content:) here. Listeners run on the main thread. */
    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = try {
        // The copy runs on the calling thread; Firebase uploads in the background.
        val file = file()
        file.parentFile?.mkdirs()
        val input = ApplicationContext.get().contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Can't read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        Tasks.forResult(UploadTask.TaskSnapshot(StorageMetadata(this)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun file(): File =
        File(File(ApplicationContext.get().filesDir, "firebase-storage/$bucket"), path.joinToString("/"))

    override fun toString(): String = "gs://$bucket/" + path.joinToString("/")
}
