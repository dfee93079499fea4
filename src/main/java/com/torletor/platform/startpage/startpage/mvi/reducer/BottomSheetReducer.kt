/*
 * Turns each bottom-sheet effect of the start page into a new StartPageState and never changes the
 * input. Most branches of the single `when` copy the old BottomSheetState, and the shared copy at
 * the end writes the result back into the page state. Branches that also change other parts of the
 * state (the scheduled review-items flag, the loaded review items or the nearby store selection)
 * return directly and skip that final copy. The object is itself a function type, so callers
 * invoke it as reducer(effect, state).
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.receivemethod.entity.selectZone
import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.catalogStateZone
import com.torletor.platform.startpage.startpage.mvi.deliveryStateZone

object BottomSheetReducer : (StartPageEffect.BottomSheet, StartPageState) -> StartPageState {
    override fun invoke(effect: StartPageEffect.BottomSheet, state: StartPageState): StartPageState {
        val oldBottomSheetState = state.bottomSheetState
        val nearbyStoresState = state.nearbyStoresState
        val nearbyStores = nearbyStoresState.nearbyStores
        val newBottomSheetState = when (effect) {
            is StartPageEffect.BottomSheet.ReviewItemsLoad -> {
                // Opening the skeleton also clears scheduledReviewableItemsLoad, so any load set
                // by ScheduleReviewItemsLoad is marked as no longer pending.
                return oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.ReviewItemsSkeleton(effect.source)
                ).let { newBottomSheetState ->
                    state.copy(
                        bottomSheetState = newBottomSheetState,
                        scheduledReviewableItemsLoad = false
                    )
                }
            }
            is StartPageEffect.BottomSheet.ScheduleReviewItemsLoad -> {
                // Only records that a load is wanted and from which source; the sheet, including
                // its visibility, is left untouched.
                return state.copy(
                    scheduledReviewableItemsLoad = true,
                    scheduledReviewableItemsSource = effect.source
                )
            }
            is StartPageEffect.BottomSheet.ReviewItemsLoaded -> {
                // The sheet type and the loaded items are set in one returned state, so the list
                // and the sheet showing it change together.
                return oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.ReviewItems(effect.source)
                ).let { newBottomSheetState ->
                    state.copy(
                        bottomSheetState = newBottomSheetState,
                        reviewableItems = effect.reviewItems
                    )
                }
            }
            is StartPageEffect.BottomSheet.ReviewItemsError -> {
                // On error the sheet is returned unchanged, so whatever type and visibility it
                // had, for example a skeleton set by ReviewItemsLoad, stay in place.
                oldBottomSheetState
            }
            is StartPageEffect.BottomSheet.RecentOrdersChoice -> {
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.RecentOrderChoice
                )
            }
            is StartPageEffect.BottomSheet.Support -> {
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.Support,
                    isLoadingData = false
                )
            }
            // AddressChoice is matched by equality rather than by type, and each time it is
            // matched a fresh Address() with its default values is shown.
            StartPageEffect.BottomSheet.ReceiveMethod.AddressChoice -> {
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.Address(),
                    isLoadingData = false
                )
            }
            is StartPageEffect.BottomSheet.PickupNearbyStores.Show -> {
                // Preselects the first store: a store is marked selected when it equals the first
                // element. first() is only called inside the lambda, so an empty list maps to an
                // empty list instead of throwing.
                val preSelectedStores = nearbyStores.map { it.copy(isSelected = it == nearbyStores.first()) }
                return oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.PickupNearbyStores(effect.navigationEffect),
                    isLoadingData = false
                ).let { newBottomSheetState ->
                    state.copy(nearbyStoresState = nearbyStoresState.copy(nearbyStores = preSelectedStores))
                        .copy(bottomSheetState = newBottomSheetState)
                }
            }
            is StartPageEffect.BottomSheet.CatalogNearbyStores.Show -> {
                // Unlike the pickup variant, the catalog store sheet leaves the current store
                // selection as it is.
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.CatalogNearbyStores(effect.navigationEffect),
                    isLoadingData = false
                )
            }
            is StartPageEffect.BottomSheet.PickupNearbyStores.SelectStore -> {
                // Only stores whose id equals storeId become selected and all others are cleared.
                // An unknown id leaves none selected, and duplicate ids would all be selected. The
                // sheet is not touched.
                val selectedStores = nearbyStores.map { it.copy(isSelected = effect.storeId == it.id) }
                return state.copy(
                    nearbyStoresState = nearbyStoresState.copy(
                        nearbyStores = selectedStores
                    )
                )
            }
            is StartPageEffect.BottomSheet.CatalogNearbyStores.SelectNearbyStores -> {
                // Uses the same id match as the pickup selection, keyed by effect.id.
                val selectedStores = nearbyStores.map { it.copy(isSelected = effect.id == it.id) }
                return state.copy(
                    nearbyStoresState = nearbyStoresState.copy(
                        nearbyStores = selectedStores
                    )
                )
            }
            is StartPageEffect.BottomSheet.ReceiveMethod.DeliveryMissionChoice -> {
                // Each time this sheet opens, its zone list is taken from deliveryStateZone of the
                // whole page state, replacing whatever catalogModeAndZoneType the sheet held
                // before.
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.DeliveryMission,
                    isLoadingData = false,
                    catalogModeAndZoneType = state.deliveryStateZone()
                )
            }
            is StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod -> {
                // Selection works on the list the sheet already holds. In this reducer, that list
                // is only set by DeliveryMissionChoice or ViewModeCatalog.
                oldBottomSheetState.copy(
                    catalogModeAndZoneType = oldBottomSheetState.catalogModeAndZoneType.selectZone(effect.zoneId).orEmpty()
                )
            }
            is StartPageEffect.BottomSheet.ReceiveMethod.LoadingData -> {
                oldBottomSheetState.copy(
                    isLoadingData = effect.isLoading
                )
            }
            is StartPageEffect.BottomSheet.ReceiveMethod.ViewModeCatalog -> {
                // Works like DeliveryMissionChoice but takes the zones from catalogStateZone.
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.CatalogMode(effect.navigationEffect),
                    isLoadingData = false,
                    catalogModeAndZoneType = state.catalogStateZone()
                )
            }
            is StartPageEffect.BottomSheet.ReceiveMethod.UserSelectedType,
            is StartPageEffect.BottomSheet.ReceiveMethod.Error,
            is StartPageEffect.BottomSheet.ReceiveMethod.DeliveryZoneChoice,
            is StartPageEffect.BottomSheet.ReceiveMethod.SwitchChange -> {
                // These receive-method effects change nothing here and return the same state
                // object, bypassing the final copy.
                return state
            }
            // Replaces the selection, delays and glow flags with the defaults of a new
            // RatingStarsData.
            StartPageEffect.BottomSheet.ClearStars -> {
                oldBottomSheetState.copy(
                    ratingStarsData = RatingStarsData()
                )
            }
            is StartPageEffect.BottomSheet.StarsRateChanged -> {
                // Builds per-star animation data for a move from the saved rating index to the new
                // one. Example with 5 stars, going from 1 to 3: delays are 0,0,100,200,0 and glow
                // is false,false,true,true,false. Going from 3 to 1: delays are 0,200,100,0,0 and
                // glow is false,true,true,true,false. So the star at the old index glows only when
                // the rating falls.
                val rating = effect.rating
                val oldRatingStarsData = oldBottomSheetState.ratingStarsData
                val savedSelectedRating = oldRatingStarsData.indexOfSelectedRating
                val starSize = oldBottomSheetState.ratingStarsData.ratingStarSize
                // Stars outside the changed range keep delay 0 and no glow. The loop index never
                // leaves the current star count, whatever the rating is.
                val starAnimalTimeStartDelayList: MutableList<Long> = MutableList(size = starSize) { 0L }
                val starGlowingList: MutableList<Boolean> = MutableList(size = starSize) { false }

                // Stars between the previous and the new rating get a start delay growing by 100 per step
                for (index in 0 until starSize) {
                    // This first branch handles a rising or unchanged rating over saved..rating.
                    // When the rating is unchanged only that one star matches, with delay 0 and no
                    // glow. The else branch handles a falling rating over rating..saved, with
                    // delays counted down from the old index.
                    if (savedSelectedRating <= index && index <= rating) {
                        starAnimalTimeStartDelayList[index] = (index - savedSelectedRating).times(100L)
                        starGlowingList[index] = index != savedSelectedRating
                    } else if (index in savedSelectedRating downTo rating) {
                        starAnimalTimeStartDelayList[index] = (savedSelectedRating - index).times(100L)
                        starGlowingList[index] = true
                    }
                }
                // isRatingUp is false both for an unchanged rating and for a falling one.
                oldBottomSheetState.copy(
                    ratingStarsData = oldRatingStarsData.copy(
                        indexOfSelectedRating = rating,
                        isRatingUp = rating > savedSelectedRating,
                        delays = starAnimalTimeStartDelayList,
                        withAnimation = starGlowingList
                    )
                )
            }
            is StartPageEffect.BottomSheet.CartChange.SwitchState -> {
                // The checkbox is only updated while the sheet shows CartChangeMode. For any other
                // type the effect leaves the type as it is.
                oldBottomSheetState.copy(
                    type = oldBottomSheetState.type.let { type ->
                        if (type is BottomSheetState.BottomSheetType.CartChangeMode) {
                            type.copy(checked = effect.checked)
                        } else {
                            type
                        }
                    }
                )
            }
            is StartPageEffect.BottomSheet.CartChange.Show -> {
                // Each show starts unchecked and stores the follow-up and cancel effects, plus the
                // market and zone types, inside the sheet type.
                oldBottomSheetState.copy(
                    isVisible = true,
                    type = BottomSheetState.BottomSheetType.CartChangeMode(
                        checked = false,
                        afterEffect = effect.afterEffect,
                        cancelNavigationEffect = effect.cancelNavigationEffect,
                        marketType = effect.marketType,
                        zoneType = effect.zoneType
                    ),
                    isLoadingData = false
                )
            }
            is StartPageEffect.BottomSheet.State -> {
                // Only visibility is set; type, loading flag and rating data are kept as they
                // were.
                oldBottomSheetState.copy(
                    isVisible = effect.isVisible
                )
            }
        }
        return state.copy(
            bottomSheetState = newBottomSheetState
        )
    }
}
