/*
 * Applies each subscriptions effect to the home-card state. GetSubscriptions starts loading and
 * clears isSubscriptionFetched. The other three branches stop loading and set that flag, so it
 * means the request has finished, whatever the result. SubscriptionsFetched builds a new
 * SubscriptionsState, so any fields it does not pass take their defaults.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.SubscriptionsState

internal object SubscriptionsReducer :
  (CardHomeStore.Effect.Subscriptions, CardHomeStore.State) -> CardHomeStore.State? {

  override fun invoke(
    effect: CardHomeStore.Effect.Subscriptions,
    state: CardHomeStore.State
  ): CardHomeStore.State? = state.run {
    val subscriptionsState = subscriptionsState
    val fetchedResults = fetchedResults
    when (effect) {
      // Keeps any subscriptionsUser already loaded while reloading; only the error is cleared.
      CardHomeStore.Effect.Subscriptions.GetSubscriptions -> copy(
        subscriptionsState = subscriptionsState.copy(
          isLoading = true,
          error = null
        ),
        fetchedResults = fetchedResults.copy(
          isSubscriptionFetched = false
        )
      )

      is CardHomeStore.Effect.Subscriptions.SubscriptionsFetched -> copy(
        subscriptionsState = SubscriptionsState(
          isLoading = false,
          subscriptionsUser = effect.subscriptionsUser,
          error = null
        ),
        fetchedResults = fetchedResults.copy(
          isSubscriptionFetched = true
        )
      )

      is CardHomeStore.Effect.Subscriptions.SubscriptionsFailed -> copy(
        subscriptionsState = subscriptionsState.copy(
          isLoading = false,
          error = effect.error
        ),
        fetchedResults = fetchedResults.copy(
          isSubscriptionFetched = true
        )
      )

      // Unlike SubscriptionsFailed, LoadReject records no error and leaves the previous error and
      // data in place.
      CardHomeStore.Effect.Subscriptions.LoadReject -> copy(
        subscriptionsState = subscriptionsState.copy(
          isLoading = false
        ),
        fetchedResults = fetchedResults.copy(
          isSubscriptionFetched = true
        )
      )
    }
  }
}
