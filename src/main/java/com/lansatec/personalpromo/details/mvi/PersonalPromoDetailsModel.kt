/*
 * Builds and owns the MVI store for the personal promo details screen. The constructor assembles
 * an initial state from the launch arguments and delivery type and picks the first effects to
 * dispatch. It hands both, with the injected middlewares and a PersonalPromoDetailsReducer, to a
 * Store bound to this object as coroutine scope. After that the class only relays: state is read
 * from the store's stateFlow, and each effect call is forwarded to the store.
 */
package com.lansatec.personalpromo.details.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.lansatec.personalpromo.details.mvi.effects.UnavailableBottomSheetEffect.CheckNeedOfShowing
import com.lansatec.personalpromo.details.mvi.reducer.PersonalPromoDetailsReducer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.LinkedHashSet

class PersonalPromoDetailsModel(
    dependencies: Set<(Flow<PersonalPromoDetailsEffect>, Flow<PersonalPromoDetailsState>) -> Flow<PersonalPromoDetailsEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: PersonalPromoDetailsArguments,
    type: DeliveryType
) :
    PersonalPromoDetailsInteractor,
    CoroutineScope {

    /**
     * This model's coroutine context comes from this scope, which is built from the app
     * dispatchers. The store is given this model as its scope, so the store's work runs in this
     * context.
     */
    private val scope = ModelCoroutineScopeMain(appDispatchers)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Assigned once, at the end of init. Every state read and every effect goes through it.
     */
    private val store: Store<PersonalPromoDetailsEffect, PersonalPromoDetailsState>

    init {
        // Most fields start empty, null or false. Only the promo type, title, source, promotion,
        // bucket and delivery type come from outside, and the promotion is wrapped with a false
        // flag.
        val state = PersonalPromoDetailsState(
            promoType = arguments.promoType,
            title = arguments.title,
            sourceAnalytics = arguments.source,
            wrapper = PersonalPromotionWrapper(arguments.personalPromotion, false),
            deliveryStatus = DeliveryStatus(),
            isAuthorized = false,
            isGoodsLoadingError = null,
            fullScreenError = null,
            goodsItemsState = GoodsItemsState(
                isFirstPageLoading = arguments.personalPromotion.isSkusAvailable,
                isNextPageHasAlreadyBeenRequested = false,
                nextPageLoadingItemType = null,
                items = null,
                updatedSyncedGoods = null,
                localGoods = emptyMap(),
                loadedItemsCount = 0,
                totalItemsCount = 0,
                isEndReached = false
            ),
            stampsState = StampsState(availableStamps = 0, stampsBottomSheetState = StampsBottomSheetState()),
            isAdult = false,
            deliveryType = type,
            lifecycleState = LifecycleState.NOT_CREATED,
            missionParamsState = MissionParamsState(),
            stampsBottomSheetVisibilityState = BottomSheetVisibilityState(0),
            showRulesBottomSheet = false,
            unavailableBottomSheet = UnavailableBottomSheetState.Hidden,
            isPageActiveInDetailsPager = false,
            personalPromos = emptyList(),
            onboardingShowIsNeeded = false,
            customQtyGoodsId = null,
            bucket = arguments.bucket
        )
        // Both branches start with Init. With SKUs the first page of goods is requested; otherwise
        // CheckNeedOfShowing is queued instead. For example, a promotion with isSkusAvailable
        // false never requests a first page here.
        val loader =
            if (arguments.personalPromotion.isSkusAvailable) {
                listOf(PersonalPromoDetailsEffect.Init, SkusEffect.FirstPage.Request)
            } else {
                listOf(
                    PersonalPromoDetailsEffect.Init,
                    CheckNeedOfShowing()
                )
            }

       // Each middleware is a function that maps the effect flow and the state flow to a flow of
       // further effects.
       val data = StoreData(
            middlewares = dependencies,
            initialState = state,
            initialEffects = loader,
            logger = logger,
            reducer = PersonalPromoDetailsReducer(),
            dispatchers = appDispatchers
        )
        // This must run after the state and the initial effects are ready, because both go into
        // data.
        store = Store(this, data)
    }

    override val stateFlow: StateFlow<PersonalPromoDetailsState> get() = store.stateFlow

    /**
     * Forwards to the store without changes. State changes only through effects that the store
     * handles.
     */
    override fun effect(effect: PersonalPromoDetailsEffect) {
        store.effect(effect)
    }
}
