package base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.syteno.android.ui.activities.HomeActivity
import app.syteno.android.ui.activities.MainActivity

/**
 * Enabled from creation, so every back press reaching it comes here first, and the fragment's
 * "fromBottom" argument chooses what happens.
 */
class BackNavigationCallback(
    private val arguments: Bundle?,
    private val fragment:BaseFragment<*,*,*>
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        try {
            // Without the key, back removes the fragment, or passes on outside HomeActivity.
            if (arguments != null && arguments.containsKey("fromBottom")) {
                val fromBottom = arguments.getBoolean("fromBottom")
                if (fragment.isAdded) {
                    if (!fromBottom) {
                        removeOrPassOn()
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
                removeOrPassOn()
            }
            // Runs after each branch unless one of them threw.
            fragment.onNavigationFinished()
        } catch (e1: Exception) {
            // Failures are only logged, and the press still counts as handled.
            e1.printStackTrace()
        }
    }

    /**
     * HomeActivity removes the fragment. Any other host gets the press as if this callback were
     * not there, so its own back handling runs.
     */
    private fun removeOrPassOn() {
        if (fragment.requireActivity() is HomeActivity) return fragment.removeFragment()
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
