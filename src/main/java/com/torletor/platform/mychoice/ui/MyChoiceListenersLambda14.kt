/*
 * Requests the custom-quantity onboarding through the local effect channel, but only when the flag
 * fixed at construction is true.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

internal class MyChoiceListenersLambda14(private val showOnboarding: Boolean, private val effects: MyChoiceUiEffects) :
    (CustomQtyOnboardingParams) -> Unit {
    override fun invoke(params: CustomQtyOnboardingParams) {
        // When the flag is false, the params are dropped and nothing is sent.
        if (showOnboarding) effects.local.invoke(MyChoiceLocalEffect.CustomQty.ShowOnboarding(params))
    }
}
