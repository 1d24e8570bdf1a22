/*
 * A page DAO without queries and its implementation built from a database.
 */
package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface PageDao

/** Room's implementation of [PageDao]. */
class PageDao_Impl(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : PageDao
