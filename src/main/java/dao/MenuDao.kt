/*
 * A menu DAO without queries and its implementation built from a database.
 */
package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface MenuDao

/** Room's implementation of [MenuDao]. */
class MenuDao_Impl(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : MenuDao
