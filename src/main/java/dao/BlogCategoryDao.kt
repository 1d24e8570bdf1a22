/*
 * A Room DAO without queries, plus an implementation built from a database.
 */
package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface BlogCategoryDao

/** Room's implementation of [BlogCategoryDao]. */
class BlogCategoryDao_Impl(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : BlogCategoryDao
