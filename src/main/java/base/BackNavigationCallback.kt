package base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.syteno.android.ui.activities.HomeActivity
import app.syteno.android.ui.activities.MainActivity

/**
 * Enabled from creation, so every back press reaching it is consumed, and the fragment's
 * "fromBottom" argument chooses what happens.
 */
class BackNavigationCallback(
    private val arguments: Bundle?,
    private val fragment:BaseFragment<*,*,*>
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        try {
            // Without the key, back always removes the fragment.
            if (arguments != null && arguments.containsKey("fromBottom")) {
                val fromBottom = arguments.getBoolean("fromBottom")
                if (fragment.isAdded) {
                    if (!fromBottom) {
                        fragment.removeFragment()
                    } else {
                        try {
                            // HomeActivity handles it through onBottomTabBack. Any other host is
                            // cast to MainActivity and finishAffinity closes the task.
                            if (fragment.requireActivity() is HomeActivity) {
                                (fragment.requireActivity() as HomeActivity).onBottomTabBack()
                            }
                            else{
                                (fragment.requireActivity() as MainActivity).finishAffinity()
                            }
                        } catch (e1 :Exception) {
                            (fragment.requireActivity() as MainActivity).finishAffinity()
                        }

                    }
                }
            } else {
                fragment.removeFragment()
            }
            // Runs after each branch unless one of them threw.
            fragment.onNavigationFinished()
        } catch (e1: Exception) {
            // Failures are only logged, and the press still counts as handled.
            e1.printStackTrace()
        }
    }
}
