/*
 * Exercises content view models, repositories and paging sources against a local StoreServer:
 * menus, categories, pages, custom pages, listings, the admin app list with logout, and web-view
 * data. The init block sets the AppSession client id, secret and bearer token each test starts
 * from, and some tests overwrite one of them to provoke an auth failure. told is the shared slot
 * that callbacks write to, holding a page count on success or -1 on an auth error. Paged flows are
 * turned into plain lists by items, and PagesPagingSource is called directly through pages to
 * check keys and callbacks.
 */
package app.viewmodel

import android.os.Looper.getMainLooper
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.repository.*
import app.syteno.android.network.models.customApi.pages.CustomPageList
import app.syteno.android.network.models.pagesData.PagesData
import app.tortavo.PagesPagingSource
import base.BaseRepository
import base.ViewModelFactory
import callbacks.PagesCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PagesRepository
import resource.Resource
import session.AppSession
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class ContentCallsTest {
    private val server = StoreServer().start()
    private val api = ApiService.create(server.baseUrl)
    private var told = 0

    /**
     * JUnit builds a new instance per test, so these values are reset before every test, undoing
     * changes such as the wrong secret set below.
     */
    init { AppSession.amsClientId = "app-1"; AppSession.amsClientSecret = "secret-1"; AppSession.authToken = "admin-token" }

    @After fun stop() = server.stop()

    private inline fun <reified T : ViewModel> vm(repo: BaseRepository) =
        ViewModelFactory(repo, RuntimeEnvironment.getApplication()).create(T::class.java)

    /**
     * Throws ClassCastException unless the resource is a success, so any failed call fails the
     * test.
     */
    private fun <T> ok(r: Resource<T>?) = (r as Resource.ResourceSuccess).data

    private fun <T : Any> items(flow: Flow<PagingData<T>>): List<T> {
        val p = object : PagingDataPresenter<T>() { override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {} }
        val job = MainScope().launch { flow.collectLatest { p.collectFrom(it) } }
        // This loop never returns early: it idles and sleeps 20 ms only while nothing has loaded,
        // so after about two seconds it returns an empty list, which wrongBearerTokenIsRefused
        // relies on.
        repeat(100) { if (p.size == 0) { shadowOf(getMainLooper()).idle(); Thread.sleep(20) } }
        // Cancelling stops collection so the MainScope job does not outlive the test.
        job.cancel()
        return p.snapshot().items
    }

    private fun pages(key: Int?) = runBlocking {
        // A null key means the first page and is sent as a Refresh, any other key as an Append;
        // both ask for 20 items without placeholders.
        PagesPagingSource(PagesRepository(api), "content/pages", HashMap(), object : PagesCallback {
            override fun onAuthError() { told = -1 }
            override fun onPagesLoaded(data: PagesData) { told = data.size }
        }).load(if (key == null) LoadParams.Refresh(null, 20, false) else LoadParams.Append(key, 20, false))
    }

    @Test fun menusFillPrimaryAndSecondary() {
        val m = vm<MenuViewModel>(MenuRepository(api))
        runBlocking { MenuPrimaryMenuFetch(m, "en", "USD"); MenuSecondaryMenuFetch(m, "en", "USD") }
        assertEquals(listOf("Home", "Shop", "Cart"), ok(m.primaryMenu.value).map { it.title })
        assertEquals(listOf("About us", "Contact"), ok(m.secondaryMenu.value).map { it.title })
    }

    @Test fun blogAndCustomCategories() {
        val c = vm<CategoryViewModel>(CategoryRepository(api))
        runBlocking { BlogCategoriesCoroutine(c, "t")(); CustomCategoriesCoroutine(c, "t")() }
        assertEquals("Local", ok(c.blogCategories.value)[0].children!![0].name)
        assertEquals("Boots", ok(c.customCategories.value)[0].children!![0].name)
    }

    @Test fun pagesLoadTwentyAPage() {
        val page = pages(null) as LoadResult.Page
        // onPagesLoaded reported the 20 items of the full first page, and the next key is 2.
        assertEquals(20, told)
        assertEquals(listOf("About us", "2", "0"), page.data[1].let { listOf(it.title, it.id, it.parent) })
        assertEquals(2, page.nextKey)
    }

    @Test fun pagesShortLastPageHasNoNextKey() {
        // The second page holds only 5 of the 20 asked for, and paging ends with a null next key.
        val page = pages(2) as LoadResult.Page
        assertEquals(5, page.data.size)
        assertNull(page.nextKey)
    }

    @Test fun pagesAuthFailureOnPageOneCallsOnAuthError() {
        // A wrong client secret makes the first page fail with LoadResult.Error and calls
        // onAuthError, which sets told to -1.
        AppSession.amsClientSecret = "wrong"
        assertTrue(pages(null) is LoadResult.Error)
        assertEquals(-1, told)
    }

    @Test fun customPagesSearchedAndFiltered() {
        val v = vm<CustomPagesViewModel>(CustomPagesRepository(api))
        v.listener = object : PagesListener { override fun onPagesLoaded(data: CustomPageList) { told = data.size } }
        // query and params are set before state is collected, so the search and the type filter
        // are in the first request.
        v.query = "events"; v.params["type"] = "event"
        val list = items(v.state)
        assertEquals(listOf("Events", "Summer events"), list.map { it.title })
        assertEquals("music", list[0].tags!![0].text)
        assertEquals(2, told)
    }

    @Test fun pageDetailDataPagesTheDetails() {
        val list = items(vm<PageDetailViewModel>(DetailsRepository(api, null, null)).pageDetailData)
        assertEquals("https://site.example/about-us", list[1].link)
    }

    @Test fun listingsReadQueryAndFiltersWhenBuilt() {
        val v = vm<ListingStateViewModel>(ListingRepository(api))
        v.query = "flat"; v.filters["city"] = "Paris"
        // Only listings matching both the query and the city filter, ids 2 and 4, come back.
        assertEquals(listOf(2, 4), items(v.state).map { it.get("id").asInt })
    }

    @Test fun myAppsListedThenLoggedOut() {
        val r = MyAppsRepository(api)
        val v = vm<AdminLogoutViewModel>(r)
        v.listener = object : AdminLogoutListener { override fun onAuthError() { told = -1 } }
        v.userToken = "u1"
        assertEquals(listOf("Shop app", "News app"), items(v.state).map { it.get("name").asString })
        assertEquals(3, runBlocking { MyAppsFetchAppsCoroutine(r, HashMap())() }.size)
        assertEquals("Summer sale", ok(runBlocking { MyAppsRequestRepository(api).fetchData("banner", HashMap()) }).asJsonObject["text"].asString)
        runBlocking { MyAppsLogoutCoroutine(r)() }
        // After one logout a second logout fails with 401, which safeApiCall returns as a
        // ResourceError.
        assertEquals(401, (runBlocking { r.safeApiCall { MyAppsLogoutCoroutine(r)() } } as Resource.ResourceError).errorCode)
    }

    @Test fun wrongBearerTokenIsRefused() {
        // A bearer token the server does not know leaves the list empty and triggers onAuthError.
        AppSession.authToken = "stolen"
        val v = vm<AdminLogoutViewModel>(MyAppsRepository(api))
        v.listener = object : AdminLogoutListener { override fun onAuthError() { told = -1 } }
        assertTrue(items(v.state).isEmpty())
        assertEquals(-1, told)
    }

    @Test fun webviewCustomApiData() {
        val data = runBlocking { WebviewCustomApiDataCoroutine(WebviewRepository(api), "hours")() }
        assertEquals("18:00", data.asJsonObject["close"].asString)
    }

}
