package stubs

/** The stand-in's start routes. */
internal fun StoreServer.startRoutes() {
}
