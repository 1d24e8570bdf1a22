/*
 * Writes and reads posts and custom posts. Inserts go through Room insertion adapters, inside one
 * transaction per batch, with bindPost filling the sixteen shared columns by position and custom
 * posts adding two more. Reads go through the generic query helper, which binds arguments in
 * order, walks the cursor and maps each row with readPost or readCustomPost, turning JSON columns
 * back into objects with the shared Gson instance. The column order in each INSERT, the bind
 * indices and the entity constructor order must stay in step.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Excerpt
import app.syteno.android.network.models.postDetailResponse.Embedded
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.CustomPostEntity
import entity.PostEntity

/** Room's implementation of [TaxonomyDao]; Content, Excerpt, Embedded and the term map are kept as JSON text. */
class TaxonomyDao_Impl(private val __db: RoomDatabase) : TaxonomyDao {
    private val gson = Gson()
    /**
     * TypeToken keeps the full generic map type, which a plain Class object cannot carry, so
     * termMap gets back a map of Int lists.
     */
    private val termMapType = object : TypeToken<HashMap<String, List<Int>>>() {}.type

    /**
     * INSERT OR REPLACE: a post whose post_id is already stored replaces the whole existing row
     * instead of failing.
     */
    private val __insertionAdapterOfPostEntity = object : EntityInsertionAdapter<PostEntity>(__db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `posts` (`post_id`,`author`,`content`,`date`,`excerpt`,`featured_image`,`format`,`link`,`modified`,`slug`,`status`,`sticky`,`title`,`type`,`embedded`,`taxonomyMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PostEntity) {
            bindPost(statement, entity.postId, entity.author, entity.content, entity.date, entity.excerpt, entity.featuredImage,
                entity.format, entity.link, entity.modified, entity.slug, entity.status, entity.sticky, entity.title,
                entity.type, entity.embedded, entity.taxonomyMap)
        }
    }

    private val __insertionAdapterOfCustomPostEntity = object : EntityInsertionAdapter<CustomPostEntity>(__db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `custom_post` (`post_id`,`author`,`content`,`date`,`excerpt`,`featured_image`,`format`,`link`,`modified`,`slug`,`status`,`sticky`,`title`,`type`,`embedded`,`taxonomyMap`,`rest_base`,`post_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CustomPostEntity) {
            bindPost(statement, entity.postId, entity.author, entity.content, entity.date, entity.excerpt, entity.featuredImage,
                entity.format, entity.link, entity.modified, entity.slug, entity.status, entity.sticky, entity.title,
                entity.type, entity.embedded, entity.taxonomyMap)
            // Positions 17 and 18 follow the sixteen that bindPost fills and match rest_base and
            // post_type at the end of the column list.
            statement.bindString(17, entity.rest_base)
            statement.bindString(18, entity.post_type)
        }
    }

    /**
     * All rows of one call are written in a single transaction, so a failing row leaves none of
     * the batch saved and its exception propagates.
     */
    override fun insertPosts(posts: ArrayList<PostEntity>) = inTransaction { __insertionAdapterOfPostEntity.insert(posts) }

    override fun insertCustomPosts(posts: ArrayList<CustomPostEntity>) = inTransaction { __insertionAdapterOfCustomPostEntity.insert(posts) }

    override fun getPosts(limit: Int, offset: Int): ArrayList<PostEntity> =
        query("SELECT * FROM posts ORDER BY date DESC LIMIT ? OFFSET ?", limit, offset) { readPost(it) }

    /**
     * Arguments are passed in placeholder order: the term id comes before limit and offset because
     * the EXISTS clause precedes LIMIT.
     */
    override fun getPostsByTaxonomy(id: Int, limit: Int, offset: Int): ArrayList<PostEntity> =
        query("SELECT * FROM posts WHERE ${hasTerm()} ORDER BY date DESC LIMIT ? OFFSET ?", id, limit, offset) { readPost(it) }

    override fun getCustomPosts(limit: Int, offset: Int, restBase: String): ArrayList<CustomPostEntity> =
        query("SELECT * FROM custom_post WHERE rest_base = ? ORDER BY date DESC LIMIT ? OFFSET ?", restBase, limit, offset) { readCustomPost(it) }

    /**
     * rest_base is bound first, then the term id, then limit and offset, which mirrors where each
     * ? appears in the text.
     */
    override fun getCustomPostsByTaxonomy(id: Int, limit: Int, offset: Int, restBase: String): ArrayList<CustomPostEntity> =
        query("SELECT * FROM custom_post WHERE rest_base = ? AND ${hasTerm()} ORDER BY date DESC LIMIT ? OFFSET ?", restBase, id, limit, offset) { readCustomPost(it) }

