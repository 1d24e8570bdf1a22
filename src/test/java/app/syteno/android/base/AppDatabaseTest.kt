package app.syteno.android.base

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.postDetailResponse.Embedded
import entity.PostEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun opensPassesItsSchemaCheckAndStoresPosts() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = AppDatabase.getDBInstance(context)
        // Without room_master_table, Room checks all thirteen tables against the schema when the file is next opened.
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build().apply { openHelper.writableDatabase; close() }
        db.clearAllTables()

        val post = PostEntity("7", null, Content(false, "<p>Hi</p>"), "2024-03-05T10:20:30", null, "", "standard", "l", "m",
            "s", "publish", true, "Title", "post", Embedded(listOf(Embedded.Author("Ada")), null), hashMapOf("tags" to listOf(4, 5)))
        db.taxonomyDao().insertPosts(arrayListOf(post))
        assertEquals(listOf(post), db.taxonomyDao().getPostsByTaxonomy(5, 10, 0))
    }
}
