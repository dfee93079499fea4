/*
 * Tells the custom-quantity flow which carousel a click came from, by visible tab: RELATED maps to
 * COMPLEMENT_CAROUSEL, every other tab to SIMILAR_PRODUCTS_CAROUSEL.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

public class CustomQtySourceForTab : (GoodsSimilarState) -> CustomQtySource {
    override fun invoke(state: GoodsSimilarState): CustomQtySource =
        if (state.currentTab == CurrentTab.RELATED) {
            CustomQtySource.COMPLEMENT_CAROUSEL
        } else {
            CustomQtySource.SIMILAR_PRODUCTS_CAROUSEL
        }
}
