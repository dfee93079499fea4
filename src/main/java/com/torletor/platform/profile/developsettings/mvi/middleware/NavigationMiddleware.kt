/*
 * Routes navigation effects from the develop settings action stream to the router: a NavigateBack
 * effect sends ProfileCommand.Back, and every branch maps to an empty flow, so nothing is emitted
 * downstream.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigationMiddleware(
    private val router: Router
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<*> =
        actions.filterIsInstance<DevelopSettingsEffect.Navigate>().flatMapLatest {
            when (it) {
                is DevelopSettingsEffect.Navigate.NavigateBack -> {
                    router.navigate(ProfileCommand.Back)
                    // flatMapLatest needs a flow for each effect, and an empty one completes
                    // immediately.
                    emptyFlow<Nothing>()
                }
            }
        }
}
