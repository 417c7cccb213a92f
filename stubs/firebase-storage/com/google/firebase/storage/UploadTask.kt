// Stand-in for Firebase Storage: what a finished upload reports.
package com.google.firebase.storage

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val metadata: StorageMetadata?)
}
