/*
 * A singleton Room database exposing five DAOs. Its clearAllTables deletes every listed table in
 * one transaction, then checkpoints the WAL and compacts the file. getDBInstance creates the
 * instance once and returns that same instance after.
 */
package app.syteno.android.base

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.BlogCategoryDao
import dao.MenuDao
import dao.PageDao
import dao.PostDao
import dao.TaxonomyDao

/**
 * The app's Room database; Room builds its schema class AppDatabase_Impl from this class's name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun pageDao(): PageDao
    abstract fun blogCategoryDao(): BlogCategoryDao
    abstract fun menuDao(): MenuDao
    abstract fun postDao(): PostDao
    abstract fun taxonomyDao(): TaxonomyDao

    /**
     * This must run off the main thread. If a DELETE throws, endTransaction rolls back the
     * deletes, but the checkpoint and VACUUM still run.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so this runs after endTransaction and is
            // skipped while a transaction is still open.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        private val TABLES = listOf(
            "pages", "page_details", "categories", "blog_categories", "custom_post", "all_blog_categories",
            "async_dashboard", "post_details", "posts", "main_taxonomy", "custom_post_details", "primary_menu",
            "secondary_menu"
        )

        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the app, opened on the first call. */
        fun getDBInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The null check is repeated under the lock. @Volatile makes the stored instance
                // visible to other threads, and the application context keeps the database from
                // holding an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build().also { instance = it }
            }
    }
}
