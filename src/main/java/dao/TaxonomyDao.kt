/*
 * Room queries that store mirrored posts and custom posts and read them back one page at a time,
 * optionally keeping only rows that carry one term id. Custom posts are further split by their
 * rest_base value.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.CustomPostEntity
import entity.PostEntity

/** Mirrored posts and custom posts, read back a page at a time (newest first). */
@Dao
interface TaxonomyDao {
    /**
     * Paging works by offset: limit 20 with offset 40 skips the 40 newest rows and returns rows 41
     * to 60, with dates compared as text.
     */
    @Query("SELECT * FROM custom_post WHERE rest_base = :restBase ORDER BY date DESC LIMIT :limit OFFSET :offset")
    fun getCustomPosts(limit: Int, offset: Int, restBase: String): ArrayList<CustomPostEntity>?

    @Query("SELECT * FROM custom_post WHERE rest_base = :restBase AND $HAS_TERM ORDER BY date DESC LIMIT :limit OFFSET :offset")
    fun getCustomPostsByTaxonomy(id: Int, limit: Int, offset: Int, restBase: String): ArrayList<CustomPostEntity>?

    @Query("SELECT * FROM posts ORDER BY date DESC LIMIT :limit OFFSET :offset")
    fun getPosts(limit: Int, offset: Int): ArrayList<PostEntity>?

    @Query("SELECT * FROM posts WHERE $HAS_TERM ORDER BY date DESC LIMIT :limit OFFSET :offset")
    fun getPostsByTaxonomy(id: Int, limit: Int, offset: Int): ArrayList<PostEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCustomPosts(posts: ArrayList<CustomPostEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts(posts: ArrayList<PostEntity>)

    /**
     * HAS_TERM is const so it can be spliced into the annotation strings; the implementation swaps
     * its :id for a positional placeholder.
     */
    companion object {
        /** The row's taxonomyMap (JSON `{"categories":[3,7],...}`) holds the term id :id in one of its lists. */
        const val HAS_TERM = "EXISTS (SELECT 1 FROM json_each(taxonomyMap) AS terms, json_each(terms.value) AS term WHERE term.value = :id)"
    }
}
