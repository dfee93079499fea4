/*
 * Builds a goods widget's state holder by wiring a Store with an initial hidden state, the given
 * middlewares and a GoodsWidgetReducer that combines the variant logic with its strategy. Effects
 * passed to effect go into the store, and the states it produces are exposed through stateFlow.
 * The model is its own coroutine scope, delegated to a ModelCoroutineScopeMain built from the
 * dispatchers. It passes itself to the store as that scope.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GoodsWidgetModel<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect,
    SpecificState : Any,
    >(
    id: CmsWidgetInstanceId,
    logic: GoodsWidgetLogic<W, SpecificEffect, SpecificState>,
    strategy: GoodsWidgetStrategy<W>,
    deliveryType: DeliveryType,
    blockDelegates: Set<Middleware<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : GoodsWidgetInteractor<W, SpecificEffect, SpecificState>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store starts with the widget hidden, zero stamps, the adult check not passed, no local
     * goods, no favourites activity and no custom quantity selection. Only id, deliveryType and
     * logic.initialSpecificState come from outside. The emptyList and dispatchers arguments are
     * passed to StoreData by position.
     */
    private val store =
        Store(
            this,
            StoreData(
                middlewares = blockDelegates,
                initialState =
                    GoodsWidgetState(
                        base = WidgetBaseState(
                            id = id,
                            phase = WidgetPhase.Hidden,
                        ),
                        stampsState = StampsState(
                            availableStamps = 0,
                            stampsBottomSheetState = StampsBottomSheetState(),
                            bottomSheetVisibilityCounter = 0,
                        ),
                        isAdultCheckPassed = false,
                        deliveryType = deliveryType,
                        localGoods = emptyMap(),
                        animatingFavoritesGoodsIds = emptySet(),
                        pendingFavoritesToggleGoodsIds = emptySet(),
                        favoritesErrorSnackbarGoodsIds = emptySet(),
                        customQtySource = null,
                        customQtyGoodsId = null,
                        specific = logic.initialSpecificState,
                    ),
                emptyList(),
                logger = logger,
                reducer = GoodsWidgetReducer(logic, strategy),
                dispatchers,
            ),
        )

    /**
     * Taken directly from the store, so collectors see each state the reducer produces.
     */
    override val stateFlow: StateFlow<GoodsWidgetState<W, SpecificState>> = store.stateFlow

    /**
     * The cast removes the out projections so that the store, which expects the invariant
     * GoodsWidgetEffect<W, SpecificEffect>, accepts the effect. Because of generic erasure, the
     * type arguments are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun effect(sideEffect: GoodsWidgetEffect<out W, out SpecificEffect>) {
        store.effect(
            sideEffect as GoodsWidgetEffect<W, SpecificEffect>,
        )
    }
}
