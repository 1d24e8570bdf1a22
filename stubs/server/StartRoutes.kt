/*
 * Registers GET routes served from seed data; dashboard ids become rated products.
 */
package stubs

/** The stand-in's start routes: default data, settings, init data and dashboard. */
internal fun StoreServer.startRoutes() {
    route("GET", "default-data") {
        store.getAsJsonObject("default_data").deepCopy().apply { add("more_data", store.get("more_data")) }
    }
    route("GET", "app-settings") { store.get("app_settings") }
    route("GET", "init-data") { store.get("init_data") }
    // A products section names its products by id; the answer holds the products themselves.
    route("GET", "dashboard") {
        store.getAsJsonArray("dashboard").deepCopy().onEach { section ->
            section.asJsonObject.remove("product_ids")?.let { ids ->
                section.asJsonObject.add("value", gson.toJsonTree(ids.asJsonArray.map { withRating(product(it.asInt)) }))
            }
        }
    }
}
