package collection

/** Held by BaseFragment as its `deferred` field; no member is used. */
class ListUtils
