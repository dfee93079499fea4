/*
 * Holds one personal-promo CMS widget instance as an MVI store. Effects sent through effect go to
 * the Store, whose middlewares are the injected effect interactors and whose reducer is
 * CmsPersonalPromoWidgetReducer; the resulting states come out through stateFlow. The widget
 * starts hidden with the given delivery type and bucket.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.isDerivedAllSlice
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The class is itself a CoroutineScope by delegation, and that scope is handed to the store for
 * its work.
 */
class CmsPersonalPromoWidgetModel(
    effectInteractors: Set<(Flow<CmsPersonalPromoWidgetEffect>, Flow<CmsPersonalPromoWidgetState>) -> Flow<CmsPersonalPromoWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
    deliveryType: DeliveryType,
    togglesRepository: TogglesRepository,
    bucket: PersonalPromoBucket,
) : CmsPersonalPromoWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The widget starts Hidden and initialEffects is empty, so nothing shows until an effect
     * arrives. The reducer receives the bucket only when isDerivedAllSlice is true, and null
     * otherwise.
     */
    private val store = Store<CmsPersonalPromoWidgetEffect, CmsPersonalPromoWidgetState>(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectInteractors,
            initialState = CmsPersonalPromoWidgetState(
                base = WidgetBaseState(
                    id = id,
                    phase = WidgetPhase.Hidden,
                ),
                deliveryType = deliveryType,
                bucket = bucket,
            ),
            initialEffects = listOf(),
            logger = logger,
            reducer = CmsPersonalPromoWidgetReducer(
                togglesRepository,
                bucket.takeIf { it.isDerivedAllSlice() },
            ),
            dispatchers = dispatchers,
        ),
    )

    /**
     * Exposes the store's own StateFlow instance.
     */
    override val stateFlow: StateFlow<CmsPersonalPromoWidgetState> = store.stateFlow

    /**
     * Forwards every effect to the store without filtering.
     */
    override fun effect(effect: CmsPersonalPromoWidgetEffect) {
        store.effect(effect)
    }
}
