package stubs

/** The stand-in's post routes. */
internal fun StoreServer.postRoutes() {
}
