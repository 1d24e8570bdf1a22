package app.translate.dialog

/**
 * Shared callback that does nothing when invoked, for callers needing one.
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
