package stubs

/** The stand-in's shop routes. */
internal fun StoreServer.shopRoutes() {
}
