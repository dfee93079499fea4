/*
 * Forwards a custom quantity onboarding request, with the params it receives, as an onboarding
 * show effect, but only while the state allows the onboarding.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

private class CustomQtyOnboardingShowEffect(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : (CustomQtyOnboardingParams) -> Unit {
    override fun invoke(params: CustomQtyOnboardingParams) {
        // When the flag is false, the params are dropped and nothing is sent.
        if (!state.canShowCustomQtyOnboarding) return
        onEffect(
            GoodsDetailsEffect.CustomQtyOnboardingShow(
                param = params,
            )
        )
    }
}
