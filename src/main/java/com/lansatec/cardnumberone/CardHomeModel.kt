/*
 * Builds the card home screen's MVI store and exposes it through the Model interface. The
 * constructor puts an initial state, a CardHomeReducer, the injected effect handlers and three
 * startup effects into StoreData. The store runs in the model's own main coroutine scope. Views
 * read stateFlow and send effects back through effect, which forwards them to the same store.
 */
package com.lansatec.cardnumberone

import com.lansatec.cardnumberone.reducer.CardHomeReducer
import com.lansatec.cardnumberone.substates.AchievementsState
import com.lansatec.cardnumberone.substates.BarClubBottomSheetState
import com.lansatec.cardnumberone.substates.BonusCardsDiscountBottomSheetState
import com.lansatec.cardnumberone.substates.BonusCardsState
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.cardnumberone.substates.LoyaltyProfileState
import com.lansatec.cardnumberone.substates.SubscriptionsState
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * effects become the store's middlewares. Each one takes the effect stream and the state stream
 * and returns a flow of further effects.
 */
class CardHomeModel(
    effects: Set<(Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    togglesRepository: TogglesRepository,
    preferredReceiveMethod: DeliveryType,
    isAnonymous: Boolean
) : Model<CardHomeStore.State, Any>, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Passing this makes the store run in the scope delegated to ModelCoroutineScopeMain. Both
     * toggle values are read once here, when the model is built. With isAnonymous = true,
     * supportsLentaLoyaltyProgram is true and all three fetched flags start false; with
     * isAnonymous = false, the reverse holds.
     */
    val store = Store(
        this,
        StoreData(
            middlewares = effects,
            initialState = CardHomeStore.State(
                bonusCardsState = BonusCardsState(
                    true,
                    false,
                    true,
                    false,
                    null,
                    null,
                    BonusCardsState.BonusCardsErrors(null, null),
                    false
                ),
                clubsState = ClubsState(),
                toggles = CardHomeStore.State.Toggles(
                    expLentaPay = togglesRepository.expLentaPay(),
                    expCard1Datamatrix = togglesRepository.expCard1Datamatrix(),
                    supportsLentaLoyaltyProgram = isAnonymous
                ),
                completeRegistrationFlow = CompleteRegistrationFlow.Empty,
                isLoyaltyProfileLoading = true,
                isLoadingMagnitPlace = false,
                loyaltyProfileState = LoyaltyProfileState(),
                achievementsState = AchievementsState(),
                subscriptionsState = SubscriptionsState(),
                barClubBottomSheetState = BarClubBottomSheetState(),
                bonusCardsDiscountBottomSheetState = BonusCardsDiscountBottomSheetState(),
                fetchedResults = CardHomeStore.State.FetchedResults(
                    isLoyaltyFetched = !isAnonymous,
                    isAchievementsFetched = !isAnonymous,
                    clubsFetched = !isAnonymous
                ),
                preferredReceiveMethod = preferredReceiveMethod
            ),
            logger = logger,
            reducer = CardHomeReducer(),
            initialEffects = listOf(
                CardHomeStore.Effect.InitialAuthStatus,
                CardHomeStore.Effect.Barcode.GetCachedBonusCards,
                CardHomeStore.Effect.Places.Get
            ),
            dispatchers = dispatchers
        )
    )

    /**
     * The store's own StateFlow is exposed directly, so observers see exactly the states the
     * reducer produces.
     */
    override val stateFlow: StateFlow<CardHomeStore.State> = store.stateFlow

    override fun effect(effect: Any) {
        // Model accepts Any, so any value that is not a CardHomeStore.Effect throws
        // ClassCastException here before it reaches the store.
        val specificEffect = effect as CardHomeStore.Effect

        return store.effect(specificEffect)
    }
}
