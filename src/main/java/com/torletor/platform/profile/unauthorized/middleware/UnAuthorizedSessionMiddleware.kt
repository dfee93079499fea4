/*
 * Reacts only to CheckAuthorized and ignores every other effect. It reads the authorization state
 * once and opens the authorized profile if the user is signed in. If not, it acts only when the
 * pending deeplink is OMNI_REFERRAL: it marks the unauthorized screen as not first-opened and
 * opens phone entry.
 */
package com.torletor.platform.profile.unauthorized.middleware

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.api.UnAuthorizedCache
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkType

import kotlinx.coroutines.flow.first

internal suspend fun handleUnAuthorizedSession(effect: UnAuthorizedEffect, router: Router, source: AuthStatusDataSource, cache: UnAuthorizedCache, repository: ProfileDeeplinkRepository) {
    if (effect is UnAuthorizedEffect.CheckAuthorized) {
        // first() waits for one value from isAuthorizedFlow and then stops collecting, so later
        // auth changes don't trigger navigation again.
        val isAuthorized = source.isAuthorizedFlow.first()
        if (isAuthorized) {
            router.navigate(ProfileCommand.OpenAuthProfile())
        } else {
            // Referral deeplink: mark the unauthorized screen as already opened and go to phone entry
            if (repository.deeplinkFlow.value == ProfileDeeplinkType.OMNI_REFERRAL) {
                cache.firstOpenUnAuthorizedScreen.emit(false)
                router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.PROFILE_AUTO))
            }
        }
    }
}
