package util

/**
 * Always false flag.
 */
object AlwaysFalse : () -> Boolean {

    /**
     * Usable wherever a () -> Boolean is expected; the result never varies.
     */
    override fun invoke() = false
}
