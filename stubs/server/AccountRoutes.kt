package stubs

import com.google.gson.JsonObject
import java.util.UUID

/** The stand-in's account routes: customers kept in the store, signed in by token. */
internal fun StoreServer.accountRoutes() {
    route("POST", "login") { req -> signIn(req.param("email"), req.param("password")) }

    route("POST", "auth/cookies") { req ->
        val login = signIn(req.param("email"), req.param("password"))
        mapOf(
            "cookie" to "${login["user_email"]}|${login["token"]}",
            "cookie_name" to "wordpress_logged_in",
            "expiration" to (System.currentTimeMillis() / 1000 + 14 * 24 * 3600).toString()
        )
    }

    route("POST", "register") { req ->
        val email = req.param("email")?.takeIf { it.isNotBlank() } ?: fail(400, "Please provide a valid email address.")
        val password = req.param("password")?.takeIf { it.isNotBlank() } ?: fail(400, "Please enter an account password.")
        if (customerByEmail(email) != null) fail(409, "An account is already registered with your email address.")
        val customer = JsonObject()
        req.body!!.asJsonObject.entrySet().forEach { (k, v) -> if (!v.isJsonNull) customer.add(k, v) }
        customer.addProperty("id", (array("customers").maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
        if (!customer.has("username")) customer.addProperty("username", email.substringBefore("@"))
        array("customers").add(customer)
        signIn(email, password)
    }

    route("POST", "password/forgot") { req ->
        val email = req.param("email") ?: ""
        val customer = customerByEmail(email) ?: fail(404, "There is no account with that email address.")
        customer.addProperty("password_reset_requested", true)
        mapOf("message" to "A password reset email has been sent to $email.")
    }

    route("GET", "customers/(me|\\d+)") { req -> profile(customer(req)) }

    route("PUT", "customers/(me|\\d+)") { req ->
        val customer = customer(req)
        req.body!!.asJsonObject.entrySet().forEach { (k, v) -> if (k != "id" && k != "password") customer.add(k, v) }
        profile(customer)
    }

    route("PUT", "customers/(me|\\d+)/(billing|shipping)") { req ->
        val customer = customer(req)
        val address = customer.getAsJsonObject(req.groups[1]) ?: JsonObject().also { customer.add(req.groups[1], it) }
        req.body!!.asJsonObject.entrySet().forEach { (k, v) -> address.add(k, v) }
        profile(customer)
    }

    route("POST", "customers/(me|\\d+)/password") { req ->
        val password = req.param("password")?.takeIf { it.isNotBlank() } ?: fail(400, "Please enter a new password.")
        customer(req).addProperty("password", password)
        mapOf("message" to "Password changed.")
    }

    route("DELETE", "customers/(me|\\d+)") { req ->
        val customer = customer(req)
        val id = customer["id"].asInt
        req.header("client_id")?.let { if (it != id.toString()) fail(403, "Sorry, you cannot delete this account.") }
        array("customers").remove(customer)
        val sessions = store.getAsJsonObject("sessions")
        sessions.entrySet().filter { it.value.asInt == id }.map { it.key }.forEach { sessions.remove(it) }
        profile(customer)
    }

    route("GET", "countries") { array("countries") }

    route("POST", "shipping/methods") { req ->
        customer(req)
        val country = req.param("country")
        store.getAsJsonArray("shipping_zones").map { it.asJsonObject }
            .firstOrNull { zone -> zone.getAsJsonArray("countries").any { it.asString == country } }
            ?.getAsJsonArray("methods") ?: emptyList<Any>()
    }

    route("GET", "checkout_fields") { mapOf("checkout_fields" to array("checkout_fields")) }
}

private fun StoreServer.customerByEmail(email: String?) =
    array("customers").map { it.asJsonObject }.firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }

/** Checks the e-mail and password, opens a session and answers its token. */
private fun StoreServer.signIn(email: String?, password: String?): Map<String, Any?> {
    val customer = customerByEmail(email) ?: fail(403, "Unknown email address.")
    if (customer["password"].asString != password) fail(403, "The password you entered for the email address $email is incorrect.")
    val token = UUID.randomUUID().toString()
    store.getAsJsonObject("sessions").addProperty(token, customer["id"].asInt)
    return mapOf(
        "token" to token,
        "user_id" to customer["id"].asInt,
        "user_email" to customer["email"].asString,
        "user_display_name" to customer["username"].asString
    )
}

/** The customer of the request's token; the path's id, if not "me", must be that customer's. */
private fun StoreServer.customer(req: StoreServer.Request): JsonObject {
    val id = customerId(req)
    val customer = array("customers").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
        ?: fail(401, "Invalid or missing token.")
    val pathId = req.groups.firstOrNull()
    if (pathId != null && pathId != "me" && pathId != id.toString()) fail(403, "Sorry, you cannot access this account.")
    return customer
}

private fun profile(customer: JsonObject) =
    customer.deepCopy().apply { remove("password"); remove("password_reset_requested") }
