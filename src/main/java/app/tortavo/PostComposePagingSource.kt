/*
 * Turns post-list responses into ListFilter rows for a Paging 3 list, 20 per page, starting at
 * page 1. Each load writes per_page and page into queryMap and fetches through
 * PostListFetchCoroutine along with offlineMap. On success it converts each post: HTML title,
 * content and excerpt become plain text, the date is formatted as "d MMM yyyy", and an image is
 * picked. Author, tags and categories come from the _embedded block. The ApiData singleton
 * supplies the current page, page count and display settings stamped onto every row, so it must be
 * populated before loading.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.defaultData.PostSettings
import base.BaseRepository
import bindings.BindingAdapters
import callbacks.PostComposeCallback
import app.product.card.ListFilter
import exceptions.AuthFailedException
import items.PostTerm
import app.repository.PostListFetchCoroutine
import app.repository.PostListRepository
import resource.Resource
import utils.ProductUtils

class PostComposePagingSource(private val repository: PostListRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val callback: PostComposeCallback?, private val showExcerpt: Boolean, private val offlineMap: HashMap<String, Any>) : PagingSource<Int, ListFilter>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListFilter> {
        return try {
            val page = params.key ?: 1
            // These values are read once, before the fetch, so every row of this load carries them
            // as they stood then; a null ApiData instance throws and is caught below.
            val currentPage = ApiData.instance!!.currentPage
            val pageCount = ApiData.instance!!.pageCount
            queryMap["per_page"] =20
            queryMap["page"] =page
            val result = BaseRepository.safeApiCall(
                PostListFetchCoroutine(offlineMap,
                    repository, apiUrl, queryMap
                ))
            when (result) {
                is Resource.ResourceError ->
                    if (result.authFailed) {
                        // On page 1, an auth failure calls onAuthError and returns
                        // AuthFailedException so it can be told apart; later pages get the generic
                        // message instead.
                        if (page == 1) { callback!!.onAuthError(); return LoadResult.Error(AuthFailedException()) } else return LoadResult.Error(Exception("Please try again later"))
                    } else return LoadResult.Error(Exception("Please try again later"))
                is Resource.ResourceSuccess -> {
                    val data = result.data

                    val posts :ArrayList<ListFilter> = ArrayList()
                    val postsDataItems: ArrayList<ListFilter> = ArrayList()
                    if (data != null) {
                        for (i in data){
                            val listFilter = ListFilter()
                            listFilter.title = BindingAdapters.htmlToText(i.title?.rendered)
                            // content stays unset when the post has no content object, and becomes
                            // "" when the rendered text is null or empty.
                            if (i.content != null) {
                                listFilter.content = if (i.content.rendered.isNullOrEmpty()) {
                                    ""
                                } else {
                                    BindingAdapters.htmlToText(i.content.rendered)
                                }
                            }
                            listFilter.id = i.id.toString()

                            // With showExcerpt on, an empty rendered excerpt also clears content,
                            // so that row shows neither. With it off, both are set to "" for every
                            // row.
                            if (showExcerpt) {
                                if (i.excerpt != null) {
                                    listFilter.excerpt = if (i.excerpt.rendered.isNullOrEmpty()) {
                                        listFilter.content=""
                                        ""
                                    } else {
                                        BindingAdapters.htmlToText(i.excerpt.rendered)
                                    }
                                }
                            } else {
                                listFilter.excerpt = ""
                                listFilter.content = ""

                            }
                            listFilter.date =  ProductUtils.formatDate(i.date,"d MMM yyyy")
                            // featured_image_src is used if non-empty, else source_url if
                            // non-empty, else "". For example, featured "" and source "a.jpg"
                            // gives "a.jpg".
                            if (!i.featured_image_src.isNullOrEmpty()){
                                listFilter.image = i.featured_image_src
                            }else{
                                if (!i.source_url.isNullOrEmpty()){
                                    listFilter.image = i.source_url
                                }else{
                                    listFilter.image = ""
                                }
                            }
                            listFilter.sticky = i.sticky?: false
                            listFilter.currentPage = BindingAdapters.unbox(currentPage)
                            listFilter.pageCount = BindingAdapters.unbox(pageCount )
                            listFilter.selected = false
                            listFilter.link = i.link

                            // author is assigned only when the embedded author list exists and is
                            // non-empty; a null first name leaves it as "".
                            var author = ""
                            i._embedded?.author?.let {
                                if (i._embedded.author.isNotEmpty()) {
                                    if (i._embedded.author[0]?.name != null) {
                                        author = i._embedded.author[0]?.name.toString()
                                    }
                                    listFilter.author = author
                                }
                            }
                            // Tags are gathered from every term group, keeping only entries whose
                            // taxonomy is post_tag. tags is assigned only if at least one matched,
                            // so otherwise the row keeps its default.
                            val tags: ArrayList<PostTerm> = ArrayList()
                            var addTags = false
                            i._embedded?.wp_term?.let {
                                for (term in i._embedded.wp_term) {
                                    for (category in term) {
                                        if (category.taxonomy == "post_tag") {
                                            addTags = true

                                            val tag = PostTerm()
                                            tag.id = category.id.toString()
                                            tag.name = category.name
                                            tags.add(tag)
                                        }
                                    }
                                }
                                if (addTags) {
                                    listFilter.tags = tags
                                }
                            }
                            val categoryItems: ArrayList<PostTerm> = ArrayList()
                            // the first term group is taken as the post's categories
                            i._embedded?.wp_term?.let {
                                // Every entry of that group is used regardless of taxonomy; an
                                // empty wp_term list makes this index throw, which the catch turns
                                // into LoadResult.Error.
                                i._embedded.wp_term[0]?.let {
                                    for (postCategory in it) {
                                        val categoryItem = PostTerm()
                                        categoryItem.name = postCategory.name
                                        categoryItem.id = postCategory.id.toString()
                                        categoryItems.add(categoryItem)
                                    }
                                    listFilter.categories = categoryItems
                                }
                            }

            // Settings are reread for each post. When default data or post_settings is missing,
            // the row keeps its defaults; otherwise centre crop is on only when the flag equals 1,
            // and shape and ratio fall back to "soft_corner" and "1:1".
            val currentDefaultData = ApiData.instance!!.defaultData
            if (currentDefaultData != null) {
                val postListSettings: PostSettings? = currentDefaultData.theme?.app_settings?.post_settings
                if (postListSettings != null) {
                    listFilter.showCenterCropImages =
                        postListSettings.showCenterCropImagesOnPostListingPage ==1
                    listFilter.imageShape = postListSettings.imageShapeOnPostListingPage
                        ?: "soft_corner"
                    listFilter.imageRatio = postListSettings.imageRatioOnPostListingPage
                        ?: "1:1"
                }
            }

                            postsDataItems.add(listFilter)
                        }
                    }
                    posts.addAll(postsDataItems)


                    LoadResult.Page(
                        data = posts,
                        prevKey = if (page == 1) null else page - 1,
                        // a page shorter than the requested size is the last one
                        nextKey = if (data!!.isEmpty() || data.size < 20) null else page + 1
                    )
                }
            }

        } catch (exception: Exception) {
            // Any failure while mapping a single post fails the whole page, not just that row.
            exception.printStackTrace()
            LoadResult.Error(exception)
        }
    }

    /**
     * The anchor position in state is ignored, so a refresh always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ListFilter>): Int? {
       return 1
    }

}
