package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.repository.DefaultErrorRepository

/**
 * ViewModel of the default-error screen; DefaultErrorDashboardFetch saves through its context.
 */
class DefaultErrorViewModel(
    val repository: DefaultErrorRepository,
    val context: Application,
) : AndroidViewModel(context)
