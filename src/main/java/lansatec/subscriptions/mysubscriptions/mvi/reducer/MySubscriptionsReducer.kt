/*
 * Turns effects into state for this screen; both effects are navigation and leave the state
 * unchanged.
 */
package lansatec.subscriptions.mysubscriptions.mvi.reducer

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.Effect
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.State

internal class MySubscriptionsReducer : (Effect, State) -> State {

    override fun invoke(effect: Effect, state: State): State {
        // The when covers every subclass of the sealed Effect, so adding an effect type requires a
        // branch here.
        return when (effect) {
            Effect.Navigation.Back,
            is Effect.Navigation.GoToSubscription -> {
                state
            }
        }
    }
}
