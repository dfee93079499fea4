/*
 * Builds CMS places load parameters for the authorized profile and ignores the effect and state it
 * receives. The screen key comes from the subscription entry-place check, and the page key is
 * always the profile page.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.profile.di.ProfileDependencies

internal class CmsPlacesLoadParamsFactory(
    private val dependencies: ProfileDependencies,
) : (AuthorizedEffect, AuthorizedState) -> CmsPlacesLoadParams? {

    override fun invoke(
        effect: AuthorizedEffect,
        state: AuthorizedState,
    ): CmsPlacesLoadParams = CmsPlacesLoadParams(
        if (shouldRequestAuthorizedProfileEntryPlace(dependencies)) {
            // The partial screen is chosen only when the experiment toggle is on and the runtime
            // reports no actual subscriptions. A null runtime or value falls back to the full
            // profile screen.
            CmsKnownPlacesScreen.PROFILE_PARTIAL.screenKey
        } else {
            CmsKnownPlacesScreen.PROFILE.screenKey
        },
        CmsPlacePage.Profile.pageKey,
    )
}
