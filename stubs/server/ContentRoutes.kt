package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The stand-in's content routes: menus, categories, pages, custom pages, listings, my apps, custom API data. */
internal fun StoreServer.contentRoutes() {
    /** [key]'s items whose title holds the search text and whose fields equal the other query values. */
    fun searched(key: String, req: StoreServer.Request): List<JsonElement> {
        val fields = req.query - setOf("per_page", "page", "search")
        return array(key).filter { item ->
            val o = item.asJsonObject
            req.param("search").let { it == null || o.get("title").asString.contains(it, ignoreCase = true) } &&
                fields.all { (k, v) -> o.get(k)?.asString == v }
        }
    }

    fun admin(req: StoreServer.Request): JsonObject {
        val token = req.header("Authorization")?.removePrefix("Bearer ")
        return store.getAsJsonObject("my_apps").getAsJsonArray("admins").map { it.asJsonObject }
            .firstOrNull { !token.isNullOrEmpty() && it.get("token")?.asString == token } ?: fail(401, "Invalid bearer token")
    }

    route("GET", "content/menus") { req ->
        store.getAsJsonObject("menus").get(if (req.param("home") == "true") "primary" else "secondary")
    }
    route("GET", "content/blog-categories") { array("blog_categories") }
    route("GET", "content/custom-categories") { array("custom_categories") }
    route("GET", "content/pages") { req ->
        checkClient(req)
        page(array("pages").toList(), req)
    }
    route("GET", "content/page-details") { req ->
        val ids = req.param("include")?.split(",")
        page(array("pages").filter { ids == null || it.asJsonObject.get("id").asString in ids }, req)
    }
    route("GET", "content/custom-pages") { req -> page(searched("custom_pages", req), req) }
    route("GET", "content/listings") { req -> page(searched("listings", req), req) }
    route("GET", "content/apps") { req ->
        val user = req.param("user_token")
        page(admin(req).getAsJsonArray("apps").filter { user.isNullOrEmpty() || it.asJsonObject.get("user").asString == user }, req)
    }
    route("POST", "content/logout") { req ->
        admin(req).remove("token")
        JsonObject()
    }
    route("GET", "content/custom-api/(\\w+)") { req ->
        store.getAsJsonObject("custom_api").get(req.groups[0]) ?: fail(404, "No data for ${req.groups[0]}")
    }
}
