/*
 * Maps an authorized-profile effect to a CMS places reload command. A shared string ref remembers
 * the screen key last requested, so switching between the partial and full profile screens
 * triggers a refresh rather than a conditional load.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.profile.di.ProfileDependencies
import kotlin.jvm.internal.Ref

internal class CmsPlacesReloadActionMapper(
    private val dependencies: ProfileDependencies,
    private val ref: Ref.ObjectRef<String?>,
) : (AuthorizedEffect) -> CmsPlacesReloadAction? {

    override fun invoke(effect: AuthorizedEffect): CmsPlacesReloadAction? {
        val cmsScreenKey = if (shouldRequestAuthorizedProfileEntryPlace(dependencies)) {
            CmsKnownPlacesScreen.PROFILE_PARTIAL.screenKey
        } else {
            CmsKnownPlacesScreen.PROFILE.screenKey
        }
        CmsPlacePage.Profile.pageKey
        val requestContextKey = cmsScreenKey.value
        val previousRequestContextKey = ref.element
        // Only a user load, or a subscriptions change reporting no actual subscriptions, produces
        // a command. Every other effect yields null and leaves the ref untouched.
        val shouldReload = when (effect) {
            is AuthorizedEffect.User.Load -> true
            is AuthorizedEffect.SubscriptionsChanged -> effect.hasActualSubscriptions == false
            else -> false
        }
        // A changed screen key forces a refresh; otherwise places are loaded only when missing.
        val command = when {
            !shouldReload -> null
            // A null previous key, as on the first load, gives LoadIfNeeded. For example, a
            // previous full-profile key followed by a current partial-profile key gives Refresh.
            previousRequestContextKey != null && previousRequestContextKey != requestContextKey ->
                CmsPlacesReloadAction.Refresh
            else -> CmsPlacesReloadAction.LoadIfNeeded
        }.also { action ->
            if (action != null) {
                // The key is stored only when a command is issued, so the next comparison is
                // against a key that was actually requested.
                ref.element = requestContextKey
            }
        }
        return command
    }
}
