/*
 * Callback that sends the ShowRulesBottomSheet effect to the captured view model; the view model
 * decides what state change follows.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect

class ShowRulesBottomSheetLambda(
    private val model: ProductForStampsViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        model.effect(ProductForStampsEffect.ShowRulesBottomSheet)
    }
}
