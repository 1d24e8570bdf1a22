package b6

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface PostDao

/** Room's implementation of [PostDao]. */
class PostDao2(@Suppress("UNUSED_PARAMETER") db: RoomDatabase) : PostDao
