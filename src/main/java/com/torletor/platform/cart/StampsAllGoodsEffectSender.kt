/*
 * Wraps a StampsAllGoodsViewModel as a plain function, so callers can send a StampsAllGoodsEffect
 * without knowing the model; each call hands the effect to the model's interactor.
 */
package com.torletor.platform.cart

import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsViewModel
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

internal class StampsAllGoodsEffectSender(
    private val model: StampsAllGoodsViewModel,
) : (StampsAllGoodsEffect) -> Unit {

    override operator fun invoke(effect: StampsAllGoodsEffect) {
        model.interactor.effect(effect)
    }
}
