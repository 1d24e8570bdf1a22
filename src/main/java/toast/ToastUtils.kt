/*
 * Builds a short toast without showing it; callers must call show().
 */
package toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun makeText(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
