/*
 * Implements the interactor by handing all work to an MVI Store that runs in a main-dispatcher
 * coroutine scope. The store is given the middlewares, a reducer and an initial state built from
 * the arguments and delivery type. It also gets a queue of starting effects. The state flow and
 * effect calls pass straight through to the store.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.reducer.FullScreenCouponsReducer
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class FullScreenCouponsModel(
    modules: Set<@JvmSuppressWildcards Middleware<FullScreenCouponsEffect, FullScreenCouponsState>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: FullScreenCouponsArguments,
    deliveryType: DeliveryType
) : FullScreenCouponsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The model passes itself as the store's coroutine scope.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = modules,
            initialState = FullScreenCouponsReducer.initialState(
                arguments = arguments,
                deliveryType = deliveryType
            ),
            initialEffects = mutableListOf<FullScreenCouponsEffect>(
                FullScreenCouponsEffect.LoadCoupon,
                FullScreenCouponsEffect.Initial.Get
            ).apply {
                // Loading the coupon and its initial data always starts the queue. The first SKU
                // page is requested for receipt, scratch card and game offer coupons regardless of
                // selectionId. Other types request it only when selectionId is set. For example, a
                // promo code with a null selectionId starts with just two effects.
                when (arguments.type) {
                    CouponType.ReceiptCoupon.Receipt, CouponType.ScratchCards, CouponType.LentaGameOffer -> {
                        add(FullScreenCouponsEffect.SkusEffect.FirstPage.Request)
                    }

                    else -> if (arguments.selectionId != null) {
                        add(FullScreenCouponsEffect.SkusEffect.FirstPage.Request)
                    }
                }
            },
            logger = logger,
            reducer = FullScreenCouponsReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<FullScreenCouponsState> = store.stateFlow

    override fun effect(effect: FullScreenCouponsEffect) {
        store.effect(effect)
    }
}
