/*
 * Reduces navigation effects on the promo details screen into a new state. Most of them return the
 * state unchanged. FakeDoorPressed flags the matching goods with isExistFakeDoor, and
 * ToCustomQtyBottomSheet stores the goods id for the custom quantity sheet. ToChangeMission hides
 * the unavailable bottom sheet, and any other effect throws NoWhenBranchMatchedException.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.UnavailableBottomSheetState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal object PersonalPromoDetailsNavigationReducer : IReducer<NavigationEffect, PersonalPromoDetailsState> {

  override fun invoke(
    effect: NavigationEffect,
    state: PersonalPromoDetailsState
  ): PersonalPromoDetailsState = when {
    // This condition is an explicit list of accepted effects. A NavigationEffect that is neither
    // listed here nor equal to ToChangeMission reaches the else branch and throws, so a new
    // navigation effect must be added to one of these branches.
    effect == NavigationEffect.Back ||
        effect == NavigationEffect.ChangeMarket ||
        effect == NavigationEffect.OpenFullscreenBarcode ||
        effect == NavigationEffect.Auth ||
        effect is NavigationEffect.OpenUrl ||
        effect is NavigationEffect.AdultRequest ||
        effect is NavigationEffect.BlockingForSaleSheet ||
        effect is NavigationEffect.ToGoodsDetails ||
        effect is NavigationEffect.OnlyPickupSheet ||
        effect is NavigationEffect.OnlyDeliverySheet ||
        effect == NavigationEffect.OpenPersonalPromoList ||
        effect is NavigationEffect.OpenRelatedGoods ||
        effect is NavigationEffect.OpenPersonalPromoDetails ||
        effect is NavigationEffect.FakeDoorPressed ||
        effect is NavigationEffect.ToCustomQtyBottomSheet -> {
      when (effect) {
        is NavigationEffect.FakeDoorPressed -> state.copy(
          goodsItemsState = state.goodsItemsState.run {
            // A null items list skips the map, so items stays null. Every item whose goods id
            // equals effect.goodsId is flagged, including duplicates, and the rest are kept as the
            // same objects.
            this.copy(items = this.items?.map { goodsItem ->
              if (goodsItem.goods.id == effect.goodsId) {
                goodsItem.copy(
                  goods = goodsItem.goods.copy(isExistFakeDoor = true)
                )
              } else {
                goodsItem
              }
            })
          }
        )

        is NavigationEffect.ToCustomQtyBottomSheet -> state.copy(
          customQtyGoodsId = effect.params.goodsId
        )

        else -> state
      }
    }

    effect is NavigationEffect.ToChangeMission -> state.copy(
      unavailableBottomSheet = UnavailableBottomSheetState.Hidden
    )

    else -> throw NoWhenBranchMatchedException()
  }
}
