/*
 * Defines the Room database that stores PlacesData rows in the file circle_database and hands out
 * one shared instance. On its first call, getDatabase builds the database while holding the
 * companion's lock and caches it in the volatile INSTANCE. Later calls return the cached instance.
 * A callback attached at build time runs when the database file is first created.
 */
package com.pelsatia.family.circle.friends.tracker.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * If PlacesData's columns change, the version must go up and a migration must be added, or Room
 * fails when it opens an existing file.
 */
@Database(entities = [PlacesData::class], version = 1, exportSchema = false)
abstract class CircleRoomDatabase : RoomDatabase() {

    abstract fun circleDao(): CirclesDao

    companion object {
        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        var INSTANCE: CircleRoomDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): CircleRoomDatabase {
            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    CircleRoomDatabase::class.java,
                    "circle_database"
                    )
                    .addCallback(CircleDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                // return instance
                instance
            }
        }
    }

    /**
     * Room calls onCreate only once, when the database file is first created, not on every open.
     */
    private class CircleDatabaseCallback(private val scope: CoroutineScope) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            INSTANCE?.let { database ->
                scope.launch{
                }
            }
        }
    }
}
