/*
 * Forwards each lifecycle state it receives to the view model's interactor as an
 * OnLifecycleChanged effect. Unlike the other callbacks here, it does not go through model.effect;
 * the screen hands it to LifecycleObserver.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.view.state.LifecycleState

class LifecycleChangedLambda(
    private val model: ProductForStampsViewModel
) : Function1<LifecycleState, Unit> {
    override operator fun invoke(
        state: LifecycleState
    ) {
        model.interactor.effect(ProductForStampsEffect.OnLifecycleChanged(state))
    }
}
