package app.product.card

import androidx.compose.runtime.MutableState

/** After a wish-list add: when it succeeded, the product and the card's heart turn red. */
open class WishListAddAction(
    private val wishListed: MutableState<Boolean>,
    private val data: ListFilter
) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (added) {
            data.isWishlisted = true
            wishListed.value = true
        }
    }
}

/** The same, for a tap on the heart icon itself. */
class WishListIconAddAction(wishListed: MutableState<Boolean>, data: ListFilter) :
    WishListAddAction(wishListed, data)

/** After a wish-list removal: when it succeeded, the heart turns plain again. */
open class WishListRemoveAction(
    private val wishListed: MutableState<Boolean>,
    private val data: ListFilter
) : (Boolean) -> Unit {
    override fun invoke(removed: Boolean) {
        if (removed) {
            data.isWishlisted = false
            wishListed.value = false
        }
    }
}

/** The same, for a tap on the heart icon itself. */
class WishListIconRemoveAction(wishListed: MutableState<Boolean>, data: ListFilter) :
    WishListRemoveAction(wishListed, data)

/** A wish-list add asked of the host; the host calls it with the answer (true when added). */
class WishListAddRequest(private val onAnswer: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) = onAnswer(added)
}

/** A wish-list removal asked of the host; the host calls it with the answer (true when removed). */
class WishListRemoveRequest(private val onAnswer: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(removed: Boolean) = onAnswer(removed)
}
