/*
 * Turns failed method-selection effects into global snackbar messages as a side effect. The invoke
 * function narrows the effect flow to Failed effects, picks one text per failure from the injected
 * strings, and shows it through the notificator. The resulting flow goes through emptyFlatMap
 * before being returned. The states flow is accepted only to fit the function type and is never
 * read.
 */
package com.torletor.platform.auth.methodselection.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class MethodSelectionSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val phoneMissingVkText: String,
    private val phoneMissingYandexText: String,
    private val noInternetErrorText: String,
    private val timeoutErrorText: String,
    private val unknownErrorText: String,
    private val wafErrorText: String,
) : (Flow<MethodSelectionEffect>, Flow<*>) -> Flow<Any> {

    /**
     * Nothing is shown until the returned flow is collected, because onEach only runs as items
     * pass through.
     */
    override fun invoke(
        effects: Flow<MethodSelectionEffect>,
        @Suppress("UNUSED_PARAMETER") states: Flow<*>,
    ): Flow<Any> =
        effects.filterIsInstance<MethodSelectionEffect.Failed>()
            .onEach { failed ->
                // Error text chosen by the position of the failure kind in its enum
                val errorText = when (failed.kind.ordinal) {
                    // Two positions, 0 and 3, share the unknown text, and any position above 4
                    // throws.
                    0, 3 -> unknownErrorText
                    1 -> noInternetErrorText
                    2 -> timeoutErrorText
                    4 -> wafErrorText
                    else -> throw NoWhenBranchMatchedException()
                }
                // Branch order sets priority: a validating failure with a missing phone uses the
                // provider text. Other validating failures use validateSnackbarMessage, and
                // non-validating ones use startSnackbarMessage, each falling back to errorText
                // when null. For example, validating=true, phoneMissing=false and a null
                // validateSnackbarMessage with kind at position 2 gives the timeout text. Because
                // errorText is computed first, an unmatched kind position throws even when the
                // phone-missing text would win.
                val text = if (failed.validating && failed.phoneMissing) {
                    // First provider is VK, second is Yandex
                    when (failed.provider.ordinal) {
                        0 -> phoneMissingVkText
                        1 -> phoneMissingYandexText
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (failed.validating) {
                    failed.validateSnackbarMessage ?: errorText
                } else {
                    failed.startSnackbarMessage ?: errorText
                }
                // Each Failed effect produces one snackbar, wrapped as EnterSmsError whatever
                // branch chose the text.
                globalSnackbarNotificator.showSnackbar(AuthGlobalSnackbar.EnterSmsError(text))
            }
            .emptyFlatMap()
}
