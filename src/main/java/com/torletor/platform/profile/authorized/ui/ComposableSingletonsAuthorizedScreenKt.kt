/*
 * Holds fixed composable lambdas used as profile LazyList item content. Two render CMS place slots
 * with a PROFILE screen context, one renders the favorite categories slot, and one renders
 * nothing.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent

/**
 * Fields are JvmField singletons, so each lambda instance is shared rather than recreated on every
 * recomposition.
 */
internal object ComposableSingletonsAuthorizedScreenKt {

    //region lambdas for LazyList
    @JvmField
    val storiesSlot: @Composable LazyItemScope.() -> Unit = {
        CmsPlaceSlotContent(
            place = CmsPlace.Profile.Stories,
            cmsScreenContext = CmsScreenContext(
                screenType = CmsScreenType.PROFILE,
            ),
        )
    }

    /**
     * This has no content, so placing it emits no UI.
     */
    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    @JvmField
    val favoriteCategoriesSlot: @Composable LazyItemScope.() -> Unit = {
        ProfileFavoriteCategoriesCmsPlaceSlot()
    }

    /**
     * Unlike storiesSlot, this context also passes a fixed screenId string alongside the PROFILE
     * screen type.
     */
    @JvmField
    val subscriptionEntrySlot: @Composable LazyItemScope.() -> Unit = {
        CmsPlaceSlotContent(
            place = CmsPlace.Profile.SubscriptionEntry,
            cmsScreenContext = CmsScreenContext(
                screenType = CmsScreenType.PROFILE,
                screenId = "2decfa56-3d83-47a0-b958-f0d9af42e1d1",
            ),
        )
    }
    //endregion lambdas for LazyList
}
