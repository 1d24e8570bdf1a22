package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * The stand-in's shop routes: products, reviews, points, wish lists, the cart check, coupons, payment
 * methods and orders, kept in the store. A customer is known by the token of an open session.
 */
internal fun StoreServer.shopRoutes() {
    route("GET", "products/filters") { req ->
        val prices = shopProducts().map { it["price"].asDouble }
        store.getAsJsonObject("product_filters").deepCopy().apply {
            addProperty("lang", req.param("lang"))
            add("price", gson.toJsonTree(mapOf("min" to money(prices.min()), "max" to money(prices.max()))))
        }
    }

    // Newest first, or by price; narrowed to a category; paged by per_page and page.
    route("GET", "products") { req ->
        var list = shopProducts().filter { p -> req.param("category")?.let { c -> p["categories"].asJsonArray.any { it.asString == c } } ?: true }
        list = if (req.param("orderby") == "price") list.sortedBy { it["price"].asDouble } else list.sortedByDescending { it["date_created"].asString }
        page(list, req).map { withRating(it) }
    }

    route("GET", "products/(\\d+)") { req -> withRating(product(req.groups[0].toInt())) }

    route("GET", "products/(\\d+)/variations") { req ->
        product(req.groups[0].toInt())["variations"].asJsonArray.map { product(it.asInt) }
    }

    route("GET", "products/(\\d+)/related") { req ->
        product(req.groups[0].toInt())["related_ids"].asJsonArray.map { withRating(product(it.asInt)) }
    }

    route("GET", "products/(\\d+)/points") { req -> points(product(req.groups[0].toInt())["points"]?.asInt ?: 0) }

    // Reviews of a product, at one rating if asked, newest or best first, paged.
    route("GET", "products/reviews") { req ->
        var list = reviews(req.param("product")?.toInt() ?: fail(400, "Missing parameter: product"))
        req.param("rating")?.let { r -> list = list.filter { it["rating"].asString == r } }
        list = when (req.param("orderby")) {
            "date" -> list.sortedByDescending { it["date_created"].asString }
            "rating" -> list.sortedByDescending { it["rating"].asInt }
            else -> list
        }
        page(list, req)
    }

    // The average and count of a product's reviews, and the count of each star asked for (all if none).
    route("GET", "products/(\\d+)/rating") { req ->
        val list = reviews(product(req.groups[0].toInt())["id"].asInt)
        val stars = req.query.keys.ifEmpty { (1..5).map { it.toString() }.toSet() }
        mapOf(
            "average_rating" to money(if (list.isEmpty()) 0.0 else list.map { it["rating"].asDouble }.average()),
            "rating_count" to list.size,
            "rating_counts" to stars.associateWith { s -> list.count { it["rating"].asString == s } }
        )
    }

    route("GET", "customers/(\\d+)/points") { req -> points(balance(req.groups[0])) }

    // Adds a product to the token's customer's wish list, or removes it when remove is true, and answers
    // the list's product ids; adding one twice, or removing one that is not there, answers 409.
    route("POST", "wishlist") { req ->
        val customerId = customerId(req).toString()
        val productId = product(req.param("product_id")?.toIntOrNull() ?: fail(400, "Missing parameter: product_id"))["id"].asString
        val lists = store.getAsJsonObject("wishlists")
        val list = lists.getAsJsonArray(customerId) ?: JsonArray().also { lists.add(customerId, it) }
        val present = list.firstOrNull { it.asString == productId }
        if (req.param("remove") == "true") {
            if (present == null) fail(409, "The product is not in the wish list.")
            list.remove(present)
        } else {
            if (present != null) fail(409, "The product is already in the wish list.")
            list.add(productId)
        }
        list
    }

    route("GET", "cart/countries") { req ->
        val code = req.param("code").orEmpty()
        array("sell_countries").filter { code.isEmpty() || it.asJsonObject["code"].asString.equals(code, true) }
            .ifEmpty { fail(404, "The store does not sell to $code.") }
    }

    // Checks each cart line against the product's stock and current price.
    route("POST", "cart/verify") { req ->
        customerId(req)
        val lines = req.body?.asJsonObject?.getAsJsonArray("products") ?: fail(400, "Missing parameter: products")
        val checked = lines.map { it.asJsonObject }.map { line ->
            val p = findProduct(line["product_id"].asInt)
            val quantity = line["quantity"].asInt
            val stock = p?.get("stock_quantity")?.asInt ?: 0
            val status = when {
                p == null -> "not_found"
                stock < quantity -> "out_of_stock"
                line["price"]?.asDouble != p["price"].asDouble -> "price_changed"
                else -> "ok"
            }
            mapOf("product_id" to line["product_id"].asInt, "quantity" to quantity, "stock_quantity" to stock,
                "price" to p?.get("price")?.asString, "status" to status)
        }
        mapOf("valid" to checked.all { it["status"] == "ok" }, "products" to checked)
    }

    route("GET", "coupons") { req ->
        val code = req.param("code").orEmpty()
        array("coupons").filter { it.asJsonObject["code"].asString.equals(code, true) }
            .ifEmpty { fail(404, "Coupon \"$code\" does not exist!") }
    }

    route("GET", "payment_gateways") { req ->
        val currency = req.param("currency").orEmpty()
        array("payment_methods").map { it.asJsonObject }.filter { m ->
            m["enabled"].asBoolean && (currency.isEmpty() || m["currencies"].asJsonArray.any { it.asString == currency })
        }
    }

    // Creates a pending order of the token's customer from its line items, taking them from stock.
    route("POST", "orders") { req ->
        val customerId = customerId(req)
        val items = req.body?.asJsonObject?.getAsJsonArray("line_items")?.map { it.asJsonObject }
            ?.takeIf { it.isNotEmpty() } ?: fail(400, "The order has no line items.")
        val lines = items.map { item ->
            val p = product(item["product_id"].asInt)
            val quantity = item["quantity"]?.asInt ?: 1
            if (p["stock_quantity"].asInt < quantity) fail(409, "Not enough ${p["name"].asString} in stock.")
            p to quantity
        }
        lines.forEach { (p, quantity) -> p.addProperty("stock_quantity", p["stock_quantity"].asInt - quantity) }
        val orders = array("orders")
        JsonObject().apply {
            addProperty("id", (orders.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 100) + 1)
            addProperty("order_key", "wc_order_" + UUID.randomUUID().toString().take(8))
            addProperty("customer_id", customerId)
            addProperty("status", "pending")
            addProperty("payment_method", req.param("payment_method"))
            add("line_items", gson.toJsonTree(lines.map { (p, q) -> mapOf("product_id" to p["id"].asInt, "quantity" to q, "price" to p["price"].asString) }))
            addProperty("total", money(lines.sumOf { (p, q) -> p["price"].asDouble * q }))
        }.also { orders.add(it) }
    }

    // An order's details for whoever holds its key.
    route("POST", "orders/details") { req ->
        array("orders").map { it.asJsonObject }.firstOrNull {
            it["id"].asString == req.param("order_id") && it["order_key"].asString == req.param("order_key")
        } ?: fail(404, "Invalid order.")
    }

    route("GET", "orders/(\\d+)") { req -> order(req) }

    // Records the payment of an order: it goes on to processing.
    route("POST", "orders/(\\d+)/payment") { req ->
        val order = order(req)
        if (order["status"].asString != "pending") fail(409, "The order is already paid.")
        order.addProperty("transaction_id", req.param("transaction_id") ?: fail(400, "Missing parameter: transaction_id"))
        order.addProperty("status", "processing")
        order
    }
}

