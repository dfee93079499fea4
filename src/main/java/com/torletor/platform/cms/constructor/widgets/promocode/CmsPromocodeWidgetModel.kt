/*
 * Runs the promocode widget's MVI store on its own coroutine scope, built from the given
 * dispatchers. An effect enters through effect and passes through the injected effect handlers and
 * the reducer, and the resulting state comes out through stateFlow. The widget starts hidden, in
 * lifecycle NOT_CREATED, with no promocode copied. Content only appears after some effect moves
 * the phase on.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class CmsPromocodeWidgetModel(
    effectHandlers: Set<(effects: Flow<CmsPromocodeWidgetEffect>, state: Flow<CmsPromocodeWidgetState>) -> Flow<CmsPromocodeWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsPromocodeWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The store is built during construction with this model as its scope, so its work is bound to
     * the model's scope.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectHandlers,
            initialState = CmsPromocodeWidgetState(
                base = WidgetBaseState(id = id, phase = WidgetPhase.Hidden),
                lifecycleState = LifecycleState.NOT_CREATED,
                copiedPromocode = null,
            ),
            emptyList(),
            logger = logger,
            reducer = CmsPromocodeWidgetReducer(),
            dispatchers = dispatchers,
        ),
    )
    override val stateFlow: StateFlow<CmsPromocodeWidgetState> = store.stateFlow

    /**
     * Effects go straight to the store, and callers see their result only as new values on
     * stateFlow.
     */
    override fun effect(effect: CmsPromocodeWidgetEffect) = store.effect(effect)
}
