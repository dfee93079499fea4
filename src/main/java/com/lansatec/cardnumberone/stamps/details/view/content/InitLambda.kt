/*
 * Starts the screen by sending two effects to the view model in a fixed order: first the init
 * effect, then the request to load stamps data.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect

class InitLambda(
    private val model: ProductForStampsViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        model.effect(ProductForStampsEffect.Init)
        model.effect(ProductForStampsEffect.LoadStampsData)
    }
}
