/*
 * Implements a two-argument function that turns a closable banner item and an Int into a
 * GoodsSearchEffect.Analytics.BannerVisibleChanged effect and passes it to the wrapped consumer.
 */
package com.torletor.uikit.components.pagerindicator

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

class BannerVisibleChangedLambda(
    private val function: (GoodsSearchEffect) -> Unit
) : Function2<ClosableBannerViewState.ClosableBannerItemViewState, Int, Unit> {

    override fun invoke(item: ClosableBannerViewState.ClosableBannerItemViewState, ratio: Int) {
        // The Int argument becomes bannerLine, and a null item position is sent as 0.
        function(
            GoodsSearchEffect.Analytics.BannerVisibleChanged(
                bannerId = item.id,
                bannerName = item.name,
                bannerNumber = item.position ?: 0,
                bannerLine = ratio,
                bannerTypeId = item.typeId,
            )
        )
    }
}
