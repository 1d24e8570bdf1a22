package stubs

/** The stand-in's account routes. */
internal fun StoreServer.accountRoutes() {
}
