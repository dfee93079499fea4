/*
 * Builds the widget's MVI store and exposes it through the interactor: callers push effects
 * through effect and read state from stateFlow. The store starts with the widget hidden and with
 * empty dismissed, viewed and fully seen id sets, and it queues LoadDismissedOrders as its first
 * effect. The injected actors run as the store's middlewares alongside the reducer. The model is
 * itself the CoroutineScope the store runs in, and its context comes from a main scope built from
 * the dispatchers.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class CmsStatusOfLatestOrdersWidgetModel(
    actors: Set<(Flow<CmsStatusOfLatestOrdersWidgetEffect>, Flow<CmsStatusOfLatestOrdersWidgetState>) -> Flow<CmsStatusOfLatestOrdersWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsStatusOfLatestOrdersWidgetInteractor, CoroutineScope {

    /**
     * Declared above store, so it is set before the store captures this as its scope. If it were
     * moved below, modelScope would still be null whenever the store reads coroutineContext during
     * its construction.
     */
    private val modelScope = ModelCoroutineScopeMain(dispatchers)

    private val store: Store<CmsStatusOfLatestOrdersWidgetEffect, CmsStatusOfLatestOrdersWidgetState> =
        Store(
            coroutineScope = this,
            data = StoreData(
                middlewares = actors,
                initialState = CmsStatusOfLatestOrdersWidgetState(
                    base = WidgetBaseState(
                        id = id,
                        phase = WidgetPhase.Hidden,
                    ),
                    dismissedOrderStatusWidgetIds = emptySet(),
                    viewedOrderStatusWidgetIds = emptySet(),
                    fullySeenOrderStatusWidgetIds = emptySet(),
                ),
                initialEffects = listOf(
                    CmsStatusOfLatestOrdersWidgetEffect.LoadDismissedOrders
                ),
                logger = logger,
                reducer = CmsStatusOfLatestOrdersWidgetReducer(),
                dispatchers = dispatchers,
            ),
        )

    /**
     * This is the store's own StateFlow reference, so collectors see the reducer's output with no
     * mapping in between.
     */
    override val stateFlow: StateFlow<CmsStatusOfLatestOrdersWidgetState> = store.stateFlow

    override fun effect(effect: CmsStatusOfLatestOrdersWidgetEffect) {
        // This forwards each effect unchanged; ordering and threading are left to the store.
        store.effect(effect)
    }

    // Read through the scope each time, so it is available while the store is being built.
    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext
}
