/*
 * Turns lifecycle changes into screen effects through one untyped onEffect sink, and picks the
 * effect type by classId.
 */
package com.torletor.platform.goods.details.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.view.state.LifecycleState

// classId 0 serves the goods details screen, any other value the personal promo details screen.
internal class LifecycleEffectCallback(private val classId: Int, private val onEffect: (Any) -> Unit) :
    (LifecycleState) -> Unit {

    override fun invoke(lifecycleState: LifecycleState) {
        when (classId) {
            0 -> {
                onEffect(GoodsDetailsEffect.OnLifecycleChanged(lifecycleState))
                // On PAUSED the goods screen also sends SendVisibleItemsAnalytics, after
                // OnLifecycleChanged(PAUSED), so the sink receives the lifecycle effect first.
                // Every other state sends only the lifecycle effect.
                if (lifecycleState == LifecycleState.PAUSED) {
                    onEffect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
                }
            }
            else -> {
                onEffect(PersonalPromoDetailsEffect.OnLifecycleChanged(lifecycleState))
            }
        }
    }
}
