/*
 * Callback that sends the back navigation effect to the captured view model; the screen uses it
 * for the app bar's back action.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect

class BackNavigationLambda(
    private val model: ProductForStampsViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        model.effect(ProductForStampsEffect.Navigation.Back)
    }
}
