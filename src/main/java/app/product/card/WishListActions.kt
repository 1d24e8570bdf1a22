/*
 * Callbacks that apply a wish-list answer. The add action writes its listed flag to both the
 * entry's isWishlisted and the heart's state, but only on success. The removal classes reuse it
 * with listed set to false, and the icon variants behave the same way. WishListAddRequest only
 * forwards the host's answer to the function it wraps.
 */
package app.product.card

import androidx.compose.runtime.MutableState

/** After a wish-list add: when it succeeded, the product and the card's heart turn red. */
open class WishListAddAction(
    private val wishListed: MutableState<Boolean>,
    private val data: ListFilter,
    private val listed: Boolean = true
) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        // On failure neither value changes, so the heart keeps its previous look.
        if (succeeded) {
            data.isWishlisted = listed
            wishListed.value = listed
        }
    }
}

/** The same, for a tap on the heart icon itself. */
class WishListIconAddAction(wishListed: MutableState<Boolean>, data: ListFilter) :
    WishListAddAction(wishListed, data)

/** After a wish-list removal: when it succeeded, the heart turns plain again. */
open class WishListRemoveAction(wishListed: MutableState<Boolean>, data: ListFilter) :
    WishListAddAction(wishListed, data, false)

/** The same, for a tap on the heart icon itself. */
class WishListIconRemoveAction(wishListed: MutableState<Boolean>, data: ListFilter) :
    WishListRemoveAction(wishListed, data)

/** A wish-list change asked of the host; the host calls it with the answer (true when done). */
class WishListAddRequest(private val onAnswer: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) = onAnswer(done)
}

/** A wish-list removal asked of the host: the same request. */
typealias WishListRemoveRequest = WishListAddRequest
