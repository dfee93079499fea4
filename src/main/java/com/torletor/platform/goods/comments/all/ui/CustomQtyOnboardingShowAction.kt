/*
 * Forwards custom-quantity onboarding parameters as a CustomQtyOnboardingShow navigation intent,
 * but only while the captured screen state allows it.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.CustomQtyOnboardingShow
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class CustomQtyOnboardingShowAction(
    private val state: CommentsAllViewState,
    private val function: (CommentsAllIntent) -> Unit
) : (CustomQtyOnboardingParams) -> Unit {
    override fun invoke(param: CustomQtyOnboardingParams) {
        // When canShowCustomQtyOnboarding is false, the parameters are dropped and nothing is
        // sent.
        if (state.canShowCustomQtyOnboarding) {
            function(CustomQtyOnboardingShow(param))
        }
    }
}
