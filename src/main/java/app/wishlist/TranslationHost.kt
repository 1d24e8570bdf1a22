/*
 * One-method contract that hands its implementer a string value to apply.
 */
package app.wishlist

interface TranslationHost {
    fun applyTranslation(value: String)
}
