/*
 * A DialogFragment subclass that adds no content or behaviour of its own.
 */
package dialogs

import androidx.fragment.app.DialogFragment

class Dialog : DialogFragment()
