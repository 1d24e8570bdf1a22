package stubs

/** The stand-in's content routes. */
internal fun StoreServer.contentRoutes() {
}
