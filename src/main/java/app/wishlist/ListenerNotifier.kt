/*
 * Runs the holder's current callback, or does nothing when it is null.
 */
package app.wishlist

class ListenerNotifier(val holder: CallbackHolder) : () -> Unit {

    override fun invoke() {
        holder.callback?.run()
    }
}
