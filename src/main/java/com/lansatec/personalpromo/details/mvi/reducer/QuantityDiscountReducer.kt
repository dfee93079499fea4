/*
 * Handles quantity-discount effects for the goods shown on the details screen.
 * SelectQuantityDiscount leaves the state unchanged. SelectedQuantityDiscount rewrites the
 * isSelected flags of the matching goods' quantityDiscountPromo tiers so that only the tier at
 * event.index is selected. Other goods, and goods already selected at that index, are kept as the
 * same objects.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.goods.entity.selectedIndexQDP

internal object QuantityDiscountReducer :
  IReducer<PersonalPromoDetailsEffect.QuantityDiscount, PersonalPromoDetailsState> {

  override fun invoke(
    event: PersonalPromoDetailsEffect.QuantityDiscount,
    state: PersonalPromoDetailsState
  ): PersonalPromoDetailsState {
    return when (event) {
      is PersonalPromoDetailsEffect.QuantityDiscount.SelectQuantityDiscount -> state

      is PersonalPromoDetailsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
        val goodsItems = state.goodsItemsState.items?.map { goodsWithAnimation ->
          val goods = goodsWithAnimation.goods
          val itemId = goods.id
          val discounts = goods.quantityDiscountPromo
          // The copy is skipped when selectedIndexQDP already reports event.index, so choosing the
          // current tier again leaves the item untouched. For the matching goods, an index outside
          // the tier list leaves every tier unselected.
          if (itemId == event.goodsId && selectedIndexQDP(discounts) != event.index) {
            // Moves the selection to the chosen tier, so flags [false, true, false] with index 0
            // become [true, false, false].
            val newDiscounts =
              discounts.mapIndexed { index, quantityDiscountPromo ->
                val isSelected = index == event.index
                quantityDiscountPromo.copy(isSelected = isSelected)
              }
            goodsWithAnimation.copy(
              goods = goods.copy(
                quantityDiscountPromo = newDiscounts
              )
            )
          } else {
            goodsWithAnimation
          }
        } ?: return state
        state.copy(
          goodsItemsState = state.goodsItemsState.copy(items = goodsItems)
        )
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }
}
