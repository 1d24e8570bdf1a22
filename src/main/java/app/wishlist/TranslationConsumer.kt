/*
 * String callback passing each value to the host's applyTranslation.
 */
package app.wishlist

class TranslationConsumer(val owner: TranslationHost) : (String) -> Unit {

    override fun invoke(value: String) {
        owner.applyTranslation(value)
    }
}
