/*
 * Holds the ApiService that the getCheckoutFields extension calls, with no other state.
 */
package app.repository

import base.BaseRepository
import network.ApiService

class FieldEditorRepository(
    val apiInterface: ApiService
) : BaseRepository()
