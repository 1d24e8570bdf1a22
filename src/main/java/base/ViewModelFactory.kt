/*
 * Reflection-based factory: create picks a constructor whose every parameter can be filled by the
 * repository or the application, then calls it with those objects.
 */
package base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a screen's ViewModel through its constructor, handing it the screen's repository and the
 * application where the constructor asks for them.
 */
class ViewModelFactory(
    private val repository: BaseRepository,
    private val application: Application
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val arguments = listOf(repository, application)
        // A no-argument constructor also matches, because all on no parameters is true; if no
        // constructor matches, first throws NoSuchElementException.
        val constructor = modelClass.constructors.first { c ->
            c.parameterTypes.all { type -> arguments.any { type.isInstance(it) } }
        }
        // When a parameter accepts both objects, the repository is passed because it is listed
        // first.
        val values = constructor.parameterTypes.map { type -> arguments.first { type.isInstance(it) } }
        return constructor.newInstance(*values.toTypedArray()) as T
    }
}
