/*
 * Builds the order checklist's state holder by giving a Store its initial state, the injected
 * effect transformers as middlewares, a reducer, a logger and dispatchers. The initial state comes
 * from OrderChecklistArguments, the expQrCode flag and the brand's cart config, which is read only
 * once, at construction. Callers send effects through effect(), which passes them to the store,
 * and observe stateFlow, which is the store's own flow. The reducer never changes the state, so
 * only the initial values reach observers.
 */
package com.torletor.platform.cart.orderchecklist.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class OrderChecklistModel(
    transformers: Set<(Flow<OrderChecklistEffect>, Flow<OrderChecklistState>) -> Flow<OrderChecklistEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: OrderChecklistArguments,
    expQrCode: Boolean,
    brandConfigProvider: BrandConfigProvider
) : OrderChecklistInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers = dispatchers) {

    /**
     * Passes this model as the store's coroutine scope, which ties the store to the
     * ModelCoroutineScopeMain delegate built from the same dispatchers.
     */
    private val store =
        Store(
            coroutineScope = this,
            data = StoreData(
                initialState = OrderChecklistState(
                    deliveryType = arguments.deliveryType,
                    deliveryDate = arguments.deliveryDate,
                    paymentTypeId = arguments.paymentTypeId,
                    expQrCode = expQrCode,
                    deliveryTimeFrom = arguments.deliveryTimeFrom,
                    deliveryTimeTo = arguments.deliveryTimeTo,
                    deliveryAddress = arguments.deliveryAddress,
                    deliveryIsNewInterval = arguments.deliveryIsNewInterval,
                    storeOpen = arguments.storeOpen,
                    storeClose = arguments.storeClose,
                    orderCreatedAt = arguments.orderCreatedAt,
                    ulybkaCheckoutIntervalKind = arguments.ulybkaCheckoutIntervalKind,
                    supportsOrderEditing = brandConfigProvider.cart().supportsOrderEditing,
                    isEditableOrder = arguments.isEditableOrder
                ),
                initialEffects = emptyList(),
                middlewares = transformers,
                logger = logger,
                reducer = OrderChecklistReducer(),
                dispatchers = dispatchers
            )
        )

    /**
     * Exposed without wrapping, so collectors see the same flow the store updates.
     */
    override val stateFlow: StateFlow<OrderChecklistState> = store.stateFlow

    override fun effect(effect: OrderChecklistEffect) {
        store.effect(effect)
    }
}
