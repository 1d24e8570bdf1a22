/*
 * Checks how safeApiCall turns transport failures of an AccountRepository login into
 * ResourceError, with both trailing fields null. A StoreServer that delays 2000 ms, against a
 * client built with 1 as ApiService.create's second argument, gives true as the first field, and
 * the same server once stopped gives false.
 */
package base

import app.repository.AccountRepository
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    private fun logIn(api: ApiService) =
        runBlocking { AccountRepository(api).run { safeApiCall { performLogin("ann@example.com", hashMapOf("password" to "secret1")) } } }

    @Test
    fun timeoutIsHandledAndRefusedConnectionIsEmpty() {
        val server = StoreServer().start()
        server.delayMillis = 2000
        assertEquals(Resource.ResourceError(true, null, null), logIn(ApiService.create(server.baseUrl, 1)))
        server.stop()
        assertEquals(Resource.ResourceError(false, null, null), logIn(ApiService.create(server.baseUrl)))
    }
}
