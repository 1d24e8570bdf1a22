/*
 * Uses Kotlin's null-aware String?.equals, so null matches null but never "".
 */
package utils

object ColorMatch {
    /** Whether two colour values name the same colour (case aside); two missing values are the same. */
    fun isSame(color: String?, other: String?): Boolean = color.equals(other, ignoreCase = true)
}
