/*
 * Builds the order cancellation screen's store and forwards view effects into it. The store
 * receives the given middlewares, an initial state built from the navigation arguments and the
 * brand's cart config, an empty list, the logger, OrderCancelReducer and the dispatchers. The
 * model is itself the store's coroutine scope, delegated to ModelCoroutineScopeMain, so the
 * store's work is bounded by that scope. Views read stateFlow and push effects through effect.
 */
package com.torletor.platform.cart.order.cancel.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.reducer.OrderCancelReducer
import com.torletor.platform.cart.order.cancel.mvi.reducer.sortedForDisplay
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class OrderCancelModel(
    middlewares: Set<(Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: OrderCancelArguments,
    provider: BrandConfigProvider,
    expReasonForCancellationEnabled: Boolean
) : OrderCancelInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Reasons go through sortedForDisplay before entering state. A null delivery type falls back
     * to "delivery", which CheckIfCanCancelMiddleware compares against "pickup".
     */
    val store = Store(
        this,
        StoreData(
            middlewares,
            provider.cart().let { config ->
                OrderCancelState(
                    arguments.code,
                    arguments.cancellationReasonList.sortedForDisplay(),
                    null,
                    OrderCancelState.Comment("", 0),
                    false,
                    OrderCancelState.BottomSheetDataState.FORGOT_TO_ADD,
                    false,
                    false,
                    OrderCancelState.OrderDeliveryData(
                        deliveryType = arguments.deliveryType ?: "delivery",
                        deliveryStoreId = arguments.deliveryStoreId,
                        deliveryAddressId = arguments.deliveryAddressId,
                        zoneType = arguments.zoneType
                    ),
                    config.supportsOrderEditing,
                    expReasonForCancellationEnabled,
                    config.supportsOrderCancellationReasonExp,
                    null
                )
            },
            emptyList(),
            logger,
            OrderCancelReducer,
            dispatchers
        )
    )

    /**
     * Same flow as the store's, so readers see each state the reducer emits.
     */
    override val stateFlow: StateFlow<OrderCancelState> = store.stateFlow

    override fun effect(viewEffect: OrderCancelEffect) {
        store.effect(viewEffect)
    }
}
