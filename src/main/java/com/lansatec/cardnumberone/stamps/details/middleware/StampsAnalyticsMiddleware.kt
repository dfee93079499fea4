/*
 * Reports screen effects to analytics and emits nothing back. Each effect matching one of four
 * effect kinds triggers one analytics call; other effects are ignored, and the state flow is never
 * read.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class StampsAnalyticsMiddleware(
    private val analytics: CardNumberOneAnalytics,
) : (Flow<ProductForStampsEffect>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect> {

    override fun invoke(
        actions: Flow<ProductForStampsEffect>,
        state: Flow<ProductForStampsState>,
    ): Flow<ProductForStampsEffect> {
        // The analytics call runs inside the lambda before the empty flow is returned, so each
        // effect is reported even though flatMapLatest cancels earlier inner flows.
        return actions.flatMapLatest { effect ->
            when (effect) {
                is ProductForStampsEffect.TabSelected -> if (effect.isManualSelect) {
                    // Passes true only when position 0 was picked; automatic pre-selection is not
                    // reported.
                    analytics.stampsTabSelected(effect.position == 0)
                }

                is ProductForStampsEffect.ShowRulesBottomSheet -> analytics.stampsRulesBottomSheetShown()

                is ProductForStampsEffect.ScreenShown -> analytics.productForStampsScreenShown(effect.source)

                is ProductForStampsEffect.Navigation.AllProductList -> {
                    val carouselName = effect.carouselName
                    // Banner clicks and list opens are separate events sharing the carousel name.
                    if (effect.fromBanner) {
                        analytics.productForStampsBannerClick(carouselName)
                    } else {
                        analytics.productForStampsAllList(carouselName)
                    }
                }

                else -> Unit
            }
            // Analytics only; nothing is emitted
            emptyFlow()
        }
    }
}
