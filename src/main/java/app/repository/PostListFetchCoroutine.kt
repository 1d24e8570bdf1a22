/*
 * Produces one page of posts for a list screen, either read back from the local database or
 * fetched from the server and then mirrored into it. The repository's cache decides which. A
 * present, unexpired cache means the database is read, while a missing or expired one means a
 * network call through the repository's api, headers and parse helpers. The item_type parameter
 * picks between the custom-post and plain-post tables on both paths, and custom posts are stored
 * and read back under their rest_base. When AppConfig.useDatabase is off, a fresh cache yields an
 * empty list and fetched posts are not stored.
 */
package app.repository

import app.syteno.android.base.AppDatabase
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Excerpt
import app.syteno.android.network.models.postDetailResponse.Embedded
import app.syteno.android.network.models.postsData.PostsData
import app.syteno.android.network.models.postsData.PostsDataItem
import app.syteno.android.network.models.postsData.Title

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement

import config.AppConfig
import entity.CustomPostEntity
import entity.PostEntity

/**
 * Implements a suspend function type, so an instance can be invoked directly or passed wherever a
 * suspend () -> PostsData is expected. params carries the routing values and query the paging
 * values sent to the server.
 */
class PostListFetchCoroutine(
    private val params: HashMap<String, Any>,
    private val repository: PostListRepository,
    private val path: String,
    private val query: HashMap<String, Any>
) : suspend () -> PostsData {
    override suspend fun invoke(): PostsData {
        // Each routing value falls back to an empty string when its key is absent, while a present
        // value that is not a String makes the cast throw.
        val restBase = params.getOrElse("rest_base") { "" } as String
        val postType = params.getOrElse("post_type") { "" } as String
        val itemType = params.getOrElse("item_type") { "" } as String
        val id = params.getOrElse("id") { "" } as String

        // Only a cache that exists and reports itself unexpired sends the call to the database,
        // and both a null and an expired cache go to the network.
        val isCacheExpired = repository.cache == null || repository.cache!!.isExpired()

        if (!isCacheExpired) {
            if (AppConfig.useDatabase) {
                val postsData = PostsData()
                val postsItems = ArrayList<PostsDataItem>()
                // per_page and page must be present with integer text, since both are parsed from
                // their string form.
                val perPageDatabase = query["per_page"].toString().toInt()
                // This gives the offset into the stored rows. Page 3 with 10 per page skips 20
                // rows, and both page 0 and page 1 start at row 0.
                var page = query["page"].toString().toInt()

                // Apply start index only if page != 0
                val start = if (page != 0) (page-1)  * perPageDatabase else 0

                if (itemType == "custom_post_type") {
                    // An empty id reads the table page by page with no filter, and any other id is
                    // parsed as a taxonomy id that limits the rows to that term.
                    val customPosts: ArrayList<CustomPostEntity>? = if(id.isEmpty() && id.toIntOrNull() == null){
                        repository.database?.taxonomyDao()?.getCustomPosts(perPageDatabase, start,restBase)
                    }else{
                        repository.database?.taxonomyDao()?.getCustomPostsByTaxonomy(id.toInt(), perPageDatabase, start,restBase)
                    }
                    // A null result, from a missing database or DAO, or an empty page leaves
                    // postsItems empty, so an empty PostsData is returned.
                    if (customPosts != null && customPosts.isNotEmpty()) {

                        for (customPost in customPosts) {
                            // Stored content and excerpt may be null. They are rebuilt as the list
                            // model's types with protected false and empty rendered text, and a
                            // missing author becomes 0.
                            val contentVal = customPost.content
                            val contentPro = contentVal?.protected ?: false
                            val contentRen = contentVal?.rendered ?: ""
                            val contentValue = app.syteno.android.network.models.postsData.Content(contentPro, contentRen)
                            val customPostExcerpt = customPost.excerpt
                            val excerptPro = customPostExcerpt?.protected ?: false
                            val excerptRed = customPostExcerpt?.rendered ?: ""
                            val excerptValue = app.syteno.android.network.models.postsData.Excerpt(excerptPro, excerptRed)
                            // The entity keeps the post id as a string, so it is turned back into
                            // an Int for the list item.
                            val customID = customPost.postId.toInt()
                            val authorID = customPost.author ?: 0
                            val title = Title(customPost.title)

                            // Only the fields kept in CustomPostEntity are filled, and every other
                            // constructor slot of PostsDataItem is passed as null.
                            val item = PostsDataItem(null,
                                null, null, authorID, null, null, null, contentValue, customPost.date, null, excerptValue,
                                customPost.featuredImage, null, null, customPost.format, null, customID, customPost.link, null, customPost.modified, null, null, customPost.slug, customPost.status, customPost.sticky, null, null, title, customPost.type, customPost.embedded, null)

                           
                            postsItems.add(item)
                        }
                    }
                    postsData.addAll(postsItems)
                } else {
                    // This follows the same paging and taxonomy rule as the custom branch, but
                    // against the plain-post queries, which take no rest_base.
                    val posts: ArrayList<PostEntity>? = if(id.isEmpty() && id.toIntOrNull() == null){
                        repository.database?.taxonomyDao()?.getPosts(perPageDatabase, start)
                    }else{
                        repository.database?.taxonomyDao()?.getPostsByTaxonomy(id.toInt(), perPageDatabase, start)
                    }
                    if (posts != null && posts.isNotEmpty()) {
                        for (post in posts) {

                            val postContent = post.content
                            val contentPro = postContent?.protected ?: false
                            val contentRen = postContent?.rendered ?: ""
                            val contentValue = app.syteno.android.network.models.postsData.Content(contentPro, contentRen)
                            val postExcerpt = post.excerpt
                            val excerptPro = postExcerpt?.protected ?: false
                            val excerptRed = postExcerpt?.rendered ?: ""
                            val excerptValue = app.syteno.android.network.models.postsData.Excerpt(excerptPro, excerptRed)
                            val customID = post.postId.toInt()
                            val authorID = post.author ?: 0
                            val title = Title(post.title)

                            val item = PostsDataItem(
                                null,
                                null,
                                null,
                                authorID,
                                null,
                                null,
                                null,
                                contentValue,
                                post.date,
                                null,
                                excerptValue,
                                post.featuredImage,
                                null,
                                null,
                                post.format,
                                null,
                                customID,
                                post.link,
                                null,
                                post.modified,
                                null,
                                null,
                                post.slug,
                                post.status,
                                post.sticky,
                                null,
                                null,
                                title,
                                post.type,
                                post.embedded, null
                            )

                            postsItems.add(item)

                        }
                    }
                    postsData.addAll(postsItems)
                }

                // The page holds at most per_page items, and the server is not contacted on this
                // path.
                return postsData

            } else {
                // With the database switched off, a fresh cache returns an empty list rather than
                // calling the server.
                return PostsData()
            }
        } else {
            // Fetch the posts from the network
            val result = repository.api.getPosts(path, repository.createHeaders(), query)
            // The raw result is kept alongside the parsed list because term ids are read from the
            // raw JSON below, not from the parsed items.
            val postsData: PostsData = repository.parse(result)

            // Mirror the fetched posts into the database
            if(AppConfig.useDatabase) {
                // Entities for the whole page are collected here and written in a single insert
                // call after the loop.
                val postEntities = ArrayList<PostEntity>()
                val customPostEntities = ArrayList<CustomPostEntity>()

                // These Content and Excerpt are the common model types stored in entities,
                // distinct from the postsData types built when reading back.
                var postContent: Content

                for (i in 0 until postsData.size) {
                    val postItem = postsData.get(i)
                    val postContentVal = postItem.content
                    val contentPro = postContentVal?.protected ?: false
                    val contentRen = postContentVal?.rendered ?: ""
                    postContent = Content(contentPro, contentRen)
                    val postExcerpt = postItem.excerpt
                    val excerptPro = postExcerpt?.protected ?: false
                    val excerptRed = postExcerpt?.rendered ?: ""
                    val postExcerptValue = Excerpt(excerptPro, excerptRed)
                    val gson = Gson()

                    // Maps each JSON field name to its list of ids, and stays empty when the
                    // response is not a JSON array.
                    val terms = HashMap<String, List<Int>>()


                    if (result.isJsonArray) {
                        val postsList = result.asJsonArray
                        // Index i pairs the raw element with the parsed item, which relies on
                        // parse yielding one item per array element in the same order.
                        val post = postsList[i]
                        val postJson = gson.toJsonTree(post)

                        val parsedTerms = HashMap<String, ArrayList<Int>>()

                        // Keep only the fields that are non-empty arrays of numeric ids
                        if (postJson.isJsonObject) {
                            for ((key, value) in postJson.asJsonObject.entrySet()) {
                                if (value.isJsonArray) {
                                    val jsonArray = value.asJsonArray
                                    // For example, [3, 7] is kept, while [] and [1, "x"] are both
                                    // skipped, so a field is stored whole or not at all.
                                    val isIntArray = jsonArray.size() != 0 && jsonArray.all {
                                        !it.isJsonNull && it.isJsonPrimitive && it.asJsonPrimitive.isNumber
                                    }

                                    if (isIntArray) {
                                        val ids = ArrayList<Int>()
                                        for (element in jsonArray) {
                                            if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
                                                ids.add(element.asInt)
                                            }
                                        }

                                        parsedTerms[key] = ids
                                    }
                                }
                            }
                        }

                        terms.putAll(parsedTerms)
                    }

                    // Custom posts also store restBase and postType, and the read path filters
                    // custom rows by that same rest_base.
                    if (itemType == "custom_post_type") {
                        val customPostItem = CustomPostEntity(
                            (postsData.get(i).id ?: 0).toString(),
                            postItem.author,
                            postContent,
                            postsData.get(i).date ?: "",
                            postExcerptValue,
                            postsData.get(i).featured_image_src ?: "",
                            postsData.get(i).format ?: "",
                            postsData.get(i).link ?: "",
                            postsData.get(i).modified ?: "",

                            postsData.get(i).slug ?: "",
                            postsData.get(i).status ?: "",
                            postsData.get(i).sticky ?: false,
                            postsData.get(i).title?.rendered ?: "",
                            postsData.get(i).type ?: "",
                            postsData.get(i)._embedded,
                            terms,
                            restBase,
                            postType
                        )
                        customPostEntities.add(customPostItem)
                    } else {
                        val postItemCreate = PostEntity(
                            postsData.get(i).id.toString(),
                            postItem.author,
                            postContent,
                            postsData.get(i).date ?: "",
                            postExcerptValue,
                            postsData.get(i).featured_image_src ?: "",
                            postsData.get(i).format ?: "",
                            postsData.get(i).link ?: "",
                            postsData.get(i).modified ?: "",

                            postsData.get(i).slug ?: "",
                            postsData.get(i).status ?: "",
                            postsData.get(i).sticky ?: false,
                            postsData.get(i).title?.rendered ?: "",
                            postsData.get(i).type ?: "",
                            postsData.get(i)._embedded,
                            terms
                        )

                        postEntities.add(postItemCreate)
                    }

                }

                // If the database or DAO is null, nothing is stored, yet the fetched page is still
                // returned.
                if (itemType == "custom_post_type") {

                    repository.database?.taxonomyDao()?.insertCustomPosts(customPostEntities)
                } else {
                    repository.database?.taxonomyDao()?.insertPosts(postEntities)
                }
            }



            // The network result is returned as parsed, and the stored entities are not read back.
            return postsData
        }
    }
}
