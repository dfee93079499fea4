/*
 * Builds the store for one links widget: it starts from a hidden-phase state, hands the
 * middleware, reducer, logger and dispatchers to StoreData, and exposes the resulting Store
 * through the interactor interface. Effects sent through effect go to the store, which runs them
 * through middleware and the reducer and publishes each new state on stateFlow.
 */
package com.torletor.platform.cms.constructor.widgets.links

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

class CmsLinksWidgetModel(
    middleware: Set<(Flow<CmsLinksWidgetEffect>, Flow<CmsLinksWidgetState>) -> Flow<CmsLinksWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsLinksWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Each instance starts Hidden; the reducer only switches the phase to content when a
     * LinksLoaded effect arrives.
     */
    private val state = CmsLinksWidgetState(
        base = WidgetBaseState(
            id = id,
            phase = WidgetPhase.Hidden,
        )
    )
    private val reducer = CmsLinksWidgetReducer()
    private val storeData = StoreData(
        middlewares = middleware,
        initialState = state,
        initialEffects = emptyList(),
        logger = logger,
        reducer = reducer,
        dispatchers = dispatchers,
    )

    /**
     * The model itself is the coroutine scope, so the store's work runs in
     * ModelCoroutineScopeMain.
     */
    val store = Store<CmsLinksWidgetEffect, CmsLinksWidgetState>(
        coroutineScope = this,
        data = storeData,
    )

    override val stateFlow: StateFlow<CmsLinksWidgetState> = store.stateFlow
    override fun effect(effect: CmsLinksWidgetEffect) = store.effect(effect)
}