    /**
     * Turns the named :id of the shared clause into ?, so its value takes the next position in the
     * argument list; for example, rest_base = ? AND EXISTS(... = ?) binds restBase and then id.
     */
    private fun hasTerm() = TaxonomyDao.HAS_TERM.replace(":id", "?")

    /**
     * Success is marked only if block returns normally; endTransaction in finally then commits, or
     * rolls back when block threw.
     */
    private fun inTransaction(block: () -> Unit) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            block()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs one read query: it binds args to placeholders 1 upward, maps every cursor row with read
     * and returns the rows in cursor order, or an empty list when nothing matches.
     */
    private fun <T> query(sql: String, vararg args: Any, read: (Cursor) -> T): ArrayList<T> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        // Int arguments bind as integers, so LIMIT, OFFSET and term-id comparisons see numbers;
        // anything else, such as restBase, binds as its text form.
        args.forEachIndexed { i, arg ->
            if (arg is Int) statement.bindLong(i + 1, arg.toLong()) else statement.bindString(i + 1, arg.toString())
        }
        __db.assertNotSuspendingTransaction()
        val cursor = dbQuery(__db, statement, false, null)
        try {
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(read(cursor))
            return result
        } finally {
            // The cursor is closed and the statement released back to Room's pool even when a row
            // fails to map.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Fills positions 1 to 16 to match the column list of both INSERT statements; nullable values
     * become SQL NULL and objects become JSON text.
     */
    private fun bindPost(
        statement: SupportSQLiteStatement, postId: String, author: Int?, content: Content?, date: String, excerpt: Excerpt?,
        featuredImage: String, format: String, link: String, modified: String, slug: String, status: String, sticky: Boolean,
        title: String, type: String, embedded: Embedded?, taxonomyMap: HashMap<String, List<Int>>
    ) {
        statement.bindString(1, postId)
        if (author == null) statement.bindNull(2) else statement.bindLong(2, author.toLong())
        bindJson(statement, 3, content)
        statement.bindString(4, date)
        bindJson(statement, 5, excerpt)
        statement.bindString(6, featuredImage)
        statement.bindString(7, format)
        statement.bindString(8, link)
        statement.bindString(9, modified)
        statement.bindString(10, slug)
        statement.bindString(11, status)
        // sticky is stored as 1 or 0, and reads treat any non-zero value as true.
        statement.bindLong(12, if (sticky) 1L else 0L)
        statement.bindString(13, title)
        statement.bindString(14, type)
        bindJson(statement, 15, embedded)
        // The term map is never null, so this column always holds JSON; an empty map, for example,
        // is stored as {}.
        statement.bindString(16, gson.toJson(taxonomyMap))
    }

    private fun bindJson(statement: SupportSQLiteStatement, index: Int, value: Any?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, gson.toJson(value))
    }

    /**
     * SQL NULL comes back as null; otherwise Gson parses the text into type, which reverses
     * bindJson.
     */
    private fun <T> Cursor.json(column: String, type: Class<T>): T? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else gson.fromJson(getString(index), type)
    }

    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))

    /**
     * The NULL check comes first because getInt alone cannot tell a missing author from a stored
     * number.
     */
    private fun Cursor.author(): Int? = getColumnIndexOrThrow("author").let { if (isNull(it)) null else getInt(it) }

    private fun Cursor.termMap(): HashMap<String, List<Int>> = gson.fromJson(text("taxonomyMap"), termMapType)

    /**
     * Arguments follow PostEntity's constructor order, and getColumnIndexOrThrow throws if a named
     * column is missing from the result.
     */
    private fun readPost(c: Cursor) = PostEntity(
        c.text("post_id"), c.author(), c.json("content", Content::class.java), c.text("date"),
        c.json("excerpt", Excerpt::class.java), c.text("featured_image"), c.text("format"), c.text("link"),
        c.text("modified"), c.text("slug"), c.text("status"), c.getInt(c.getColumnIndexOrThrow("sticky")) != 0,
        c.text("title"), c.text("type"), c.json("embedded", Embedded::class.java), c.termMap()
    )

    private fun readCustomPost(c: Cursor) = CustomPostEntity(
        c.text("post_id"), c.author(), c.json("content", Content::class.java), c.text("date"),
        c.json("excerpt", Excerpt::class.java), c.text("featured_image"), c.text("format"), c.text("link"),
        c.text("modified"), c.text("slug"), c.text("status"), c.getInt(c.getColumnIndexOrThrow("sticky")) != 0,
        c.text("title"), c.text("type"), c.json("embedded", Embedded::class.java), c.termMap(), c.text("rest_base"),
        c.text("post_type")
    )
}
