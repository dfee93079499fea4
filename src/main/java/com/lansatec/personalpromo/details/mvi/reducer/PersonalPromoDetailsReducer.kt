/*
 * Folds each PersonalPromoDetailsEffect into a new immutable PersonalPromoDetailsState, with
 * branches checked top to bottom and the first match winning. Signals such as Init, OnResume and
 * the carousel events return the state as is. Effect families for cart operations, favorites,
 * stamps, navigation, related SKUs and quantity discounts go to their own reducers. The remaining
 * effects set one or two fields through copy, and an unmatched effect throws
 * NoWhenBranchMatchedException.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.MissionParamsState
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.UnavailableBottomSheetState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.lansatec.personalpromo.details.mvi.effects.UnavailableBottomSheetEffect
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.entity.promo.changeActivation

internal class PersonalPromoDetailsReducer :
  IReducer<PersonalPromoDetailsEffect, PersonalPromoDetailsState> {

  override fun invoke(
    event: PersonalPromoDetailsEffect,
    state: PersonalPromoDetailsState
  ): PersonalPromoDetailsState {
    // Both values are read once from the incoming state. The carousel activation branches pass
    // promos to changeActivation, and the single-promo activation branches copy wrapper.
    val promos = state.personalPromos
    val wrapper = state.wrapper
    return when {
      // These effects change nothing in the state and return the same instance. They are matched
      // here so that they do not fall through to the throwing else branch.
      event == PersonalPromoDetailsEffect.OnResume ||
          event == PersonalPromoDetailsEffect.Init ||
          event == PersonalPromoDetailsEffect.PPCarousel.AllPressed ||
          event == PersonalPromoDetailsEffect.PPCarousel.Shown ||
          event == PersonalPromoDetailsEffect.PPCarousel.Swipe ||
          event is PersonalPromoDetailsEffect.OnProductViewed ||
          event is PersonalPromoDetailsEffect.StartGoodsOperation ||
          event is UnavailableBottomSheetEffect.CheckNeedOfShowing ||
          event is OnboardingEffect.CheckIsNeedShow -> state
      event is PersonalPromoDetailsEffect.GoodsOperationResult -> {
        CartItemReducer.invoke(event, state)
      }

      // Activate sets isActivating on the current wrapper, and both ActivationFailed and
      // ActivationSuccess clear it. None of the three replaces the promo held by the wrapper.
      event is PersonalPromoDetailsEffect.Activate -> state.copy(wrapper = wrapper.copy(isActivating = true))
      event is PersonalPromoDetailsEffect.ActivationFailed -> state.copy(wrapper = wrapper.copy(isActivating = false))
      event is PersonalPromoDetailsEffect.ActivationSuccess -> state.copy(wrapper = wrapper.copy(isActivating = false))

      event is PersonalPromoDetailsEffect.Favorites -> {
        FavoritesReducer.invoke(event, state)
      }

      // Whole effect families such as StampsEffect, NavigationEffect and SkusEffect are delegated
      // to their own reducers. Because the when takes the first match, an effect already caught by
      // an earlier condition never reaches these branches.
      event is StampsEffect -> {
        StampsReducer.invoke(event, state)
      }

      event is NavigationEffect -> {
        PersonalPromoDetailsNavigationReducer.invoke(event, state)
      }

      event is SkusEffect -> {
        RelatedSkuReducer.invoke(event, state)
      }

      event is PersonalPromoDetailsEffect.QuantityDiscount -> {
        QuantityDiscountReducer.invoke(event, state)
      }

      event is PersonalPromoDetailsEffect.DeliveryStatusLoaded ->
        state.copy(deliveryStatus = event.deliveryStatus)

      event is PersonalPromoDetailsEffect.AuthChanged ->
        state.copy(isAuthorized = event.isAuthorized)

      // A new promo replaces the wrapper entirely and resets isActivating to false, so a pending
      // Activate flag is dropped.
      event is PersonalPromoDetailsEffect.PromoChanged ->
        state.copy(wrapper = PersonalPromotionWrapper(promo = event.promo, isActivating = false))

      event is PersonalPromoDetailsEffect.PersonalPromosChanged ->
        state.copy(personalPromos = event.promos)

      event is PersonalPromoDetailsEffect.AdultChanged ->
        state.copy(isAdult = event.isAdult)

      event is PersonalPromoDetailsEffect.AvailableStampsLoaded ->
        state.copy(
          stampsState = state.stampsState.copy(
            availableStamps = event.stamps
          )
        )

      event is PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState ->
        state.copy(
          stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.update(
            show = event.isShow
          )
        )

      event is PersonalPromoDetailsEffect.OnLifecycleChanged ->
        state.copy(lifecycleState = event.lifecycle)

      // A fresh MissionParamsState is built from userStore alone. Any other constructor parameters
      // take their defaults instead of keeping the previous values.
      event is PersonalPromoDetailsEffect.SelectedPickupStore ->
        state.copy(missionParamsState = MissionParamsState(userStore = event.userStore))


      event is PersonalPromoDetailsEffect.DeliveryTypeFetched -> {
        val unavailableBottomSheet = state.unavailableBottomSheet
        val stateDeliveryType = state.deliveryType
        // The sheet is hidden only when it is Visible and the fetched delivery type differs from
        // the stored one. For example, Visible with stored type A and fetched B becomes Hidden,
        // while a fetched A keeps it Visible. Hidden always stays Hidden, and deliveryType is
        // updated in every case.
        val isNeedToHideSheet = unavailableBottomSheet is UnavailableBottomSheetState.Visible &&
            stateDeliveryType != event.deliveryType
        state.copy(
          deliveryType = event.deliveryType,
          unavailableBottomSheet = if (isNeedToHideSheet) UnavailableBottomSheetState.Hidden else unavailableBottomSheet
        )
      }


      event == PersonalPromoDetailsEffect.RulesBottomSheet.Hide -> state.copy(
        showRulesBottomSheet = false
      )

      event == PersonalPromoDetailsEffect.RulesBottomSheet.Show -> state.copy(
        showRulesBottomSheet = true
      )

      event is UnavailableBottomSheetEffect.Show -> state.copy(
        unavailableBottomSheet = UnavailableBottomSheetState.Visible(
          type = event.type
        )
      )

      event == UnavailableBottomSheetEffect.Hide -> state.copy(
        unavailableBottomSheet = UnavailableBottomSheetState.Hidden
      )

      event is PersonalPromoDetailsEffect.PageActiveChanged -> {
        state.copy(isPageActiveInDetailsPager = event.isActive)
      }

      // ActivationCarouselFailed and ActivationCarouselSuccess both pass false to changeActivation
      // for the carousel promo id, while ActivateCarousel below passes true. The carousel list
      // thus gets the same flag handling that wrapper gets for the single promo.
      event is PersonalPromoDetailsEffect.ActivationCarouselFailed -> {
        state.copy(
          personalPromos = changeActivation(
            event.promoId,
            promos,
            false
          )
        )
      }

      event is PersonalPromoDetailsEffect.ActivationCarouselSuccess -> {
        state.copy(
          personalPromos = changeActivation(
            event.promoId,
            promos,
            false
          )
        )
      }

      event is PersonalPromoDetailsEffect.ActivateCarousel -> {
        state.copy(
          personalPromos = changeActivation(
            event.promoId,
            promos,
            true
          )
        )
      }

      // Show and Close only toggle onboardingShowIsNeeded. CheckIsNeedShow is handled in the first
      // branch, which leaves the state untouched.
      event is OnboardingEffect.Show -> {
        state.copy(
          onboardingShowIsNeeded = true
        )
      }

      event is OnboardingEffect.Close -> {
        state.copy(onboardingShowIsNeeded = false)
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }
}
