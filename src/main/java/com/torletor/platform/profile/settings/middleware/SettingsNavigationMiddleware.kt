/*
 * Routes settings navigation effects to the app router. The middleware keeps only Navigation
 * effects from the effect flow. For each one it reads a state value and hands both to navigate,
 * which turns the effect into one router command or into nothing. The email-related commands are
 * the only ones that depend on state. They choose where the back action lands from whether a
 * pending email auto-enable is set.
 */
package com.torletor.platform.profile.settings.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Handles navigation effects using the latest state; failures are logged and never emitted.
 */
fun settingsNavigationMiddleware(
    router: Router,
    logger: LentaLogger,
): (Flow<SettingsEffect>, Flow<SettingsState>) -> Flow<SettingsEffect> = { actions, states ->
    actions
        .filterIsInstance<SettingsEffect.Navigation>()
        .onEach { effect ->
            try {
                // states.first() is called again for every effect, so each navigation sees the
                // first state the states flow yields at that moment instead of a cached value.
                navigate(
                    router = router,
                    navigation = effect,
                    state = states.first(),
                )
            } catch (e: Exception) {
                // Exceptions from the state read or the router are caught inside onEach, so one
                // failing navigation is logged and later effects are still handled.
                logger.logError(e)
            }
        }
        .emptyFlatMap()
}

/**
 * Makes one router call for Back, Email, ConfirmEmail and EnableNotifications. PaperReceipt,
 * PaperCoupon and CloseSheet fall into an empty branch and cause no navigation here.
 */
internal fun navigate(
    router: Router,
    navigation: SettingsEffect.Navigation,
    state: SettingsState,
) {
    // Read once and shared by both email branches, which check it in the same way.
    val notifications = state.notifications
    when (navigation) {
        SettingsEffect.Navigation.Back -> router.navigate(ProfileCommand.Back)
        is SettingsEffect.Navigation.Email ->
            router.navigate(
                ProfileCommand.OpenEmail(
                    arguments = navigation.email.let {
                        UserEmailArguments(
                            email = it,
                            backCommand = if (notifications.pendingEmailAutoEnable != null) {
                                BackNavigation.SETTINGS
                            } else {
                                BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET
                            },
                            source = ProfileSource.SETTINGS,
                        )
                    },
                ),
            )
        is SettingsEffect.Navigation.ConfirmEmail ->
            router.navigate(
                ProfileCommand.OpenConfirmEmail(
                    arguments = navigation.email.let {
                        // Builds the same arguments as the Email branch, including the back rule,
                        // but opens the confirm-email command.
                        UserEmailArguments(
                            email = it,
                            backCommand = if (notifications.pendingEmailAutoEnable != null) {
                                BackNavigation.SETTINGS
                            } else {
                                BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET
                            },
                            source = ProfileSource.SETTINGS,
                        )
                    },
                ),
            )
        SettingsEffect.Navigation.EnableNotifications -> {
            // The literal "settings" is the only source passed to the notifications command,
            // unlike the ProfileSource enum used for email.
            router.navigate(
                EnableNotificationsCommand.OpenEnableNotifications(
                    source = "settings",
                ),
            )
        }
        is SettingsEffect.Navigation.PaperReceipt,
        is SettingsEffect.Navigation.PaperCoupon,
        SettingsEffect.Navigation.CloseSheet,
        -> {
        }
    }
}
