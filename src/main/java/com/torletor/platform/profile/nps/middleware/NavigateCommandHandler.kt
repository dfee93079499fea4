/*
 * Maps NPS navigation effects onto the router, sending Back as the profile back command, and logs
 * any exception instead of rethrowing it.
 */
package com.torletor.platform.profile.nps.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand

internal class NavigateCommandHandler(
    private val router: Router,
    private val logger: LentaLogger,
) {
    suspend operator fun invoke(navigate: NpsEffect.Navigation) {
        try {
            when (navigate) {
                NpsEffect.Navigation.Back -> {
                    router.navigate(ProfileCommand.Back)
                }
            }
        } catch (e: Exception) {
            // Caught errors stop here, so the effect flow that feeds this handler keeps running.
            logger.logError(e)
        }
    }
}
