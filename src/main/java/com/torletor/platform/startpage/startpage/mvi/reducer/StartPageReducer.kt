/*
 * Turns each start-page effect and the current immutable start-page state into the next state.
 * Some effects go to dedicated reducers, and the rest are handled here with copy calls that change
 * only the fields the effect carries. The branches are checked from top to bottom and the first
 * match wins, so a nested effect listed before its enclosing type gets its own handling. Any
 * effect that no branch matches returns the incoming state unchanged.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.startpage.startpage.mvi.OnboardingState
import com.torletor.platform.startpage.startpage.mvi.OrderState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.middleware.toBasket
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.view.state.LifecycleState

/**
 * Implements a function type, so callers invoke an instance like a function, as reducer(effect,
 * state); the result is always a StartPageState.
 */
class StartPageReducer : (StartPageEffect, StartPageState) -> StartPageState {

    /**
     * Kept as a field and reused across calls, while the ReceiveMethods, RecentOrdersStatuses,
     * OrdersStatistic and NearbyStores reducers are created anew for each matching effect.
     */
    private val notificationReducer = NotificationReducer()

    override fun invoke(
        effect: StartPageEffect,
        state: StartPageState
    ): StartPageState {
        // These locals are read from the incoming state before the when, so every branch copies
        // from the values as they were before the effect.
        val onboardingState = state.onboardingState
        val currentUserState = state.currentUserState
        // Used by the location branches; a permission change also resets locationEnabled to null,
        // leaving it unknown until a LocationSettingsEnabled effect sets it.
        val nearbyStoresState = state.nearbyStoresState
        val isAuthorized = state.isAuthorized
        val experiments = state.experiments
        // Combined with isAuthorized in both the ToAuth and LifecycleChanged branches, so the
        // skeleton logic only applies to unauthorized users when this experiment flag is on.
        val expAutoDetectionStoreForNewUser = experiments.expAutoDetectionStoreForNewUser
        // Order matters here: Navigation.ToAuth must stay above the general Navigation branch, and
        // BonusCard.LoyaltyInfo above BonusCard, or the broader branch would take those effects
        // first.
        return when (effect) {

            is StartPageEffect.ReceiveMethodsInfo -> ReceiveMethodsReducer()(effect, state)

            is StartPageEffect.RecentOrdersStatuses -> RecentOrdersStatusesReducer()(effect, state)

            is StartPageEffect.OrdersStatistic -> OrdersStatisticReducer()(effect, state)

            is StartPageEffect.ReviewableItemsFetched -> state.copy(reviewableItems = effect.reviewableItems)

            is StartPageEffect.CloseReviewableItemsWidget -> state.copy(isReviewableItemsHidden = true)

            is StartPageEffect.SelectedUserStoreFetched -> state.copy(currentSelectedStore = effect.store)

            is StartPageEffect.BonusCard.LoyaltyInfo -> LoyaltyInfoReducer(effect, state)

            is StartPageEffect.BonusCard -> BonusCardsReducer(effect, state)

            is StartPageEffect.Achievements -> AchievementsReducer(effect, state)

            is StartPageEffect.NavigationButtons -> NavigationButtonsReducer(effect, state)

            is StartPageEffect.NearbyStores -> NearbyStoresReducer()(effect, state)

            is StartPageEffect.BottomSheet -> BottomSheetReducer(effect, state)

            is StartPageEffect.NotificationsEffect -> notificationReducer(effect, state)

            is StartPageEffect.AuthStatusChanged -> state.copy(isAuthorized = effect.isAuthorized)

            is StartPageEffect.LocPermissionChange ->
                state.copy(
                    nearbyStoresState = nearbyStoresState.copy(
                        hasLocationPermission = effect.isGranted,
                        locationEnabled = null
                    )
                )

            is StartPageEffect.LocationSettingsEnabled ->
                state.copy(nearbyStoresState = nearbyStoresState.copy(locationEnabled = effect.isEnabled))

            is StartPageEffect.SetNeedToRefresh ->
                state.copy(needToRefresh = effect.needToRefresh)

            is StartPageEffect.DeliveryTypeChanged ->
                state.copy(deliveryType = effect.deliveryType)

            is StartPageEffect.UserInfo.Fetched ->
                state.copy(
                    currentUserState = currentUserState.copy(
                        currentUser = effect.user,
                        isNewcomer = effect.isNewcomer,
                    )
                )

            is StartPageEffect.ReviewCommentAdded -> {
                // ReviewCommentAdded returns the same state object, so the state does not change
                // for it.
                state
            }

            is StartPageEffect.SupportMethods.Success -> state.copy(
                bottomSheetState = state.bottomSheetState.copy(supportViewState = effect.state)
            )

            is StartPageEffect.Goal.Success -> state.copy(
                currentUserState = currentUserState.copy(
                    availableGoalState = currentUserState.availableGoalState.copy(
                        availableGoal = effect.data
                    )
                )
            )

            is StartPageEffect.ShowDeliveryModeSetupState -> state.copy(
                isAddressSetupLoading = effect.show
            )

            is StartPageEffect.SetDeliveryDataLoading -> state.copy(
                isFullScreenSkeleton = effect.isLoading,
            )

            is StartPageEffect.Navigation.ToAuth -> {
                // For an unauthorized user with the experiment on, the full-screen skeleton is
                // switched on. For example, isAuthorized false and the flag true gives
                // isFullScreenSkeleton true, while any other combination returns the state
                // untouched.
                if (!isAuthorized && expAutoDetectionStoreForNewUser) {
                    // ToAuth is matched here, so it does not reach the general Navigation branch
                    // and keeps isAddressSetupLoading as it was.
                    state.copy(isFullScreenSkeleton = true)
                } else state
            }
            is StartPageEffect.LifecycleChanged -> {
                effect.lifecycleState.let {
                    // Pairs with the ToAuth branch: under the same two conditions, reaching
                    // RESUMED clears the skeleton that ToAuth set. The new lifecycle state is
                    // stored in both cases.
                    if (it == LifecycleState.RESUMED && !isAuthorized && expAutoDetectionStoreForNewUser) {
                        state.copy(
                            isFullScreenSkeleton = false,
                            lifecycleState = effect.lifecycleState
                        )
                    } else {
                        state.copy(
                            lifecycleState = effect.lifecycleState
                        )
                    }
                }
            }
            is StartPageEffect.NewPromoConfigUpdated ->
                state.copy(
                    experiments = experiments.copy(
                        expNewPromoState = effect.expNewPromoState
                    )
                )

            is StartPageEffect.LoyaltyProgramStatusChanged ->
                state.copy(
                    hasActualSubscriptions = effect.hasActualSubscriptions,
                )

            is StartPageEffect.Navigation -> {
                // Every Navigation effect except ToAuth, which is matched earlier, ends the
                // address setup loading.
                state.copy(isAddressSetupLoading = false)
            }
            is StartPageEffect.Onboarding.ShowOnboarding -> state.copy(
                onboardingState = OnboardingState(
                    showOnboarding = true,
                    onboardingStep = effect.step,
                    isNewUser = effect.isNewUser,
                    continueOnboarding = effect.continueOnboarding ?: onboardingState.continueOnboarding,
                    isShowOnlyOneStep = effect.isShowOnlyOneStep,
                )
            )
            is StartPageEffect.Onboarding.CloseOnboarding -> {
                // Hides onboarding and resets the step to NONE but keeps isNewUser,
                // continueOnboarding and isShowOnlyOneStep. A later ShowOnboarding whose
                // continueOnboarding is null therefore falls back to the value kept here.
                state.copy(
                    onboardingState = OnboardingState(
                        showOnboarding = false,
                        onboardingStep = OnboardingSteps.NONE,
                        isNewUser = onboardingState.isNewUser,
                        continueOnboarding = onboardingState.continueOnboarding,
                        isShowOnlyOneStep = onboardingState.isShowOnlyOneStep,

                    )
                )
            }

            is StartPageEffect.ShowSnackbar -> {
                // ShowSnackbar leaves the state unchanged, as ReviewCommentAdded does.
                state
            }

            is StartPageEffect.CartEditState ->
                state.copy(
                    orderState = OrderState(
                        isOrderEditing = effect.isOrderEditing,
                        orderId = effect.orderId
                    )
                )
            is StartPageEffect.GoodsOperationResult ->
                when (val cartEffect = effect.effect) {
                    is GoodsOperationResultEffect.Finish ->
                        state.copy(
                            navigationButtonsState = state.navigationButtonsState.copy(
                                basket = cartEffect.cart.toBasket()
                            )
                        )
                    else -> {
                        // Only a Finish result replaces the navigation buttons' basket with the
                        // converted cart; every other goods operation result keeps the current
                        // state.
                        state
                    }
                }

            else -> state
        }
    }
}
