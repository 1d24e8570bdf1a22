/*
 * A function object that returns false on every call.
 */
package util

object NeverTrue : () -> Boolean {

    override fun invoke() = false
}
