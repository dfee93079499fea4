/*
 * Sets up the zoo club screen's store. It builds the starting ZooClubState and passes it to a
 * Store along with the actors, reducer, logger and dispatchers. The Store runs in this object's
 * own coroutine scope and receives an initial-load effect at creation. Callers send input through
 * effect(), which forwards it to the store, and read the resulting state through stateFlow. Each
 * actor gets the effect and state flows and returns a flow of further effects, which loop back
 * into the same store.
 */
package com.lansatec.clubs.zooclub.mvi

import com.lansatec.clubs.zooclub.mvi.reducer.ZooClubReducer
import com.lansatec.clubs.zooclub.mvi.substates.LeaveState
import com.lansatec.clubs.zooclub.mvi.substates.LoyaltyState
import com.lansatec.clubs.zooclub.mvi.substates.PetInfoSubmissionState
import com.lansatec.clubs.zooclub.mvi.substates.ZooClubStatusDataState
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor inputs are used only to build the scope and the store: deliveryType and
 * experiments go into the initial state, dispatchers feed both the scope and the store, and actors
 * and logger configure the store.
 */
class ZooClubModel(
    actors: Set<(Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect>>,
    dispatchers: AppDispatchers,
    deliveryType: DeliveryType,
    experiments: ZooClubExperiments,
    logger: LentaLogger
) : CoroutineScope by ModelCoroutineScopeMain(dispatchers), ZooClubInteractor {

    /**
     * Built during construction with this model as its scope. The substate arguments are
     * positional, so their order must match each substate's constructor. The mission params start
     * with DeliveryType.delivery no matter which deliveryType was passed in; that value is stored
     * separately at the top level. The initial effect requests loading with LoadingType.INIT.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = actors,
            initialState = ZooClubState(
                lifecycleState = LifecycleState.NOT_CREATED,
                isAuth = null,
                isFullScreenLoading = false,
                hasPetBottomSheetIsShow = false,
                statusDataState = ZooClubStatusDataState(
                    false,
                    false,
                    true,
                    false,
                    null,
                    emptyList(),
                    emptyList(),
                    ""
                ),
                loyaltyState = LoyaltyState(
                    false,
                    false,
                    null,
                    LoyaltyState.PersonalData(false, "", "", "", null, true)
                ),
                joiningIsLoading = false,
                petInfoSubmissionState = PetInfoSubmissionState(false),
                leaveState = LeaveState(false, false),
                missionParamsState = ZooClubState.MissionParamsState(
                    deliveryStoreId = null,
                    deliveryType = DeliveryType.delivery,
                    userStore = null,
                    addressId = null,
                    requestedAgain = false
                ),
                deliveryType = deliveryType,
                experiments = experiments,
                authFlowByFavouriteIsActivated = false,
                cmsHostIsLoading = false,
                cmsHostIsContentLoaded = false,
                cmsHostError = null
            ),
            initialEffects = listOf(
                ZooClubEffect.InitialDataLoad.Start(type = LoadingType.INIT)
            ),
            reducer = ZooClubReducer,
            logger = logger,
            dispatchers = dispatchers
        )
    )

    /**
     * Exposes the store's flow as it is, with no mapping added here.
     */
    override val stateFlow: StateFlow<ZooClubState> = store.stateFlow

    /**
     * The only input path: each effect goes straight to the store, with no filtering or
     * reordering.
     */
    override fun effect(effect: ZooClubEffect) {
        store.effect(effect)
    }
}
