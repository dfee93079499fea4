/*
 * Wires one widget instance to an MVI store: effects passed to effect go to a Store built with the
 * reducer and the injected effect handlers, and the store's state is exposed as stateFlow. The
 * store runs in this model's own scope from ModelCoroutineScopeMain, so cancelling the model
 * cancels the store's work.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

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

/**
 * Each entry in factory maps the effect flow and state flow to a flow of further effects.
 */
class CmsFavoriteCategoriesWidgetModel(
    factory: Set<@JvmSuppressWildcards (Flow<CmsFavoriteCategoriesWidgetEffect>, Flow<CmsFavoriteCategoriesWidgetState>) -> Flow<CmsFavoriteCategoriesWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    widgetInstanceId: CmsWidgetInstanceId
) : CmsFavoriteCategoriesWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Initial state has phase Hidden for this instance id and flowStage Idle, so the widget has no
     * content until an effect changes the phase.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            factory,
            CmsFavoriteCategoriesWidgetState(
                base = WidgetBaseState(widgetInstanceId, WidgetPhase.Hidden),
                flowStage = FavoriteCategoriesFlowStage.Idle
            ),
            emptyList(),
            logger,
            CmsFavoriteCategoriesWidgetReducer(),
            dispatchers,
        ),
    )

    /**
     * Same StateFlow as the store's, so value can be read synchronously, which the view model
     * relies on for its initial view state.
     */
    override val stateFlow: StateFlow<CmsFavoriteCategoriesWidgetState> = store.stateFlow

    override fun effect(value: CmsFavoriteCategoriesWidgetEffect) {
        store.effect(value)
    }
}
