/*
 * Emits the custom-quantity onboarding navigation effect behind a flag fixed at construction, so
 * one instance either forwards every call or none.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

// Forwards params to GoodsListingEffect.Navigation.CustomQtyOnboardingShow when enabled.
internal class CustomQtyOnboardingShowEmitterAlt(
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val configSaysEnabled: Boolean,
) : (CustomQtyOnboardingParams) -> Unit {
    override fun invoke(params: CustomQtyOnboardingParams) {
        // With configSaysEnabled false, the params are dropped and onEffect is never called.
        if (configSaysEnabled) {
            onEffect(GoodsListingEffect.Navigation.CustomQtyOnboardingShow(params))
        }
    }
}
