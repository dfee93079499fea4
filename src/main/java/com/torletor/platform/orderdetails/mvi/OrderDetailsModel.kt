/*
 * Builds the order-details MVI model by handing a Store the initial state, the middlewares, the
 * reducer and three startup effects. It then exposes the store's state flow and forwards effects
 * to it. Feature flags, texts and brand cart settings are read once at construction and placed
 * into the initial state. The model is its own coroutine scope, delegated to
 * ModelCoroutineScopeMain on the given dispatchers, and that scope is what the Store receives.
 */
package com.torletor.platform.orderdetails.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.orderdetails.mvi.reducer.OrderDetailsReducer
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The caller supplies sideEffectsFlow rather than the model creating it, so the same instance can
 * be held and collected outside the model.
 */
class OrderDetailsModel(
    middlewares: Set<(Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    withBoxCountFF: Boolean,
    withCancelButtonFF: Boolean,
    withProductBarcodeFF: Boolean,
    withCrossSellingFromOrderDetailsFF: Boolean,
    withExcludeStatusInfoTextFF: Boolean,
    brandConfigProvider: BrandConfigProvider,
    withContactFF: Boolean,
    override val sideEffectsFlow: MutableSharedFlow<OrderDetailsEffect.SideEffect>,
    showReceipt: Boolean,
    withReEnableButtonFF: Boolean,
    embeddedDeliveryDeliveryText: String,
    embeddedDeliveryPickupText: String?
) : OrderDetailsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The Store is created eagerly during construction, with this model as its scope.
     */
    private val store = Store(
        this,
        run {
            // Loyalty-point and order-editing support come from the brand's cart config, read here
            // only once, so a later config change does not reach an existing model.
            val withLoyaltyPoints = brandConfigProvider.cart().supportsLoyaltyPoints
            val supportOrderEditing = brandConfigProvider.cart().supportsOrderEditing
            // OrderDetailsState is built positionally, so each argument's place must match the
            // state constructor exactly. showReceipt deliberately fills two consecutive slots. The
            // random UUID string gives every model instance its own identifier. The listed startup
            // effects are support state fetch, order lookup and missing-product load.
            StoreData(
                middlewares,
                OrderDetailsState(
                    true,
                    null,
                    null,
                    false,
                    OrderDetailsState.BottomSheetDataState.NO_PRODUCT,
                    emptyList(),
                    emptyList(),
                    OrderDetailsState.CommentState(false, null),
                    OrderDetailsState.NoProductActionState(null, null, null, false),
                    OrderDetailsState.DeliveryIntervalState(null),
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    UUID.randomUUID().toString(),
                    false,
                    true,
                    false,
                    LifecycleState.NOT_CREATED,
                    SupportViewState(),
                    false,
                    null,
                    OrderDetailsState.QrCodeOfOrder(null, true),
                    withBoxCountFF,
                    withCancelButtonFF,
                    null,
                    null,
                    withProductBarcodeFF,
                    withCrossSellingFromOrderDetailsFF,
                    withExcludeStatusInfoTextFF,
                    false,
                    withLoyaltyPoints,
                    supportOrderEditing,
                    withContactFF,
                    showReceipt,
                    showReceipt,
                    withReEnableButtonFF,
                    embeddedDeliveryPickupText,
                    embeddedDeliveryDeliveryText
                ),
                listOf(
                    OrderDetailsEffect.Support.FetchState,
                    OrderDetailsEffect.LoadOrderLookup.Start,
                    OrderDetailsEffect.NoProduct.Load
                ),
                logger,
                OrderDetailsReducer,
                dispatchers
            )
        }
    )

    /**
     * State is read straight from the store; the model keeps no copy of its own.
     */
    override val stateFlow = store.stateFlow

    /**
     * Each incoming effect is passed to the store unchanged.
     */
    override fun effect(effect: OrderDetailsEffect) { store.effect(effect) }
}
