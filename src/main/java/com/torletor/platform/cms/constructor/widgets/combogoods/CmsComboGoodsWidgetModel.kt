/*
 * Builds the combo goods widget's store and exposes it as the interactor. The store starts hidden
 * for the given widget id. It passes each effect through the injected actors as middlewares and
 * then through CmsComboGoodsWidgetReducer, and publishes the result on stateFlow. effect forwards
 * effects straight to the store.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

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

class CmsComboGoodsWidgetModel(
    actors: Set<(Flow<CmsComboGoodsWidgetEffect>, Flow<CmsComboGoodsWidgetState>) -> Flow<CmsComboGoodsWidgetEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    widgetId: CmsWidgetInstanceId
) : CmsComboGoodsWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    /**
     * Hidden stays the phase until a reducer case such as ComboGoodsLoaded changes it.
     */
    private val initialState = CmsComboGoodsWidgetState(
        base = WidgetBaseState(
            id = widgetId,
            phase = WidgetPhase.Hidden
        )
    )

    private val reducer = CmsComboGoodsWidgetReducer()

    /**
     * Declared after initialState and reducer because Kotlin runs property initializers in order;
     * moving it above them would pass nulls at runtime.
     */
    private val data = StoreData(
        middlewares = actors,
        initialState = initialState,
        initialEffects = emptyList(),
        logger = logger,
        reducer = reducer,
        dispatchers = appDispatchers
    )

    /**
     * The store runs in this model's delegated scope, which is built from appDispatchers.
     */
    private val store = Store(
        coroutineScope = this,
        data = data
    )

    override val stateFlow: StateFlow<CmsComboGoodsWidgetState> = store.stateFlow

    override fun effect(effect: CmsComboGoodsWidgetEffect) {
        store.effect(effect)
    }
}
