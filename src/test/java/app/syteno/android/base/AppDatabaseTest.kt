/*
 * Opens the app database, drops Room's identity table, then opens the same file through a new
 * builder so Room has to validate the schema; the test passes if that open throws nothing.
 */
package app.syteno.android.base

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun opensAndPassesItsSchemaCheck() = runBlocking<Unit>(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = AppDatabase.getDBInstance(context)
        // Without room_master_table, Room checks all thirteen tables against the schema when the file is next opened.
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        // Reading writableDatabase forces the open and its check, and close releases this second
        // instance.
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build().apply { openHelper.writableDatabase; close() }
    }
}
