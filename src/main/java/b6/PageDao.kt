package b6

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface PageDao

/** Room's implementation of [PageDao]. */
class PageDao2(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : PageDao
