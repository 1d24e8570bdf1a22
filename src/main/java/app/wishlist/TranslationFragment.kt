/*
 * A bare Fragment subclass that adds no members or behaviour.
 */
package app.wishlist

import androidx.fragment.app.Fragment

class TranslationFragment : Fragment()
