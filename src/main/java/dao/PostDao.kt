/*
 * A post DAO without queries and its implementation built from a database.
 */
package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface PostDao

/** Room's implementation of [PostDao]. */
class PostDao_Impl(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : PostDao
