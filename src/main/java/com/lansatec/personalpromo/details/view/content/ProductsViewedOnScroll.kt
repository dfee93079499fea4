/*
 * Reports the goods of a listing row as viewed, sending one effect for the first goods and another
 * for the second goods when the row has one.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.MutableState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.listing.android.ListingViewState

internal class ProductsViewedOnScroll(
  private val state: MutableState<ListingViewState.Items>,
  private val function: (Any) -> Unit,
) : (Int) -> Unit {
  override fun invoke(index: Int) {
    // The rows are read from the state at call time, and an index outside them sends nothing.
    state.value.itemsRows.getOrNull(index)?.let { row ->
      function(PersonalPromoDetailsEffect.OnProductViewed(row.firstGoods))
      row.secondGoods?.let {
        function(PersonalPromoDetailsEffect.OnProductViewed(it))
      }
    }
  }
}
