/*
 * Wraps a cart goods-operation effect, unchanged, in the app-discovery club effect type, so it can
 * be passed where that club effect is expected.
 */
package com.lansatec.clubs.di.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect

object GoodsOperationResultMapper :
    (GoodsOperationResultEffect) -> AppDiscoveryClubEffect.GoodsOperationResult {
    override fun invoke(
        effect: GoodsOperationResultEffect
    ): AppDiscoveryClubEffect.GoodsOperationResult {
        return AppDiscoveryClubEffect.GoodsOperationResult(effect)
    }
}
