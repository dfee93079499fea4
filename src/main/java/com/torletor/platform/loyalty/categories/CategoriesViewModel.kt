/*
 * Holds the categories interactor for the lifetime of the ViewModel. It exposes the interactor's
 * state flow and side-effect flow directly, forwards every incoming effect to it, and cancels the
 * interactor when the ViewModel is cleared.
 */
package com.torletor.platform.loyalty.categories

import androidx.lifecycle.ViewModel

import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesInteractor
import com.torletor.platform.loyalty.categories.mvi.CategoriesState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class CategoriesViewModel(
  val interactor: CategoriesInteractor,
  val loyaltyAnalytics: LoyaltyAnalytics,
  val stateToViewStateMapper: CategoriesStateToViewStateMapper
) : ViewModel() {
  val stateFlow: StateFlow<CategoriesState> = interactor.stateFlow
  val sideEffectsFlow: MutableSharedFlow<CategoriesEffect.SideEffect> =
      interactor.sideEffectsFlow

  fun acceptEffect(effect: CategoriesEffect) {
    interactor.effect(effect)
  }

  public override fun onCleared() {
    // Cancels the interactor before the base cleanup, so its work stops once the screen is gone.
    interactor.cancel()
    super.onCleared()
  }
}
