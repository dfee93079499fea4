/*
 * Shows a global error snackbar with formatted text when saving fails or a failure message
 * arrives. For save failures it also emits an analytics effect. Other actions pass through without
 * producing output, and the state argument is unused.
 */
package com.torletor.platform.profile.settings.middleware

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import kotlinx.coroutines.flow.transform

/**
 * The returned flow emits only PressedError effects, one for each SaveFailed input.
 */
fun settingsSnackbarMiddleware(
    snackbarNotificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
): Middleware<SettingsEffect, SettingsState> =
    { flow, _ ->
        flow.transform { action ->
            when (action) {
                is SettingsEffect.SaveFailed -> {
                    // The text is formatted once and reused, so the analytics event records
                    // exactly the message shown to the user.
                    val message = action.failure.toSnackbarText(formatter)
                    // The snackbar is requested before the analytics effect is emitted downstream.
                    snackbarNotificator.showSnackbar(
                        ProfileGlobalSnackbar.ProfileError(message),
                        null,
                    )
                    emit(
                        SettingsEffect.Analytics.PressedError(
                            action.type,
                            message,
                            action.failure.code,
                            action.selected,
                            action.systemNotificationsEnabled
                        )
                    )
                }

                is SettingsEffect.FailureMessage -> {
                    // This branch only displays the error and emits nothing, unlike SaveFailed, so
                    // no analytics effect follows.
                    val message = action.failure.toSnackbarText(formatter)
                    snackbarNotificator.showSnackbar(
                        ProfileGlobalSnackbar.ProfileError(message),
                        null,
                    )
                }

                else -> Unit
            }
        }
    }
