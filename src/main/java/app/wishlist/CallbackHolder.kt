/*
 * A mutable slot for a Runnable that can be set or cleared later.
 */
package app.wishlist

class CallbackHolder {
    var callback: Runnable? = null
}
