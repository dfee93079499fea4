/*
 * Maps each activation click effect to an activation start effect for the clicked receipt coupon.
 * For each click it reads the first value of states and looks the coupon up by its unique
 * identifier.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class StartActivationMiddleware :
    (
    Flow<AllCouponsStore.Effect>,
    Flow<AllCouponsStore.State>
    ) -> Flow<AllCouponsStore.Effect.Coupons.ActivationStart> {

    override operator fun invoke(
        effects: Flow<AllCouponsStore.Effect>,
        states: Flow<AllCouponsStore.State>
    ): Flow<AllCouponsStore.Effect.Coupons.ActivationStart> =
        effects
            .filterIsInstance<AllCouponsStore.Effect.Coupons.ActivationClick>()
            .map { click ->
                val coupons = states.first().receiptCoupons
                // indexOfFirst gives -1 when no coupon matches, so getOrNull yields a null
                // receipt. For identifiers [a, b, c], a click on b gives position 1.
                val position = coupons.indexOfFirst { it.uniqueIdentifier == click.uniqueIdentifier }
                // couponIndex keeps the raw position, which is -1 when nothing matched.
                AllCouponsStore.Effect.Coupons.ActivationStart(
                    receipt = coupons.getOrNull(position),
                    couponIndex = position
                )
            }
}
