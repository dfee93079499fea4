/*
 * Fills the catalog screen's lazy list in call order, which is also the on-screen order: a leading
 * block, a gap item, one item per category row, then optional divider and under-categories CMS
 * items. The leading block depends on the state's new-widgets CMS flag. When the flag is on, a
 * single keyed CMS places item replaces both the header and the selection carousel. When it is
 * off, the header is added, and the carousel follows only if it is visible or loading.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.listing.android.ProductPreviewListeners

class CatalogListContentLambda(val state: GoodsCategoriesViewState, val onEffect: (GoodsCategoriesEffect) -> Unit, val categoryKey: String, val topGap: Float, val bottomGap: Float, val showSectionDivider: Boolean, val cmsContext: CmsScreenContext, val widthState: MutableState<IntSize>, val listState: LazyListState, val previewListeners: ProductPreviewListeners, val placesUnderCategories: List<*>) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val isCatalogNewWidgetsCmsEnabled = state.isCatalogNewWidgetsCmsEnabled
        // flag is true exactly when the keyed CMS places item was added, and the header and
        // carousel checks below depend on it.
        val flag: Boolean = if (isCatalogNewWidgetsCmsEnabled) {
            val cmsPlacesContent = CmsPlacesLambda(cmsContext)
            p1.item(key = "cms_places_l1", content = ComposableLambdaImpl(2044775743, true, cmsPlacesContent))
            true
        } else {
            false
        }
        if (!flag) {
            val headerContent = CatalogHeaderLambda(state, widthState, onEffect, listState)
            p1.item(content = ComposableLambdaImpl(-2065747352, true, headerContent))
        }
        val selectionCarouselViewState = state.selectionCarouselViewState
        // Example: with the flag off and a carousel that is not visible but is loading, the
        // carousel item is still added.
        if (!flag && (selectionCarouselViewState.isVisible || selectionCarouselViewState.isLoading)) {
            val carouselContent = CarouselLambda(state, previewListeners, onEffect)
            p1.item(content = ComposableLambdaImpl(1341182407, true, carouselContent))
        }
        val gapContent = CategoryGapLambda(state, onEffect, topGap)
        p1.item(content = ComposableLambdaImpl(-1523770775, true, gapContent))
        val categoryRowsViewState = state.categoryRowsViewState
        val size = categoryRowsViewState.size
        val rowContentType = CategoryRowsContentType(categoryRowsViewState)
        val rowContent = CategoryRowsItem(categoryRowsViewState, topGap, bottomGap, onEffect, categoryKey, state)
        // Adds one item per row: the count is the row list size, no keys are passed (null), and
        // the content type per index comes from CategoryRowsContentType.
        p1.items(size, null, rowContentType, ComposableLambdaImpl(-1091073711, true, rowContent))
        // Both trailing items use the same showSectionDivider condition, so the divider and the
        // under-categories places appear together or not at all. Their fixed keys keep them apart
        // from the unkeyed items.
        if (showSectionDivider) {
            p1.item(key = "cms_places_l1_section_divider", content = `ComposableSingletons$GoodsCategoriesScreenContentKt`.`lambda$453144870`)
        }
        if (showSectionDivider) {
            val underCategoriesContent = UnderCategoriesLambda(placesUnderCategories, cmsContext)
            p1.item(key = "cms_places_l1_under_categories", content = ComposableLambdaImpl(584375823, true, underCategoriesContent))
        }
    }
}
