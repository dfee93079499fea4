/*
 * Converts custom-quantity onboarding params into a CustomQtyOnboardingShow navigation effect,
 * gated by a visibility flag fixed at construction.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class SearchListingListenersLambda55(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val visible: Boolean,
) : Function1<CustomQtyOnboardingParams, Unit> {
    override fun invoke(params: CustomQtyOnboardingParams) {
            // With visible false the params are dropped and no effect is emitted.
            if (visible) {
                onEffect(
                    GoodsSearchEffect.Navigate.CustomQtyOnboardingShow(params),
                )
            }
        }
}
