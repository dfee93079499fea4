/*
 * Turns a GoodsSearchEffect consumer into a CustomQtyOnboardingParams callback that emits a
 * CustomQtyOnboardingShow navigation effect. The show flag is fixed at construction, and when it
 * is false every call does nothing.
 */
package ru.talrolor.ui.availablediscounts

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

private class CustomQtyOnboardingShowLambda(
    private val function: (GoodsSearchEffect) -> Unit,
    private val show: Boolean
) : (CustomQtyOnboardingParams) -> Unit {

    override fun invoke(params: CustomQtyOnboardingParams) {
        if (show) {
            function(GoodsSearchEffect.Navigate.CustomQtyOnboardingShow(params))
        }
    }
}
