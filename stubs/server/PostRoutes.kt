package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement

/** The stand-in's post routes: posts and custom posts (by rest_base), paged by per_page/page. */
internal fun StoreServer.postRoutes() {
    fun JsonElement.ids(key: String) = asJsonObject.getAsJsonArray(key)?.map { it.asInt } ?: emptyList()

    // One page of the list, filtered by a term list field (categories=3) when the query names one.
    fun page(req: StoreServer.Request, list: JsonArray): JsonArray {
        checkClient(req)
        val filters = req.query.filterKeys { it != "per_page" && it != "page" }
        // Only integer values filter here, so search or a comma list such as categories=3,4 is
        // ignored, whereas the WordPress REST API applies both.
        val matching = list.filter { post -> filters.all { (key, value) -> value.toIntOrNull()?.let { id ->
            post.asJsonObject.get(key)?.isJsonArray != true || id in post.ids(key)
        } ?: true } }
        return JsonArray().apply { this@postRoutes.page(matching, req).forEach { add(it) } }
    }

    route("GET", "wp/v2/posts") { req -> page(req, array("posts")) }

    // Posts sharing a category with the given post.
    route("GET", "wp/v2/posts/(\\d+)/related") { req ->
        val id = req.groups[0].toInt()
        val post = array("posts").firstOrNull { it.asJsonObject.get("id").asInt == id } ?: fail(404, "Invalid post ID.")
        val categories = post.ids("categories")
        page(req, JsonArray().apply {
            array("posts").filter { it != post && it.ids("categories").any { c -> c in categories } }.forEach { add(it) }
        })
    }

    val customPosts = store.getAsJsonObject("custom_posts")
    route("GET", "wp/v2/(${customPosts.keySet().joinToString("|")})") { req -> page(req, customPosts.getAsJsonArray(req.groups[0])) }
}
