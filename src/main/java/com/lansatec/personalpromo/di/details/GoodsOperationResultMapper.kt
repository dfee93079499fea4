/*
 * Wraps a cart GoodsOperationResultEffect, unchanged, in a
 * PersonalPromoDetailsEffect.GoodsOperationResult so that it travels as a details screen effect.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect

internal class GoodsOperationResultMapper :
    (GoodsOperationResultEffect) -> PersonalPromoDetailsEffect.GoodsOperationResult {
    override fun invoke(
        effect: GoodsOperationResultEffect
    ): PersonalPromoDetailsEffect.GoodsOperationResult {
        return PersonalPromoDetailsEffect.GoodsOperationResult(effect)
    }
}
