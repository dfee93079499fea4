/*
 * Turns a home-screen effect and the current state into the next state. Effects that need no state
 * change return the same instance, and simple flags are set through copy here. The Barcode,
 * ProfileLoyalty, Achievements, Clubs, Subscriptions and two bottom-sheet groups go to their own
 * reducers, each of which receives the whole state. The when takes the first matching branch, so
 * specific analytics and navigation effects must stay above the broad type checks that would
 * otherwise catch them.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.AchievementsState
import com.lansatec.cardnumberone.substates.BonusCardsState
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.cardnumberone.substates.LoyaltyProfileState

/**
 * Typed as a function so an instance can be called as reducer(effect, state). Every branch written
 * here returns a state, so a null result can only come from one of the delegates.
 */
class CardHomeReducer : (CardHomeStore.Effect, CardHomeStore.State) -> CardHomeStore.State? {

    override fun invoke(
        effect: CardHomeStore.Effect,
        state: CardHomeStore.State
    ): CardHomeStore.State? {
        return when (effect) {
            // Open sets onResumeAnalytics to true and Close below sets it to false. Both must stay
            // above the is Analytics branch, or they would never be reached.
            CardHomeStore.Effect.Analytics.BarClubBottomSheetOpen -> state.copy(
                barClubBottomSheetState = state.barClubBottomSheetState.copy(
                    onResumeAnalytics = true,
                )
            )

            CardHomeStore.Effect.Analytics.BarClubBottomSheetClose -> state.copy(
                barClubBottomSheetState = state.barClubBottomSheetState.copy(
                    onResumeAnalytics = false,
                )
            )

            is CardHomeStore.Effect.Lifecycle.Changed,
            is CardHomeStore.Effect.Analytics,
            is CardHomeStore.Effect.Places,
            is CardHomeStore.Effect.ActionBarNavigation,
            is CardHomeStore.Effect.HandleLocalDeeplink -> {
                state
            }

            is CardHomeStore.Effect.Navigation.Auth -> state.copy(
                forceAuthWasStart = effect.isForceAuth || state.forceAuthWasStart,
            )

            is CardHomeStore.Effect.Navigation.CompleteRegistration -> {
                // Auth above ORs in isForceAuth, so forceAuthWasStart stays true once set: false
                // then true gives true, and a later false keeps it true. CompleteRegistration
                // stores the flow type and drops the deeplink but keeps initialAuthStatus.
                state.copy(
                    registerFlowType = effect.flowType,
                    deeplink = null
                )
            }

            is CardHomeStore.Effect.Navigation -> {
                // Every other navigation effect consumes both the pending deeplink and the initial
                // auth status.
                state.copy(
                    initialAuthStatus = null,
                    deeplink = null
                )
            }

            is CardHomeStore.Effect.InitialAuthStatus -> {
                state.copy(
                    initialAuthStatus = null
                )
            }

            is CardHomeStore.Effect.InitialAuthStatusSet -> {
                // Only resets isAuthorized to false; initialAuthStatus is not touched.
                state.copy(
                    isAuthorized = false
                )
            }

            is CardHomeStore.Effect.AuthStatusChanged -> state.copy(
                isAuthorized = effect.isAuth
            )

            is CardHomeStore.Effect.SetOmloyDeeplink -> state.copy(
                deeplink = effect.deeplink
            )

            // FailedOmloyDeeplink below also records the effect's deeplink in failedOmloyDeeplink,
            // where it stays until SnackbarShown resets it.
            CardHomeStore.Effect.DropOmloyDeeplink -> state.copy(
                deeplink = null
            )

            is CardHomeStore.Effect.FailedOmloyDeeplink -> state.copy(
                deeplink = null,
                failedOmloyDeeplink = effect.deeplink
            )

            // The counter rises by one on each resume, for example from 3 to 4, so a repeated
            // resume still changes the state. Paused leaves the counter as it is.
            CardHomeStore.Effect.Lifecycle.Resumed -> state.copy(
                isVisible = true,
                onResumeCounter = state.onResumeCounter.inc()
            )

            CardHomeStore.Effect.Lifecycle.Paused -> state.copy(
                isVisible = false
            )

            // Keeps only three of the toggles and resets the loyalty, achievements and clubs
            // substates, while bonus cards and subscriptions are left as they are. The first three
            // fetch flags are the inverse of supportsLentaLoyaltyProgram, so when the program is
            // unsupported they count as already fetched: false gives (true, true, true, false) and
            // true gives all false.
            CardHomeStore.Effect.ClearCache -> {
                state.copy(
                    toggles = CardHomeStore.State.Toggles(
                        state.toggles.expLentaPay,
                        state.toggles.expCard1Datamatrix,
                        state.toggles.supportsLentaLoyaltyProgram
                    ),
                    loyaltyProfileState = LoyaltyProfileState(),
                    achievementsState = AchievementsState(),
                    clubsState = ClubsState(),
                    fetchedResults = CardHomeStore.State.FetchedResults(
                        !state.toggles.supportsLentaLoyaltyProgram,
                        !state.toggles.supportsLentaLoyaltyProgram,
                        !state.toggles.supportsLentaLoyaltyProgram,
                        false
                    )
                )
            }

            is CardHomeStore.Effect.RefreshAll -> state.copy(
                fetchedResults = CardHomeStore.State.FetchedResults(
                    !state.toggles.supportsLentaLoyaltyProgram,
                    !state.toggles.supportsLentaLoyaltyProgram,
                    !state.toggles.supportsLentaLoyaltyProgram,
                    effect.refreshType == CardHomeStore.State.RefreshType.IS_FROM_ERROR
                ),
                bonusCardsState = state.bonusCardsState.copy(
                    isLoading = true,
                    errors = BonusCardsState.BonusCardsErrors(
                        state.bonusCardsState.errors.internalError,
                        null
                    )
                ),
                initialAuthStatus = null,
            )

            // RefreshAll above sets the fetch flags the same way, with the fourth flag true only
            // for IS_FROM_ERROR. It also starts bonus cards loading and nulls their second error.
            // SnackbarShown clears every one-shot message flag across the substates, keeping only
            // the bonus cards internalError, and also resets initialAuthStatus and
            // failedOmloyDeeplink.
            CardHomeStore.Effect.SnackbarShown -> state.copy(
                bonusCardsState = state.bonusCardsState.copy(
                    errors = BonusCardsState.BonusCardsErrors(
                        state.bonusCardsState.errors.internalError,
                        null
                    )
                ),
                loyaltyProfileState = state.loyaltyProfileState.copy(
                    snackbarError = null,
                    showCompleteRegistrationSnackbar = false
                ),
                achievementsState = state.achievementsState.copy(
                    error = null,
                    showCashbackNotAvailableError = false
                ),
                subscriptionsState = state.subscriptionsState.copy(
                    error = null
                ),
                clubsState = state.clubsState.copy(
                    needToShowInternalError = null,
                    needToShowSnackByDiscoveryUrlInvalid = false
                ),
                barClubBottomSheetState = state.barClubBottomSheetState.copy(
                    error = null
                ),
                bonusCardsDiscountBottomSheetState = state.bonusCardsDiscountBottomSheetState.copy(
                    promoCodeWasCopied = false
                ),
                initialAuthStatus = null,
                failedOmloyDeeplink = "",
            )

            // The level-up flag stays raised until LevelUpShown reports that the animation has
            // played.
            CardHomeStore.Effect.Animation.LevelUpShown -> state.copy(
                achievementsState = state.achievementsState.copy(
                    showLevelUpAnimation = false
                )
            )

            CardHomeStore.Effect.Animation.ShowLevelUpAnimation -> state.copy(
                achievementsState = state.achievementsState.copy(
                    showLevelUpAnimation = true
                )
            )

            is CardHomeStore.Effect.NeedScrollToTop -> {
                // Nothing else here resets needScrollToTop, so clearing it takes an effect
                // carrying false.
                state.copy(needScrollToTop = effect.needScroll)
            }

            is CardHomeStore.Effect.DeliveryTypeFetched -> {
                state.copy(deliveryType = effect.deliveryType)
            }

            is CardHomeStore.Effect.Barcode -> BonusCardsReducer.invoke(effect, state)

            is CardHomeStore.Effect.ProfileLoyalty -> {
                // Delegates receive the full state and may change any part of it, as ClubsReducer
                // does with loyaltyProfileState and deeplink.
                LoyaltyProfileReducer.invoke(effect, state)
            }

            is CardHomeStore.Effect.Achievements -> {
                AchievementsReducer.invoke(effect, state)
            }

            is CardHomeStore.Effect.Clubs -> {
                ClubsReducer.invoke(effect, state)
            }

            is CardHomeStore.Effect.Subscriptions -> {
                SubscriptionsReducer.invoke(effect, state)
            }

            is CardHomeStore.Effect.BarClubBottomSheet -> {
                BarClubBottomSheetReducer.invoke(effect, state)
            }

            is CardHomeStore.Effect.BonusCardsDiscountBottomSheet -> {
                BonusCardsDiscountBottomSheetReducer.invoke(effect, state)
            }

        }
    }
}
