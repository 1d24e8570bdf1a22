package b6

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface MenuDao

/** Room's implementation of [MenuDao]. */
class MenuDao2(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : MenuDao
