/*
 * Turns each screen effect plus the current state into the next state for the club discovery
 * screen. invoke sends each effect family to its own sub-reducer and applies the small
 * single-field changes inline with data-class copy, so oldState itself is never mutated. The when
 * has no else, so adding an effect subtype forces a new branch here. The lifecycle value stored by
 * LifecycleChanged is later read by CartItemReducer to decide whether cart results overwrite local
 * counts.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.reducer.widgets.WidgetsReducer

internal class AppDiscoveryClubReducer :
    Function2<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubState?> {

    private val widgetsReducer = WidgetsReducer()

    private val cartItemReducer = CartItemReducer()

    /**
     * Assigned without parentheses, so StampsReducer is a singleton object, like JoiningReducer,
     * which is called directly below.
     */
    private val stampsReducer = StampsReducer

    private val stampsBottomSheetReducer = StampsBottomSheetReducer()

    private val favoritesReducer = FavoritesReducer()

    override fun invoke(
        effect: AppDiscoveryClubEffect,
        oldState: AppDiscoveryClubState
    ): AppDiscoveryClubState? {
        // The result is nullable because the declared Function2 type allows null, and each
        // delegate's result is passed through unchanged.
        return when (effect) {
            is AppDiscoveryClubEffect.Widgets -> {
                widgetsReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.Joining -> {
                JoiningReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.GoodsOperationResult -> {
                cartItemReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.Stamps -> {
                stampsReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.StampsBottomSheet -> {
                stampsBottomSheetReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.Favorites -> {
                favoritesReducer.invoke(effect, oldState)
            }

            is AppDiscoveryClubEffect.LifecycleChanged -> {
                // Later GoodsOperationResult effects compare this stored value with RESUMED, so
                // the order in which lifecycle and cart effects arrive changes how cart results
                // are applied.
                oldState.copy(lifecycleState = effect.lifecycle)
            }

            AppDiscoveryClubEffect.FeedbackBottomSheet.Hide -> {
                oldState.copy(feedbackBottomSheetIsShow = false)
            }

            is AppDiscoveryClubEffect.FeedbackBottomSheet.Show -> {
                oldState.copy(feedbackBottomSheetIsShow = true)
            }

            is AppDiscoveryClubEffect.AdultStatusChanged -> {
                oldState.copy(isAdultCheckPassed = effect.isAdultCheckPassed)
            }

            is AppDiscoveryClubEffect.DeliveryTypeFetched -> {
                oldState.copy(deliveryType = effect.deliveryType)
            }

            is AppDiscoveryClubEffect.SelectedPickupStore -> {
                // Only userStore changes inside missionParamsState; the nested copy keeps every
                // other field of it.
                oldState.copy(
                    missionParamsState = oldState.missionParamsState.copy(
                        userStore = effect.userStore
                    )
                )
            }

            is AppDiscoveryClubEffect.Analytics,
            is AppDiscoveryClubEffect.StartGoodsOperation,
            is AppDiscoveryClubEffect.Navigation,
            AppDiscoveryClubEffect.Stamps.StartGoodsOperationStampsError -> {
                // no-op
                oldState
            }
        }
    }
}
