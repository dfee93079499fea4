/*
 * Maps navigation effects from the user preferences stream to router commands, ignoring the state
 * argument. The type filter drops other effects, each navigation effect is translated and sent to
 * the router inside onEach, and the resulting flow then goes through emptyFlatMap.
 */
package com.torletor.platform.profile.userpreferences.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

// Handles navigation effects on the platform side; navigation failures are logged, not rethrown.
fun userPreferencesPlatformMiddleware(
    router: Router,
    logger: LentaLogger,
): Middleware<UserPreferencesEffect, UserPreferencesState> = { effects: Flow<UserPreferencesEffect>, _ ->
    effects
        .filterIsInstance<UserPreferencesEffect.Navigation>()
        .onEach {
            // Catching here keeps one failed navigate from propagating out of onEach and ending
            // the flow, so later effects still run.
            try {
                when (it) {
                    // Back maps directly to ProfileCommand.Back, while OpenSurvey's url becomes
                    // the second argument of OpenAgreementsWeb.
                    UserPreferencesEffect.Navigation.Back -> router.navigate(
                        ProfileCommand.Back
                    )

                    is UserPreferencesEffect.Navigation.OpenSurvey -> router.navigate(
                        ProfileCommand.OpenAgreementsWeb(
                            "",
                            it.url,
                        )
                    )
                }
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
        .emptyFlatMap()
}
