// Stand-in for Firebase Storage: a stored object's details.
package com.google.firebase.storage

class StorageMetadata internal constructor(val reference: StorageReference?)
