/*
 * Reacts to a confirmed email by calling the settings callback, but only when the current state's
 * back target is one of the two after-SMS or after-email settings returns.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.mapper.toBackNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class NotifySettingsOnConfirmed(
    private val states: Flow<ConfirmEmailState>,
    private val onEmailConfirmedForSettings: () -> Unit,
) {

    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(value: ConfirmEmailEffect.Confirmed) {
        // The effect itself is not used here; the decision rests on the state read at this point.
        // No exception is caught, so a failure from `states` or from the callback propagates into
        // the merged flow.
        val state = states.first()
        when (state.back.toBackNavigation()) {
            BackNavigation.BACK_TO_SETTINGS_AFTER_SMS,
            BackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL,
            -> onEmailConfirmedForSettings.invoke()

            BackNavigation.BACK_TO_MY_DATA,
            BackNavigation.BACK_TO_PRODUCT,
            BackNavigation.BACK_FROM_SETTINGS,
            BackNavigation.SETTINGS,
            BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET,
            BackNavigation.BACK_TO_PROFILE,
            BackNavigation.NONE,
            -> Unit
        }
    }
}
