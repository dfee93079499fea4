/*
 * Builds the search widget's store and exposes its state. In init, an initial state, a new reducer
 * and the injected middlewares are packed into StoreData. A Store running in this model's own
 * coroutine scope is created from that data, and stateFlow is then taken from the store. Every
 * incoming effect is handed straight to the store.
 */
package com.torletor.platform.cms.constructor.widgets.search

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

internal class CmsSearchWidgetModel(
    middlewares: Set<(Flow<CmsSearchWidgetEffect>, Flow<CmsSearchWidgetState>) -> Flow<CmsSearchWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsSearchWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<CmsSearchWidgetEffect, CmsSearchWidgetState>
    override val stateFlow: StateFlow<CmsSearchWidgetState>

    init {
        // The widget starts in the Hidden phase with no custom search hint.
        val state = CmsSearchWidgetState(
            base = WidgetBaseState(
                id = id,
                phase = WidgetPhase.Hidden
            ),
            customSearchHint = null
        )

        val reducer = CmsSearchWidgetReducer()

        val data = StoreData(
            middlewares = middlewares,
            initialState = state,
            initialEffects = emptyList(),
            logger = logger,
            reducer = reducer,
            dispatchers = dispatchers,
        )
        // Passing this gives the store the model's own scope, which is delegated to
        // ModelCoroutineScopeMain.
        store = Store(
            coroutineScope = this,
            data = data
        )
        // This must follow the store assignment, because stateFlow is read from the finished
        // store.
        stateFlow = store.stateFlow
    }

    override fun effect(effect: CmsSearchWidgetEffect) {
        store.effect(effect)
    }
}
