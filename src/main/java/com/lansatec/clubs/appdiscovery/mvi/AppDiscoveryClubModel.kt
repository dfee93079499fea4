/*
 * Builds a Store from the injected middlewares, an AppDiscoveryClubReducer and a fixed initial
 * state, then exposes the store's state flow and forwards effects into it. Callers read stateFlow
 * and send AppDiscoveryClubEffect values through effect, and the store's middlewares and reducer
 * decide how each effect changes state. Coroutine work runs in the scope delegated to
 * ModelCoroutineScopeMain, and the store is handed this model as its scope. The store also starts
 * with a Widgets.Common.GetAll effect, so no caller has to send it first.
 */
package com.lansatec.clubs.appdiscovery.mvi

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubArguments
import com.lansatec.clubs.appdiscovery.mvi.reducer.AppDiscoveryClubReducer
import com.lansatec.clubs.appdiscovery.mvi.substates.BannersState
import com.lansatec.clubs.appdiscovery.mvi.substates.CategoryTilesState
import com.lansatec.clubs.appdiscovery.mvi.substates.NewProductsCarouselState
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AppDiscoveryClubModel(
    initFlow: Set<Middleware<AppDiscoveryClubEffect, AppDiscoveryClubState>>,
    dispatchers: AppDispatchers,
    arguments: AppDiscoveryClubArguments,
    experiments: AppDiscoveryClubExperiments,
    deliveryType: DeliveryType,
    bannerSettings: BannersScrollingSettings,
    logger: LentaLogger
) : AppDiscoveryClubInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Initial state arguments are mostly positional, so their order must match the
     * AppDiscoveryClubState constructor. Only the member flag, banner settings, delivery type and
     * experiments come from inputs. Stamp counts start at zero and lifecycle at NOT_CREATED, while
     * the mission delivery type is fixed to DeliveryType.delivery whatever deliveryType is passed.
     */
    private val store =
        Store(
            this,
            StoreData(
                middlewares = initFlow,
                initialState = AppDiscoveryClubState(
                    false,
                    arguments.isMember,
                    false,
                    false,
                    BottomSheetVisibilityState(),
                    AppDiscoveryClubState.StampsState(0, StampsBottomSheetState()),
                    AppDiscoveryClubState.MissionParamsState(null, DeliveryType.delivery, null, null, false),
                    BannersState(
                        bannersScrollingSettings = bannerSettings
                    ),
                    NewProductsCarouselState(),
                    AppDiscoveryClubState.GoodsItemsState(null, null, emptyMap()),
                    CategoryTilesState(),
                    LifecycleState.NOT_CREATED,
                    emptyMap(),
                    deliveryType,
                    experiments,
                ),
                initialEffects = listOf<AppDiscoveryClubEffect>(
                    AppDiscoveryClubEffect.Widgets.Common.GetAll
                ),
                logger = logger,
                reducer = AppDiscoveryClubReducer(),
                dispatchers = dispatchers
            )
        )
    /**
     * Exposes the store's own StateFlow directly, with no mapping between reducer output and
     * observers.
     */
    override val stateFlow: StateFlow<AppDiscoveryClubState> = store.stateFlow

    /**
     * Passes each effect straight to the store without filtering.
     */
    override fun effect(effect: AppDiscoveryClubEffect) {
        store.effect(effect)
    }
}
