/*
 * Loads one refresh page from PostComposePagingSource over a stub server and checks how each post
 * is mapped into a ListFilter, using post list settings taken from the ApiData singleton. It also
 * checks that an authentication failure comes back as an error result and triggers a single
 * callback.
 */
package app.tortavo

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.product.card.ListFilter
import app.repository.PostListRepository
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.defaultData.AppSettings
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.defaultData.PostSettings
import app.syteno.android.network.models.defaultData.Theme
import callbacks.PostComposeCallback
import exceptions.AuthFailedException
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.AppSession
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class PostComposePagingSourceTest {
    private val server = StoreServer().start()
    init { AppSession.amsClientId = "app-1"; AppSession.amsClientSecret = "secret-1" }
    private var authErrors = 0
    /**
     * A null database and cache leave the repository with only the network path, and the callback
     * counts auth errors.
     */
    private val source = PostComposePagingSource(
        PostListRepository(ApiService.create(server.baseUrl), null, null), "wp/v2/posts", hashMapOf(),
        object : PostComposeCallback { override fun onAuthError() { authErrors++ } }, true, hashMapOf()
    )

    @After
    fun stop() = server.stop()

    /**
     * Loads a refresh with a null key, asking for 20 items with placeholders off.
     */
    private fun load(): LoadResult<Int, ListFilter> = runBlocking { source.load(LoadParams.Refresh(null, 20, false)) }

    @Test
    fun mapsPostsAndEndsOnAShortPage() {
        val settings = PostSettings(showCenterCropImagesOnPostListingPage = 1, imageShapeOnPostListingPage = "circle")
        // Replaces the singleton so the mapping reads these settings, and the crop flag 1 and the
        // circle shape reappear on each item.
        ApiData.instance = ApiData().apply { defaultData = DefaultData(theme = Theme(AppSettings(post_settings = settings))) }
        val page = load() as LoadResult.Page
        // The server returns fewer items than the 20 asked for, and the source answers that with
        // no next key.
        assertNull(page.nextKey)
        val first = page.data[0]
        assertEquals(listOf("Spring – new arrivals", "Body of Spring – new arrivals & more", "About Spring – new arrivals", "5 Mar 2024"),
            listOf(first.title, first.content, first.excerpt, first.date))
        assertEquals(listOf("https://shop.example/img/101.png", "Ada Writer", "circle", "1:1"), listOf(first.image, first.author, first.imageShape, first.imageRatio))
        assertEquals(listOf("21" to "Tag 21"), first.tags!!.map { it.id to it.name })
        assertEquals(listOf("3" to "Category 3"), first.categories!!.map { it.id to it.name })
        assertTrue(first.showCenterCropImages && first.sticky)
        // A post without an image maps to an empty string, not null.
        assertEquals("", page.data[2].image)
    }

    @Test
    fun authFailureOnTheFirstPageTellsTheCallback() {
        ApiData.getInstance()
        // This is set after getInstance, so the request goes out with a secret the stub server
        // rejects.
        AppSession.amsClientSecret = "wrong"
        assertTrue((load() as LoadResult.Error).throwable is AuthFailedException)
        assertEquals(1, authErrors)
    }
}
