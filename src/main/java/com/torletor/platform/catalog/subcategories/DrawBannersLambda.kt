/*
 * Composable callback for the banner block. It captures the view state, the ad state holder, the
 * event sink and the list scroll state.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class DrawBannersLambda(
    private val viewState: GoodsSubCategoriesViewState,
    private val bannerState: State<SdkAdsState>,
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit,
    private val listState: LazyListState,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Runs DrawBanners with the same four captured values on every call, so the banners show
     * whatever bannerState holds at that moment. The Int argument is not forwarded, and a value
     * from updateChangedFlags goes in its place.
     */
    override fun invoke(composer: Composer, changed: Int) {
        DrawBanners(
            viewState,
            bannerState,
            onEvent,
            listState,
            composer,
            updateChangedFlags(49)
        )
    }
}
