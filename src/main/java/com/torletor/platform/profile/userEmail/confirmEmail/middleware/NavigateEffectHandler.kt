/*
 * Turns navigation effects into router commands, using the back-navigation setting and the email
 * data of the current screen state. Back picks a command from where the screen should return, and
 * ChangeEmail opens the email screen with the state's email, back target and source.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.mapper.toBackNavigation
import com.torletor.platform.profile.userEmail.mapper.toProfileSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class NavigateEffectHandler(
    private val logger: LentaLogger,
    private val router: Router,
    private val states: Flow<ConfirmEmailState>,
) {

    suspend operator fun invoke(value: ConfirmEmailEffect.Navigation) {
        // Any exception from reading state, mapping or navigating is logged and not rethrown, so
        // the navigation branch keeps collecting later effects.
        try {
            // The state is read once per effect, before branching, so both cases see the same
            // snapshot; `first()` suspends until `states` yields a value.
            val state = states.first()
            when (value) {
                ConfirmEmailEffect.Navigation.Back -> {
                    // Several targets share a command. For example, a back value that maps to
                    // BACK_TO_SETTINGS_AFTER_SMS, SETTINGS or SETTINGS_SHOW_BOTTOM_SHEET gives
                    // BackToSettings, while BACK_TO_PRODUCT, BACK_FROM_SETTINGS and NONE each give
                    // a plain Back.
                    val command = when (state.back.toBackNavigation()) {
                        BackNavigation.BACK_TO_SETTINGS_AFTER_SMS,
                        BackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL,
                        -> ProfileCommand.BackToSettings

                        BackNavigation.BACK_TO_MY_DATA -> ProfileCommand.BackToMyData

                        BackNavigation.BACK_TO_PRODUCT -> ProfileCommand.Back

                        BackNavigation.BACK_FROM_SETTINGS -> ProfileCommand.Back

                        BackNavigation.SETTINGS,
                        BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET,
                        -> ProfileCommand.BackToSettings

                        BackNavigation.BACK_TO_PROFILE -> ProfileCommand.BackToProfile

                        BackNavigation.NONE -> ProfileCommand.Back
                    }
                    router.navigate(command)
                }

                is ConfirmEmailEffect.Navigation.ChangeEmail -> router.navigate(
                    ProfileCommand.OpenEmail(
                        arguments = UserEmailArguments(
                            email = state.email,
                            backCommand = state.back.toBackNavigation(),
                            source = state.source.toProfileSource(),
                        )
                    )
                )
            }
        } catch (e: Exception) { logger.logError(e) }
    }
}
