package b6

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface BlogCategoryDao

/** Room's implementation of [BlogCategoryDao]. */
class BlogCategoryDao2(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : BlogCategoryDao
