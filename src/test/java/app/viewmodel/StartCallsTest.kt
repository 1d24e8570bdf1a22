/*
 * Checks two start-up paths against a local StoreServer: the default-error repository refetching
 * default data and app settings, and the home view model's wish-list add and remove coroutines.
 * Outcomes are read from the Resource each call produces or from the view model's LiveData, and
 * the home test seeds a session for the token tok before building the view model.
 */
package app.viewmodel

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import app.repository.DefaultErrorAppSettingsCoroutine
import app.repository.DefaultErrorDefaultDataCoroutine
import app.repository.DefaultErrorRepository
import app.repository.HomeRepository
import app.syteno.android.network.models.wishlist.AddWishList
import base.ViewModelFactory
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class StartCallsTest {
    private val server = StoreServer().start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = ApiService.create(server.baseUrl)

    @After fun stop() = server.stop()

    @Test
    fun defaultErrorRefreshFetchesDefaultDataAndSettings() = runBlocking {
        val repository = DefaultErrorRepository(api)
        // Both fetches go through safeApiCall, so a failure comes back as a ResourceError instead
        // of throwing.
        val defaultData = repository.safeApiCall { DefaultErrorDefaultDataCoroutine(repository, "en")() }
        val settings = repository.safeApiCall { DefaultErrorAppSettingsCoroutine(repository, "en")() }
        assertEquals("$", (defaultData as Resource.ResourceSuccess).data.currency_symbol)
        assertEquals(2, (settings as Resource.ResourceSuccess).data.number_of_decimals)
    }

    @Test
    fun homeWishListAddsRemovesCountsA409AsDoneAndRefusesAWrongToken() = runBlocking {
        server.store.add("sessions", JsonObject().apply { addProperty("tok", 1) })
        val viewModel = ViewModelFactory(HomeRepository(api), app).create(HomeViewModel::class.java)
        val answers = mutableListOf<Boolean>()
        HomeWishListCoroutine(viewModel, "wishlist", AddWishList(2), "tok") { answers += it }.execute()
        assertEquals(listOf("2"), (viewModel.wishListLiveData.value as Resource.ResourceSuccess).data)
        HomeWishListCoroutine(viewModel, "wishlist", AddWishList(2), "tok") { answers += it }.execute()
        // The duplicate add of product 2 stores a 409 error, yet its callback still answers true,
        // as the second entry of answers shows.
        assertEquals(409, (viewModel.wishListLiveData.value as Resource.ResourceError).errorCode)
        HomeRemoveFromWishListCoroutine(viewModel, "wishlist", AddWishList(2, remove = true), "tok") { answers += it }.execute()
        assertEquals(emptyList<String>(), (viewModel.removeWishListLiveData.value as Resource.ResourceSuccess).data)
        HomeRemoveFromWishListCoroutine(viewModel, "wishlist", AddWishList(2, remove = true), "wrong") { answers += it }.execute()
        // Removing with an unknown token stores a 401 error and is the only call answered false.
        assertEquals(401, (viewModel.removeWishListLiveData.value as Resource.ResourceError).errorCode)
        assertEquals(listOf(true, true, true, false), answers)
    }
}
