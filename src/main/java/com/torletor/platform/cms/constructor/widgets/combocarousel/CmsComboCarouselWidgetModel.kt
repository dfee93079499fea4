/*
 * Keeps the combo carousel widget's state in an MVI store that runs on this model's own main
 * coroutine scope. Callers push effects through effect and observe stateFlow. Each effect
 * interactor is passed to the store as a middleware that maps the effect and state flows to
 * further effects. The reducer turns effects into new state.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CmsComboCarouselWidgetModel(
    effectInteractors: Set<(Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>) -> Flow<CmsComboCarouselWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId
) : CmsComboCarouselWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The widget starts hidden, with empty combo state, until the reducer handles effects;
     * the store receives this model as its scope.
     */
    private val store = Store<CmsComboCarouselWidgetEffect, CmsComboCarouselWidgetState>(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectInteractors,
            initialState = CmsComboCarouselWidgetState(
                base = WidgetBaseState(
                    id = id,
                    phase = WidgetPhase.Hidden
                ),
                comboItems = ComboItemsState()
            ),
            initialEffects = listOf(),
            logger = logger,
            reducer = CmsComboCarouselWidgetReducer(),
            dispatchers = dispatchers
        )
    )

    override fun effect(effect: CmsComboCarouselWidgetEffect) {
        // The effect goes to the store unchanged; when and in what order it is handled is up to
        // the store.
        store.effect(effect)
    }

    /**
     * This is read during construction, so store must stay declared above it; otherwise it would
     * still be uninitialized here.
     */
    override val stateFlow = store.stateFlow
}