private fun StoreServer.findProduct(id: Int) = array("products").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

internal fun StoreServer.product(id: Int) = findProduct(id) ?: fail(404, "Invalid product ID.")

private fun StoreServer.shopProducts() = array("products").map { it.asJsonObject }.filter { it["type"].asString != "variation" }

private fun StoreServer.reviews(productId: Int) =
    array("product_reviews").map { it.asJsonObject }.filter { it["product_id"].asInt == productId }

/** A copy of the product with its rating from its reviews. */
internal fun StoreServer.withRating(product: JsonObject) = product.deepCopy().apply {
    val ratings = reviews(product["id"].asInt).map { it["rating"].asDouble }
    addProperty("average_rating", money(if (ratings.isEmpty()) 0.0 else ratings.average()))
    addProperty("rating_count", ratings.size)
}


private fun StoreServer.order(req: StoreServer.Request): JsonObject {
    val customerId = customerId(req)
    val order = array("orders").map { it.asJsonObject }.firstOrNull { it["id"].asString == req.groups[0] } ?: fail(404, "Invalid order ID.")
    if (order["customer_id"].asInt != customerId) fail(403, "Sorry, you cannot view this order.")
    return order
}

private fun StoreServer.rate() = store["points_rate"].asDouble

private fun StoreServer.balance(customerId: String) = store.getAsJsonObject("points_balances")[customerId]?.asInt ?: 0

private fun StoreServer.points(points: Int) = mapOf("points" to points, "points_value" to money(points * rate()))

private fun money(value: Double) = String.format(java.util.Locale.ROOT, "%.2f", value)
