/*
 * Drives the account-related view models and repositories against a local StoreServer over real
 * HTTP: login, cookies, registration, password reset, profile, address, shipping, billing and
 * checkout fields. The server starts and its URL is stored in AppConfig before ApiService.create
 * runs without a URL, which is why the two property initializers are in this order, and After
 * stops it. Results are read from view-model LiveData either directly, through seen for a sequence
 * of values, or through await for work launched in viewModelScope. login fetches a fresh token for
 * tests that need an authenticated customer.
 */
package app.viewmodel

import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.*
import app.syteno.android.network.models.countries.CountryData
import app.syteno.android.network.models.shipping.ShippingMethodModel
import base.BaseRepository
import base.ViewModelFactory
import config.AppConfig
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
import resource.Resource.ResourceError
import resource.Resource.ResourceSuccess
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class AccountCallsTest {
    private val server = StoreServer().start().also { AppConfig.baseUrl = it.baseUrl }
    private val api = ApiService.create()

    @After fun stop() = server.stop()

    private inline fun <reified T : ViewModel> vm(repo: BaseRepository) =
        ViewModelFactory(repo, RuntimeEnvironment.getApplication()).create(T::class.java)

    /** Every value the LiveData is given from now on. */
    private fun <T> LiveData<T>.seen() = mutableListOf<T?>().also { list -> observeForever { list += it } }

    /** The data of the value the LiveData gets, waiting for viewModelScope work. */
    private fun <T> LiveData<Resource<T>>.await(): T {
        // Polls 200 times with a 10 ms sleep and a looper idle each round, returning as soon as
        // the value is a success; an error or loading value keeps it waiting until the
        // AssertionError about two seconds later.
        repeat(200) { (value as? ResourceSuccess)?.let { return it.data }; Thread.sleep(10); shadowOf(getMainLooper()).idle() }
        throw AssertionError("no result: $value")
    }

    /**
     * Logs in through the repository directly, bypassing any view model, and fails with a
     * NullPointerException if the response has no token; the default password is the one
     * profileCalls later changes.
     */
    private fun login(email: String = "ann@example.com", password: String = "secret1") =
        runBlocking { AccountRepository(api).performLogin(email, hashMapOf("password" to password)).token!! }

    @Test fun logInRegisterAndProfile() = runBlocking {
        val model = vm<LoginViewModel>(AccountRepository(api))
        // loginResult is read right after the call, so the test relies on the coroutine having set
        // its result before returning inside runBlocking.
        PerformLoginCoroutine(model, "ann@example.com", hashMapOf("password" to "secret1"))()
        assertEquals(1, (model.loginResult.value as ResourceSuccess).data.user_id)
        // Attached before the cookie request so the cookie result is recorded in the list.
        val cookies = model.authCookiesLiveData.seen()
        LoginUserAuthCookiesCoroutine(model, "ann@example.com", "secret1").execute()
        assertEquals("wordpress_logged_in", (cookies[0] as ResourceSuccess).data.cookie_name)
        val profile = model.userProfile.seen()
        UserProfileLoginCoroutine(model, "ann@example.com", "secret1")()
        // Exactly two values are expected: a success carrying the first name, then one that maps
        // to null because it is not a success with a name.
        assertEquals(listOf("Ann", null), profile.map { (it as? ResourceSuccess)?.data?.first_name })
        RegisterUserCoroutine(model, "bob", "bob@example.com", "pw")()
        assertEquals("bob", (model.registerResult.value as ResourceSuccess).data.user_display_name)
    }

    @Test fun wrongPasswordGivesServerError() = runBlocking {
        val model = vm<LoginViewModel>(AccountRepository(api))
        PerformLoginCoroutine(model, "ann@example.com", hashMapOf("password" to "nope"))()
        val error = model.loginResult.value as ResourceError
        // A wrong password surfaces as a ResourceError whose parsed error body carries the HTTP
        // status 403 in its data.
        assertEquals(403, error.errorBody?.data?.status)
    }

    @Test fun registerWithExtraFields() = runBlocking {
        val model = vm<AdditionalFieldViewModel>(AdditionalFieldRepository(api))
        model.registerUserCall("register", hashMapOf("email" to "cy@example.com", "password" to "pw", "first_name" to "Cy"))
        val token = (model.login.value as ResourceSuccess).data.token!!
        // The extra first_name field sent at registration is checked by reading the profile
        // straight from the API, with the returned token as the Authorization header.
        assertEquals("Cy", api.getUserProfile("customers/me", mapOf("Authorization" to token)).first_name)
    }

    @Test fun forgotPasswordAndUnknownEmail() = runBlocking {
        val model = vm<ForgotPasswordViewModel>(ForgotPasswordRepository(api))
        val seen = model.forgotPasswordState.seen()
        ForgotPasswordLoader(model, "ann@example.com", "password/forgot").load()
        ForgotPasswordLoader(model, "who@example.com", "password/forgot").load()
        // seen records three values in order: the success for the known address, a null between
        // the two loads, and a 404 error for the unknown address.
        assertEquals(null, seen[1])
        assertEquals("A password reset email has been sent to ann@example.com.", (seen[0] as ResourceSuccess).data?.message)
        assertEquals(404, (seen[2] as ResourceError).errorCode)
    }

    @Test fun profileCalls() = runBlocking {
        val token = login()
        val model = vm<ProfileViewModel>(ProfileRepository(api))
        model.fetchProfile("customers/me", token, hashMapOf())
        assertEquals("Ann", model.userProfile.await().first_name)
        model.editProfile("customers/me", token, hashMapOf("last_name" to "Ray"))
        assertEquals("Ray", model.updatedProfile.await().last_name)
        val fetched = model.userProfile.seen()
        UserProfileFetchLoader(model, token, "1").load()
        assertEquals("Ray", (fetched[1] as ResourceSuccess).data.last_name)
        CountryDataLoader(model, "countries").load()
        assertEquals(3, (model.countries.value as ResourceSuccess).data.size)
        // The password change runs through safeApiCall directly and its result is stored in
        // changePassword; logging in with the new password afterwards is what proves it took
        // effect.
        model.changePassword.value = model.repository.safeApiCall { model.repository.changePassword("customers/me/password", token, hashMapOf("password" to "new1")) }
        val newToken = login(password = "new1")
        model.deleteUserCall("customers/me", newToken, "1")
        assertEquals("ann@example.com", (model.profileUpdate.value as ResourceSuccess).data?.email)
        // After deletion no customer with id 1 is left in the server's store, while profileUpdate
        // still holds the deleted profile's email.
        assertEquals(0, server.array("customers").count { it.asJsonObject["id"].asInt == 1 })
    }

    @Test fun addressCalls() = runBlocking {
        val token = login()
        vm<AccountViewModel>(AccountRepository(api))
        val address = vm<UserProfileViewModel>(AddressRepository(api))
        val seen = address.userProfileState.seen()
        address.userProfileCall("customers/me", token)
        assertEquals("CA", (seen[0] as ResourceSuccess).data.shipping?.state)
        val shipping = vm<ShippingViewModel>(ShippingRepository(api))
        shipping.getShippingMethods(token, ShippingMethodModel(country = "IN"))
        assertEquals("International", shipping.shippingMethods.await().joinToString { it.method_title!! })
        UpdateShippingDetailsCoroutine(shipping, token, "1", hashMapOf("city" to "Pune"))()
        // Only the city is sent for customer 1, and the profile returned reflects it.
        assertEquals("Pune", (shipping.userProfile.value as ResourceSuccess).data.shipping?.city)
        BillingUpdateCoroutine(BillingRepository(api), "customers/me/billing", token, hashMapOf("phone" to "555-0199"))()
        address.userProfileCall("customers/me", token)
        // The second userProfileCall's result is the third recorded value, and its phone comes
        // from the billing update, proving that update reached the server.
        assertEquals("555-0199", (seen[2] as ResourceSuccess).data.billing?.phone)
    }

    @Test fun checkoutFieldsAndStates() = runBlocking {
        val model = vm<FieldEditorViewModel>(FieldEditorRepository(api))
        // Before any country data is set, getStates returns null states with an empty country
        // name.
        assertEquals(null to "", model.getStates())
        model.customFieldsCall("checkout_fields")
        assertEquals(3, (model.checkoutFields.value as ResourceSuccess).data.checkout_fields?.size)
        val countries: CountryData = api.getAllCountries("countries", mapOf())
        // _countryData pairs the full country list with a selected name; getStates returns that
        // country's states, or null with the name when nothing matches, as with Atlantis below.
        model._countryData = countries to "India"
        assertEquals(listOf("Karnataka", "Maharashtra"), model.getStates().first?.map { it.name })
        model._countryData = countries to "Atlantis"
        assertEquals(null to "Atlantis", model.getStates())
    }
}
