/*
 * Forwards onboarding params as a CustomQtyOnboardingShow navigation effect, gated by the
 * isMediaProduct flag given at construction.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

internal class CustomQtyOnboardingShowEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val isMediaProduct: Boolean,
) : (CustomQtyOnboardingParams) -> Unit {
    override fun invoke(params: CustomQtyOnboardingParams) {
        // When isMediaProduct is false the call does nothing and the params are dropped.
        if (isMediaProduct) onEffect(GoodsListingEffect.Navigation.CustomQtyOnboardingShow(params))
    }
}
