/*
 * A predicate that is true only for Init and SelectedPickupStore effects and false for every other
 * goods search effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

object InitOrPickupStoreEffectFilter {

    operator fun invoke(
        effect: GoodsSearchEffect
    ): Boolean = effect is GoodsSearchEffect.Init
            || effect is GoodsSearchEffect.SelectedPickupStore
}
