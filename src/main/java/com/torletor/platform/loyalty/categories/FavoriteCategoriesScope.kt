package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

/**
 * Provides the CMS places scope for the favourite-categories page, then draws the default
 * background content inside that scope.
 */
internal class FavoriteCategoriesScope(
    private val onEffect: (CategoriesEffect) -> Unit,
    private val viewState: CategoriesViewState,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProvideCmsPlacesScreenScope(
            CmsPageKey(CMS_PLACES_PAGE_PREFIX + CmsPlacePage.FavoriteCategories.screenKey),
        ) {
            DefaultBackgroundContent(
                onEffect = onEffect,
                viewState = viewState,
                content = content,
            )()
        }
    }

    private companion object {
        /**
         * Prepended to the page's screenKey, so a screenKey of "fav" yields the page key
         * "cms_places:fav".
         */
        const val CMS_PLACES_PAGE_PREFIX = "cms_places:"
    }
}
