/*
 * Connects the coupons widget's interactor contract to an MVI Store. Effects passed to effect() go
 * straight to the store, and the store's state is exposed as stateFlow. The store is tied to the
 * model's own coroutine scope, which is built from the dispatchers. It gets the injected set of
 * effect-and-state transformers as middlewares and CmsCouponsWidgetReducer as its reducer.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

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
 * MVI model for the coupons widget; starts in the hidden phase for [instanceId].
 */
internal class CmsCouponsWidgetModel(
    set: Set<(Flow<CmsCouponsWidgetEffect>, Flow<CmsCouponsWidgetState>) -> Flow<CmsCouponsWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    instanceId: CmsWidgetInstanceId,
) : CmsCouponsWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Built once per model. It starts with selectedCouponType null and no initial effects, so any
     * later state comes from the reducer and middlewares.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = set,
            initialState = CmsCouponsWidgetState(
                base = WidgetBaseState(id = instanceId, phase = WidgetPhase.Hidden),
                selectedCouponType = null,
            ),
            initialEffects = emptyList(),
            logger = logger,
            reducer = CmsCouponsWidgetReducer(),
            dispatchers = dispatchers,
        ),
    )

    /**
     * This is the store's own StateFlow, read once at construction, so collectors observe store
     * state directly.
     */
    override val stateFlow: StateFlow<CmsCouponsWidgetState> = store.stateFlow

    override fun effect(effect: CmsCouponsWidgetEffect) {
        // Nothing is filtered or reordered here; every effect reaches the store as given.
        store.effect(effect)
    }
}
