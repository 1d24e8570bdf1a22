/*
 * A suspend function object for one menu request: each invoke sends headers built without a token
 * plus a map of lang, currency and the home flag, and returns the resulting CustomMenu.
 */
package app.repository

import app.syteno.android.network.models.customMenu.CustomMenu

/**
 * MenuRepository.getCustomMenu: the home-screen (primary) menu or the other (secondary) one, in the
 * given language and currency.
 */
class CustomMenuCoroutine(
    private val repository: MenuRepository,
    private val lang: String,
    private val currencyCode: String,
    private val forHomeScreen: Boolean
) : suspend () -> CustomMenu {
    override suspend fun invoke(): CustomMenu =
        repository.api.getCustomMenu(
            repository.createHeaders(),
            hashMapOf("lang" to lang, "currency" to currencyCode, "home" to forHomeScreen)
        )
}
