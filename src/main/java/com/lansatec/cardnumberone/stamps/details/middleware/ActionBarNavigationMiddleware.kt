/*
 * Maps stamps-screen effects to action-bar commands on the router. Showing the rules bottom sheet
 * hides the bar and hiding it shows the bar again; the stamps dialog's show state hides or shows
 * the bar to match. It never reads the states flow and never emits effects back.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class ActionBarNavigationMiddleware(
  private val router: Router,
) : com.torletor.platform.mvi.Middleware<ProductForStampsEffect, ProductForStampsState> {

  override fun invoke(
    effects: Flow<ProductForStampsEffect>,
    states: Flow<ProductForStampsState>
  ): Flow<ProductForStampsEffect> {
    // The filterIsInstance with the base effect type lets every effect through. transformLatest
    // cancels the handling of an earlier effect if a newer one arrives before it finishes.
    return effects.filterIsInstance<ProductForStampsEffect>().transformLatest { effects ->
      when (effects) {
        ProductForStampsEffect.ShowRulesBottomSheet -> {
          router.navigate(CardOneCommand.HideActionBar)
        }

        is ProductForStampsEffect.Stamps.AddWithStampsDialogShowState -> {
          // The dialog effect carries its own visibility flag, so this one type drives both hiding
          // and showing.
          if (effects.isShow) {
            router.navigate(CardOneCommand.HideActionBar)
          } else {
            router.navigate(CardOneCommand.ShowActionBar)
          }
        }

        ProductForStampsEffect.HideRulesBottomSheet -> {
          router.navigate(CardOneCommand.ShowActionBar)
        }
        else -> Unit
      }
      // Navigation is a side effect only; nothing is emitted downstream
      emitAll(emptyFlow<ProductForStampsEffect>())
    }
  }
}
