// Stand-in for the app's store server, which cannot be had: a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) answering the routes of network.ApiService from the seed data in stubs/seed/, and
// serving the images of stubs/img/ that the seed's URLs name.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StoreServer(port: Int = 0, seedDir: File = File(rootDir(), "stubs/seed")) {
    class Request(
        val method: String,
        val path: String,
        val groups: List<String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: JsonElement?
    ) {
        fun header(name: String) = headers[name.lowercase()]
        fun param(name: String): String? = query[name] ?: body?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)
            ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    class Answer(val status: Int, val body: Any?)

    class Failure(val status: Int, message: String) : Exception(message)

    private class Route(val method: String, val path: Regex, val handler: (Request) -> Any?)

    /** The seed data, one JSON object per file of stubs/seed, changed by the routes as they work. */
    val store = JsonObject()
    val gson = Gson()
    /** Milliseconds every answer waits, for timeouts. */
    var delayMillis = 0L
    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        seedDir.listFiles { f -> f.name.endsWith(".json") }?.sorted()?.forEach { f ->
            JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (k, v) -> store.add(k, v) }
        }
        startRoutes()
        accountRoutes()
        shopRoutes()
        postRoutes()
        contentRoutes()
        // The stand-in's images, which the seed's URLs name.
        route("GET", "img/(\\w+\\.png)") { req ->
            Answer(200, File(seedDir.resolveSibling("img"), req.groups[0]).takeIf { it.isFile }?.readBytes() ?: fail(404, "No such image"))
        }
        server.createContext("/") { exchange -> handle(exchange) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StoreServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun route(method: String, path: String, handler: (Request) -> Any?) {
        routes += Route(method, Regex(path), handler)
    }

    fun array(key: String) = store.getAsJsonArray(key)

    fun fail(status: Int, message: String): Nothing = throw Failure(status, message)

    /** The part of [list] that the request's per_page and page ask for (10 a page, from page 1). */
    fun <T> page(list: List<T>, req: Request): List<T> {
        val perPage = req.param("per_page")?.toInt() ?: 10
        val page = req.param("page")?.toInt() ?: 1
        return list.drop((page - 1) * perPage).take(perPage)
    }

    /** The id of the customer signed in with the request's token. */
    fun customerId(req: Request): Int =
        req.header("Authorization")?.let { store.getAsJsonObject("sessions")?.get(it)?.asInt } ?: fail(401, "Invalid or missing token.")

    /** Refuses a request without the app credentials (AmsClientID and AmsClientSecret) of a known app. */
    fun checkClient(req: Request) {
        val secret = store.getAsJsonObject("content_clients").get(req.header("AmsClientID") ?: "")?.asString
        if (secret == null || secret != req.header("AmsClientSecret")) fail(401, "Unknown app credentials")
    }

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            if (delayMillis > 0) Thread.sleep(delayMillis)
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) null else runCatching { JsonParser.parseString(text) }.getOrNull()
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val path = uri.path.trimStart('/')
            val route = routes.firstOrNull { it.method == exchange.requestMethod && it.path.matches(path) }
                ?: fail(404, "No route for ${exchange.requestMethod} $path")
            val groups = route.path.matchEntire(path)!!.groupValues.drop(1)
            when (val result = route.handler(Request(exchange.requestMethod, path, groups, query, headers, body))) {
                is Answer -> result
                else -> Answer(200, result)
            }
        } catch (e: Failure) {
            Answer(e.status, mapOf("code" to "error", "message" to e.message, "data" to mapOf("status" to e.status)))
        }
        // The seed's URLs name the stand-in's own address as {base}: the answer gives the real one.
        val bytes = answer.body as? ByteArray
            ?: (if (answer.body is JsonElement) answer.body.toString() else gson.toJson(answer.body)).replace("{base}", baseUrl).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer.body is ByteArray) "image/png" else "application/json")
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The project's root folder, found from the working directory. */
        fun rootDir(): File {
            var dir: File? = File("").absoluteFile
            while (dir != null && !File(dir, "stubs/seed").isDirectory) dir = dir.parentFile
            return dir ?: File("")
        }
    }
}
