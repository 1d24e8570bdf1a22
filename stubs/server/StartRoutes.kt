package stubs

/** The stand-in's start routes: default data, settings, init data, dashboard and the home wish lists. */
internal fun StoreServer.startRoutes() {
    route("GET", "default-data") {
        store.getAsJsonObject("default_data").deepCopy().apply { add("more_data", store.get("more_data")) }
    }
    route("GET", "app-settings") { store.get("app_settings") }
    route("GET", "init-data") { store.get("init_data") }
    route("GET", "dashboard") { store.get("dashboard") }
    // A wish list is changed only with its owner's token; adding a product twice, or removing one
    // that is not there, answers 409.
    route("POST", "wish-list/([^/]+)") { req ->
        val list = store.getAsJsonObject("wish_lists").getAsJsonObject(req.groups[0]) ?: fail(404, "No such wish list")
        if (req.header("Authorization") != list.get("token").asString) fail(401, "Invalid token")
        val productId = req.param("product_id") ?: fail(400, "product_id is required")
        val products = list.getAsJsonArray("products")
        val present = products.firstOrNull { it.asString == productId }
        if (req.param("remove") == "true") {
            if (present == null) fail(409, "The product is not in the wish list")
            products.remove(present)
        } else {
            if (present != null) fail(409, "The product is already in the wish list")
            products.add(productId)
        }
        products
    }
}
