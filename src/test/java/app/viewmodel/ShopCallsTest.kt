/*
 * Runs the shop-side view models and repositories, covering product lists, wish lists, product
 * details, reviews, rewards, cart, coupons, payments and orders, against a local StoreServer. The
 * server is seeded with a session that maps TOKEN to customer 1 before ApiService is built, and
 * its URL is also stored in AppConfig. ok and code unwrap a Resource as success data or error code
 * and throw ClassCastException on the other kind, so an unexpected result fails the test at once.
 * until polls for results produced asynchronously, as with paged reviews and order payment.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.repository.*
import app.syteno.android.network.models.cart.VerifyCartItems
import app.syteno.android.network.models.order.GetOrderDetails
import app.syteno.android.network.models.submitReview.SubmitReviewData
import app.syteno.android.network.models.userProfile.UserProfileData
import app.syteno.android.network.models.wishlist.AddWishList
import base.BaseRepository
import base.ViewModelFactory
import com.google.gson.JsonObject
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Resource
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class ShopCallsTest {
    /**
     * This sessions entry is what makes TOKEN accepted, while any other token, such as wrong in
     * productDetails, is refused with 401.
     */
    private val server = StoreServer().start().apply { store.add("sessions", JsonObject().apply { addProperty(TOKEN, 1) }) }
    private val api = ApiService.create(server.baseUrl.also { AppConfig.baseUrl = it })

    @After fun stop() = server.stop()

    private inline fun <reified V : ViewModel> vm(repo: BaseRepository) =
        ViewModelFactory(repo, RuntimeEnvironment.getApplication()).create(V::class.java)

    private fun <T> ok(r: Resource<T>?) = (r as Resource.ResourceSuccess).data
    private fun code(r: Resource<*>?) = (r as Resource.ResourceError).errorCode

    private fun until(done: () -> Boolean) {
        // Up to 500 rounds of checking, idling the main looper and sleeping 10 ms, so about five
        // seconds before giving up.
        repeat(500) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Test fun productListData() = runBlocking {
        val repo = ProductListRepository(api)
        val vm = vm<ProductListViewModel>(repo)
        ProductFilterListFetch(vm, "en")
        assertEquals("15.00", ok(vm.filterList.value).asJsonObject["price"].asJsonObject["min"].asString)
        ProductListUserProfileFetch(vm, "customers/1", TOKEN)
        assertEquals(1, ok(vm.userProfile.value).id)
        // Asking for 2 products per page returns ids 2 then 1.
        val items = ok(repo.safeApiCall { NewProductsCoroutine(repo, "products", TOKEN, hashMapOf("per_page" to 2))() })
        assertEquals(listOf(2, 1), items.map { it.id })
        var added: Boolean? = null
        val wishList = vm<WishListViewModel>(repo)
        // The callback receives whether the wish-list change succeeded, and the result LiveData
        // holds the product ids as strings.
        wishList.wishListCall("wishlist", AddWishList(product_id = 3), TOKEN) { added = it }
        assertEquals(true, added)
        assertEquals(listOf("3"), ok(wishList.wishListResult.value))
    }

    @Test fun duplicateWishListAddIsRefused() = runBlocking {
        val vm = vm<WishListViewModel>(ProductListRepository(api))
        var added: Boolean? = null
        // The second add of the same product gets 409, so the callback's last answer is false.
        repeat(2) { vm.wishListCall("wishlist", AddWishList(product_id = 1), TOKEN) { added = it } }
        assertEquals(false, added)
        assertEquals(409, code(vm.wishListResult.value))
    }

    @Test fun productDetails() = runBlocking {
        val vm = vm<ProductDetailsViewModel>(ProductDetailsRepository(api))
        ProductDetailsCoroutine(vm, "1").execute()
        assertEquals("3.75", ok(vm.productLiveData.value).average_rating)
        ProductVariationsCoroutine(vm, "1")()
        assertEquals(listOf(11, 12), ok(vm.productVariations.value).map { it.id })
        RelatedProductsCoroutine(vm, "1")()
        assertEquals(listOf(2, 3), ok(vm.relatedProducts.value).map { it.id })
        ProductReviewsCoroutine(vm, "2", hashMapOf()).execute()
        assertEquals("Sturdy", ok(vm.reviewsLiveData.value).single().review)
        ProductPointsAndRewardsCoroutine(vm, "1").execute()
        assertEquals("0.30", ok(vm.pointsLiveData.value).points_value)
        UserProfileProductCoroutine(vm, TOKEN, "1")()
        assertEquals(1, ok(vm.userProfile.value).id)
        val changes = mutableListOf<Boolean>()
        // The wrong token fails with 401 and reports false; the add and the later remove with
        // TOKEN each report true, giving false, true, true.
        ProductWishListUpdate(vm, "wishlist", AddWishList(product_id = 2), "wrong") { changes += it }
        assertEquals(401, code(vm.state.value))
        ProductWishListUpdate(vm, "wishlist", AddWishList(product_id = 2), TOKEN) { changes += it }
        assertEquals(listOf("2"), ok(vm.state.value))
        ProductWishListUpdate(vm, "wishlist", AddWishList(product_id = 2, remove = true), TOKEN) { changes += it }
        assertEquals(listOf(false, true, true), changes)
        assertEquals(emptyList<String>(), ok(vm.state.value))
    }

    @Test fun reviewsRatingAndPages() {
        val repo = ReviewsRepository(api)
        val vm = vm<ReviewsViewModel>(repo)
        // The rating map is sent with zero counts, and the stored result carries the per-star
        // counts the server returned: four fives and one one.
        runBlocking { RatingDataLoader(vm, "1", hashMapOf("5" to 0, "1" to 0)).load() }
        assertEquals(mapOf("5" to 4, "1" to 1), ok(vm.ratingState.value)!!.rating_counts)
        // sortKey and filters are set before reviewsFlow is collected, so the first page is
        // already sorted by rating and limited to product 1.
        vm.sortKey = "rating"
        vm.filters = hashMapOf("product" to 1)
        // The differ stands in for an adapter, diffing reviews by id with a no-op update callback,
        // on the main dispatcher with IO for the work.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<SubmitReviewData>() {
            override fun areItemsTheSame(a: SubmitReviewData, b: SubmitReviewData) = a.id == b.id
            override fun areContentsTheSame(a: SubmitReviewData, b: SubmitReviewData) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.IO)
        vm.viewModelScope.launch { vm.reviewsFlow.collectLatest { differ.submitData(it) } }
        // The first load brings 10 reviews, with the highest rating first.
        until { differ.itemCount == 10 }
        assertEquals(5, differ.peek(0)!!.rating)
        // getItem, unlike peek, reports an access to the paging library; touching the last loaded
        // position triggers the append that brings the count to 12.
        differ.getItem(9)
        until { differ.itemCount == 12 }
        // The last of the 12 reviews has rating 1, consistent with the rating sort.
        assertEquals(1, differ.peek(11)!!.rating)
    }

    @Test fun rewards() = runBlocking {
        val vm = vm<RewardsViewModel>(RewardsRepository(api))
        RewardsPointsAndRewardsCoroutine(vm, "1").execute()
        assertEquals(250, ok(vm.rewardsLiveData.value).points)
    }

    @Test fun cartAndCheckout() = runBlocking {
        val vm = vm<CartViewModel>(CartRepository(api))
        CartCountryDataCoroutine(vm, "US").execute()
        assertEquals("California", ok(vm.countries.value).single().states[0].name)
        CartPointsAndRewardsCoroutine(vm, "1").execute()
        assertEquals("2.50", ok(vm.rewards.value).points_value)
        // Two cart lines are verified and come back ok then price_changed, one status per line in
        // request order.
        VerifyCartItemsCoroutine(vm, VerifyCartItems(listOf(VerifyCartItems.Line(1, 2, "30.00"), VerifyCartItems.Line(2, 1, "12.00"))), TOKEN)()
        val verified = ok(vm.verifyCartItemsResult.value)
        assertEquals(listOf("ok", "price_changed"), verified.products!!.map { it.status })
    }

    @Test fun coupons() = runBlocking {
        val vm = vm<CouponViewModel>(AuthRepository(api))
        // A known coupon code returns one coupon with amount 10, and an unknown one yields a 404
        // error.
        CouponCheckLoader(vm, "save10").load()
        assertEquals("10", ok(vm.couponState.value).single().amount)
        CouponCheckLoader(vm, "NOPE").load()
        assertEquals(404, code(vm.couponState.value))
    }

    @Test fun paymentsAndOrders() {
        val vm = vm<PaymentsViewModel>(SessionRepository(api))
        val profiles = mutableListOf<Resource<UserProfileData>?>()
        // Attached before the profile load, so profiles records every value: the success for
        // customer 1 at index 0 and a null afterwards at index 1.
        vm.userProfileState.observeForever { profiles += it }
        val order = runBlocking {
            vm.paymentMethodsCall("EUR")
            assertEquals(listOf("cod"), ok(vm.paymentMethodsState.value).map { it.id })
            PaymentsUserProfileLoader(vm, "customers/1", TOKEN).load()
            // The order is created through safeApiCall and the result stored in createOrderState,
            // so ok below returns the created order.
            vm.createOrderState.value = vm.repository.safeApiCall {
                vm.repository.createOrder("orders", TOKEN, hashMapOf("line_items" to listOf(mapOf("product_id" to 2, "quantity" to 2))))
            }
            ok(vm.createOrderState.value)
        }
        assertEquals(1, ok(profiles[0]).id)
        assertEquals(null, profiles[1])
        // Two units of product 2 give a total of 30.00.
        assertEquals("30.00", order.total)
        runBlocking { vm.orderDetailsCall("orders/details", GetOrderDetails(order.id, order.order_key)) }
        assertEquals(order.order_key, ok(vm.jsonState.value).asJsonObject["order_key"].asString)
        // postJson runs asynchronously, so the switch to processing is awaited with until instead
        // of being read at once.
        vm.postJson("orders/${order.id}/payment", TOKEN, hashMapOf("transaction_id" to "tx-1"))
        until { vm.jsonState.value.let { it is Resource.ResourceSuccess && it.data.asJsonObject["status"].asString == "processing" } }
        val repo = MyOrdersRepository(api)
        val details = runBlocking { ok(repo.safeApiCall { OrderDetailsCoroutine(repo, order.id.toString(), TOKEN, hashMapOf())() }) }
        // The order fetched afterwards must equal the created one with only its status changed to
        // processing.
        assertEquals(order.copy(status = "processing"), details)
    }

    companion object { const val TOKEN = "tok-1" }
}
